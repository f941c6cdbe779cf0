/*
 * Base fragment that inflates its layout, creates RxPermissions and forwards toast and progress
 * calls to the host activity.
 */
package com.galrovex.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 所有 Fragment 的基类：加载布局，依次调用 initWidget 和 initData。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected RxPermissions rxPermissions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which runs before onCreateView, so initWidget and initData can use it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(getContentLayoutId(), container, false);
        rxPermissions = new RxPermissions(this);
        // Views are looked up through root, since getView stays null until this method returns.
        initWidget(root);
        initData();
        return root;
    }

    protected abstract int getContentLayoutId();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    public void showToastC(String msg) {
        // The host is cast to BaseActivity, so the fragment must sit in one. When the fragment is
        // detached, the call is skipped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToastC(msg);
        }
    }

    /**
     * Must be called only while attached to a BaseActivity host.
     */
    public void showProgress(String msg) {
        ((BaseActivity) getActivity()).showProgress(msg);
    }

    public void dismisProgress() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismisProgress();
        }
    }
}
