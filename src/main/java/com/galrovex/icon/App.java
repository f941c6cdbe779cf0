/*
 * Initializes Hawk storage, LattePreference and SoulPermission once per process, before any
 * activity runs, so pages can call Hawk directly.
 */
package com.galrovex.icon;

import android.app.Application;

import com.galrovex.library.storge.LattePreference;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.SoulPermission;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        LattePreference.init(this);
        SoulPermission.init(this);
    }
}
