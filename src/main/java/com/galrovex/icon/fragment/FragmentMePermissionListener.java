/*
 * Click listener for the confirm button of FragmentMe's permission-denied dialog; it opens the
 * system permission settings through SoulPermission.
 */
package com.galrovex.icon.fragment;

import android.view.View;

import com.qw.soul.permission.SoulPermission;

class FragmentMePermissionListener implements View.OnClickListener {

    final FragmentMe fragment;

    FragmentMePermissionListener(FragmentMe mine) {
        fragment = mine;
    }

    @Override
    public void onClick(View view) {
        SoulPermission.getInstance().goPermissionSettings();
    }
}
