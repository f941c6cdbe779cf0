package com.galrovex.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrovex.icon.activity.SplashActivity;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void firstLaunchShowsPrivacyDialog() {
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("《用户协议》"));
    }
}
