/*
 * Horizontal bar whose children act as single-choice tabs: after inflation each child gets a click
 * handler, and a click moves the selected state from the current child to the clicked one, then
 * tells the listener both positions.
 */
package com.galrovex.library.utils.bottomBarLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部菜单：点击某一项即选中它，并报告之前和当前的位置。
 */
public class BottomBarLayout extends LinearLayout {

    private OnItemSelectedListener mListener;
    /**
     * Index of the selected child; it starts at 0, so the first child is selected after inflation.
     */
    private int mCurrentPosition;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setSelected(i == mCurrentPosition);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
    }

    private void select(int position) {
        int previous = mCurrentPosition;
        // Clicking the already selected child clears then sets that same child, so it stays
        // selected and the listener still fires with equal positions.
        getChildAt(previous).setSelected(false);
        getChildAt(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            // The clicked child is cast to BottomBarItem, so with a listener set every child must
            // be one.
            mListener.onItemSelected((BottomBarItem) getChildAt(position), previous, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
