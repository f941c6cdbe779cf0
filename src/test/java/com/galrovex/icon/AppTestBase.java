package com.galrovex.icon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.utils.CommonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** What the tests share: launching screens, moving the clock, the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private HttpServer server;

    /** No test reaches the addresses written in the code: unless a server is started, requests go to a closed local port. */
    @Before
    public void pointAtClosedPort() {
        System.setProperty("api.base", "http://127.0.0.1:9");
    }

    /** Starts the replacement server on the given data and points the app at it. */
    protected void startServer(Path data) throws Exception {
        server = ReplacementServer.start(0, data);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    protected void startServer() throws Exception {
        startServer(Paths.get("stubs/server-data"));
    }

    @After
    public void stopServer() {
        pointAtClosedPort();
        if (server != null) {
            server.stop(0);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The entries of a bundled data file, as the screens parse them. */
    protected static <T> List<T> asset(String name, Class<T> type) {
        return JSON.parseArray(CommonUtils.readTextFromSDcard(RuntimeEnvironment.getApplication(), name), type);
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The window of the showing dialog that holds the view id, or null. */
    protected static View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Lays the list out and taps the given child of its row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out a screen high and scrolls it down to its end. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
    }

    /** Pulls the refresh layout down by finger, as a user does, and lets the spinner settle. */
    protected static void pull(View refreshLayout) {
        long time = android.os.SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 640, 0));
        // Robolectric runs the spinner's animation but not View.onAnimationEnd, through which the
        // spinner reports that it has settled; a rendered frame would call it.
        idleFor(1000);
        try {
            java.lang.reflect.Method settled = View.class.getDeclaredMethod("onAnimationEnd");
            settled.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) refreshLayout).getChildCount(); i++) {
                View child = ((ViewGroup) refreshLayout).getChildAt(i);
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    settled.invoke(child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text shown under root, in order. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
