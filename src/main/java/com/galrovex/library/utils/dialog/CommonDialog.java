/*
 * Builds a dialog from a fixed layout with title, message and two buttons. The Builder creates and
 * fills the dialog at once, so each setter changes the live view, and show applies the back-key
 * setting and displays it. Each setter returns the builder for chaining.
 */
package com.galrovex.library.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrovex.library.R;
import com.galrovex.library.tools.dialog.DialogUtils;

/**
 * 通用提示框：标题、内容和两个按钮，按钮先执行自己的监听再关闭对话框。
 */
public class CommonDialog {

    public static class Builder {
        private final Dialog mDialog;
        private final View mView;

        public Builder(Activity activity) {
            mDialog = new Dialog(activity, DialogUtils.getStyle());
            // Inflated with no parent and set as the dialog's whole content; every setter looks
            // its view up in it by id.
            mView = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null);
            mDialog.setContentView(mView);
        }

        public Builder setTitle(String title) {
            ((TextView) mView.findViewById(R.id.dialog_title)).setText(title);
            return this;
        }

        public Builder setMessage(String message) {
            ((TextView) mView.findViewById(R.id.dialog_message)).setText(message);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            return setButton(R.id.dialog_positive, text, listener);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            return setButton(R.id.dialog_cancle, text, listener);
        }

        /**
         * Shared by both buttons: the caller's listener runs first if there is one, and the dialog
         * is dismissed afterwards in every case, so a null listener gives a plain close button.
         */
        private Builder setButton(int id, String text, final View.OnClickListener listener) {
            TextView button = mView.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    mDialog.dismiss();
                }
            });
            return this;
        }

        /** cancelable：返回键能否关闭对话框 */
        public Dialog show(boolean cancelable) {
            // Returns the same dialog, so the caller can dismiss it later.
            mDialog.setCancelable(cancelable);
            mDialog.show();
            return mDialog;
        }
    }
}
