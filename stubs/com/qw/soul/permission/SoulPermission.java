// Stand-in for SoulPermission (com.qw.soul.permission), which the registry does not serve.
package com.qw.soul.permission;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();
    private Application mApplication;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /** Once, at start, from the Application. */
    public static void init(Application application) {
        INSTANCE.mApplication = application;
    }

    /** Opens this app's details page in the system settings, where its permissions are. */
    public void goPermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mApplication.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(intent);
    }
}
