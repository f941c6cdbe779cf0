/*
 * Shows a fixed title and the installed app's versionName, read from the package manager.
 */
package com.galrovex.icon.activity.me;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("关于我们");
        try {
            // Looks up this app's own package. On failure the stack trace is printed and the
            // version view keeps its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }
}
