// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the registry does not serve.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

/** The pull-down header: here the spinner of androidx SwipeRefreshLayout stands for it. */
public class ClassicsHeader {

    public ClassicsHeader(Context context) {
    }
}
