/*
 * Covers SplashActivity's first launch and the routing that follows from the app config. The first
 * test goes through the privacy dialog: its two links, refusing, agreeing and a later launch that
 * shows no dialog. startWith serves a config and marks the policy as accepted before launching, so
 * the dialog never blocks. landing then waits for the splash to finish and returns the intent it
 * started.
 */
package com.galrovex.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galrovex.icon.activity.SplashActivity;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.library.activity.web.AgentWebActivity;
import com.galrovex.library.activity.web.H5Activity;
import com.galrovex.library.storge.LattePreference;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** First launch and the app config. */
public class SplashTest extends AppTestBase {

    @Test
    public void privacyDialogLinksRefuseAndAgree() {
        SplashActivity splash = launch(SplashActivity.class);
        View dialog = dialog().getWindow().getDecorView();
        TextView content = dialog.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The first link in the dialog text opens the user agreement and the second the privacy
        // policy, each in AgentWebActivity.
        links[0].onClick(content);
        Intent agreement = next(splash);
        assertEquals(AgentWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement.html", agreement.getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("file:///android_asset/policy.html", next(splash).getStringExtra("url"));

        click(dialog, R.id.dialog_cancle);
        // Refusing the policy closes the splash.
        assertTrue(splash.isFinishing());

        splash = launch(SplashActivity.class);
        click(dialog().getWindow().getDecorView(), R.id.dialog_positive);
        // Agreeing stores "1" under ShowPolicyGame and then asks for the phone-state permission.
        assertEquals("1", LattePreference.getCustomAppProfile("ShowPolicyGame"));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        int shown = ShadowDialog.getShownDialogs().size();
        launch(SplashActivity.class);
        // With the stored flag, a new launch shows no further dialog, so the count of shown
        // dialogs stays the same.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private SplashActivity startWith(String config) throws Exception {
        Path data = Files.createTempDirectory("server");
        // The config is inserted as the value of the "YOUR_APP_ID" key;
        // startWith("{\"status\":\"0\"}") writes {"YOUR_APP_ID":{"status":"0"}}.
        Files.write(data.resolve("appconfig.json"), ("{\"YOUR_APP_ID\":" + config + "}").getBytes(StandardCharsets.UTF_8));
        startServer(data);
        // Storing the accepted flag before launch keeps the privacy dialog from holding up the
        // routing.
        LattePreference.addCustomAppProfile("ShowPolicyGame", "1");
        return launch(SplashActivity.class);
    }

    private static Intent landing(SplashActivity splash) throws InterruptedException {
        waitFor(splash::isFinishing);
        return next(splash);
    }

    @Test
    public void configOpensWebPageOrUpdate() throws Exception {
        SplashActivity splash = startWith("{\"status\":\"1\",\"web_url\":\"https://example.org/web\",\"ad_status\":\"1\",\"ad_go_type\":\"1\"}");
        Intent web = landing(splash);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/web", web.getStringExtra("url"));
        // The ad_status value from the config is saved in Hawk.
        assertEquals("1", Hawk.get("ad_status"));
        // The server is stopped before the next startWith starts another one.
        stopServer();

        splash = startWith("{\"status\":\"2\",\"force_update_url\":\"https://example.org/update\"}");
        // Status 2 opens the force_update_url page.
        assertEquals("https://example.org/update", landing(splash).getStringExtra("url"));
    }

    @Test
    public void startAdCountsDownTapOpensMainAndAdMissingImageGoesOn() throws Exception {
        SplashActivity splash = startWith("{\"start_ad_status\":\"1\",\"start_ad_go_type\":\"1\","
                + "\"start_ad_img_url\":\"file:///android_asset/coin.png\",\"start_ad_url\":\"https://example.org/ad\"}");
        View ad = splash.findViewById(R.id.adLayout);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        // Waits until the countdown on the ad reads "4s", so the countdown is running before the
        // tap.
        waitFor(() -> "4s".equals(text(ad, R.id.number)));
        click(ad, R.id.img);
        assertTrue(splash.isFinishing());
        Intent web = next(splash);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/ad", web.getStringExtra("url"));
        // A tap on the ad starts two screens in order, the ad page and then MainActivity.
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        stopServer();

        splash = startWith("{\"start_ad_status\":\"1\",\"start_ad_img_url\":\"file:///android_asset/none.png\"}");
        // If the ad image can't be loaded the splash moves on, here to LoginActivity because no
        // login is stored.
        assertEquals(LoginActivity.class.getName(), landing(splash).getComponent().getClassName());
    }

    @Test
    public void otherwiseLoginOrMainAlsoOnErrors() throws Exception {
        SplashActivity splash = startWith("{\"status\":\"0\"}");
        assertEquals(LoginActivity.class.getName(), landing(splash).getComponent().getClassName());
        stopServer();

        // A phone stored under this key counts as logged in, so status 0 leads to MainActivity.
        Hawk.put("already_login_games", "13800000000");
        splash = startWith("{\"status\":\"0\"}");
        assertEquals(MainActivity.class.getName(), landing(splash).getComponent().getClassName());
        stopServer();
        // Removed so the later cases start logged out again.
        Hawk.delete("already_login_games");

        Path data = Files.createTempDirectory("server");
        // An empty object has no YOUR_APP_ID entry, and the splash still routes to login.
        Files.write(data.resolve("appconfig.json"), "{}".getBytes(StandardCharsets.UTF_8));
        startServer(data);
        splash = launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), landing(splash).getComponent().getClassName());
        stopServer();

        // With no server the config request fails; the accepted flag stored by earlier startWith
        // calls keeps the privacy dialog away, and routing still ends at login.
        splash = launch(SplashActivity.class);
        assertFalse(dialog() != null && dialog().isShowing());
        assertEquals(LoginActivity.class.getName(), landing(splash).getComponent().getClassName());
    }
}
