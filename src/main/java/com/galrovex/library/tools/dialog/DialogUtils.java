/*
 * Supplies the library's dialog theme resource for building dialogs.
 */
package com.galrovex.library.tools.dialog;

import com.galrovex.library.R;

public class DialogUtils {

    /** 无标题、透明背景的对话框样式 */
    public static int getStyle() {
        return R.style.LibraryDialog;
    }
}
