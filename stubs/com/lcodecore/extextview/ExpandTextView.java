// Stand-in for extextview (com.lcodecore.extextview), which the registry does not serve.
package com.lcodecore.extextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows the first lines of a long text; a tap unfolds it, another folds it again. */
public class ExpandTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;
    private boolean mExpanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }
}
