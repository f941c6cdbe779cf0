/*
 * Text view used as one bottom bar entry, with its content centred; the bar holding it sets its
 * selected state.
 */
package com.galrovex.library.utils.bottomBarLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 底部菜单的一项：图标（android:drawableTop）和文字，选中时两者随状态变色。
 */
public class BottomBarItem extends AppCompatTextView {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
