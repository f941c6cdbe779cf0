// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not serve.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View convertView;
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
        convertView = view;
    }

    /** Taps (and long presses) on this child reach the adapter's item-child listeners. */
    public BaseViewHolder addOnClickListener(int viewId) {
        // An id not found in the item view throws a NullPointerException here, whereas BRVAH 2.x
        // skips a missing view.
        View child = convertView.findViewById(viewId);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.mChildClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    adapter.mChildClickListener.onItemChildClick(adapter, v, getAdapterPosition());
                }
            }
        });
        child.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return adapter.mChildLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION
                        && adapter.mChildLongClickListener.onItemChildLongClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        convertView.findViewById(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
