/*
 * Robolectric tests of the account screens: login with its field checks and where it leads,
 * logout, the saved nickname on the me tab and profile screen, and the feedback and cancellation
 * forms. Each test drives screens through their views, then checks toasts, the next started
 * intent, finishing state and the values held in Hawk under the two login keys. Screens are
 * launched through the shared base helpers, which also move the main looper clock.
 */
package com.galrovex.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galrovex.icon.activity.home.MeetingInfoActivity;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.icon.activity.me.AboutUsActivity;
import com.galrovex.icon.activity.me.FeedBackActivity;
import com.galrovex.icon.activity.me.PersonalActivity;
import com.galrovex.icon.activity.me.SettingActivity;
import com.galrovex.icon.activity.me.ZhuxiaoActivity;
import com.galrovex.icon.bean.MeetBean;
import com.galrovex.icon.fragment.FragmentMe;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Login; about, profile, settings, feedback; account cancellation. */
public class AccountTest extends AppTestBase {

    /**
     * Fills an EditText found by id; the cast fails if the id names another view type.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginNeedsBothFieldsThenOpensMain() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone, "13800000000");
        login.findViewById(R.id.login).performClick();
        // With the phone filled and no password, login shows the password prompt, stays open and
        // stores nothing.
        assertEquals("请输入密码", toast());
        assertFalse(login.isFinishing());
        assertNull(Hawk.get("already_login_games"));

        type(login, R.id.password, "secret");
        login.findViewById(R.id.login).performClick();
        // On success both keys hold the typed phone number.
        assertEquals("13800000000", Hawk.get("already_login_games"));
        assertEquals("13800000000", Hawk.get("game_name"));
        // Opened on its own, login goes on to the main screen and finishes.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginOverAScreenReturnsToIt() {
        MeetingInfoActivity info = launch(MeetingInfoActivity.class,
                new Intent().putExtra("bean", asset("meet.json", MeetBean.class).get(0)));
        // A guest tapping the phone button on the meeting info screen is sent to login, and that
        // intent launches the login screen.
        info.findViewById(R.id.getPhone).performClick();
        LoginActivity login = launch(LoginActivity.class, next(info));
        // Marking login as not the task root makes it act as opened over another screen.
        shadowOf(login).setIsTaskRoot(false);
        type(login, R.id.phone, "13800000000");
        type(login, R.id.password, "secret");
        login.findViewById(R.id.login).performClick();
        assertTrue(login.isFinishing());
        // In that case it only finishes and starts nothing, so the user is back on the info
        // screen.
        assertNull(next(login));
        info.findViewById(R.id.getPhone).performClick();
        // Now logged in, the same tap shows a dialog holding the submit view instead of going to
        // login.
        assertNotNull(shown(R.id.submit));
    }

    @Test
    public void logoutClosesMainAndShowsLogin() {
        // Setting both keys makes the app treat the user as logged in.
        Hawk.put("already_login_games", "13800000000");
        Hawk.put("game_name", "13800000000");
        MainActivity main = launch(MainActivity.class);
        SettingActivity settings = launch(SettingActivity.class);
        // The cancellation entry in settings opens the cancellation screen.
        settings.findViewById(R.id.zhuxiao).performClick();
        assertEquals(ZhuxiaoActivity.class.getName(), next(settings).getComponent().getClassName());

        settings.findViewById(R.id.logout).performClick();
        assertNull(Hawk.get("already_login_games"));
        assertNull(Hawk.get("game_name"));
        // Logout clears both keys, finishes the main screen launched earlier and then starts
        // login.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void savedNameShowsInMeHeader() {
        Hawk.put("already_login_games", "13800000000");
        Hawk.put("game_name", "13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // After child 3 of the bottom bar is clicked, the me tab is read as the manager's second
        // fragment.
        FragmentMe me = (FragmentMe) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals("13800000000", text(me.getView(), R.id.activity_me_name));

        PersonalActivity personal = launch(PersonalActivity.class);
        assertEquals("13800000000", ((EditText) personal.findViewById(R.id.name)).getText().toString());
        // A single space counts as empty, so saving shows the nickname prompt and the screen stays
        // open.
        type(personal, R.id.name, " ");
        personal.findViewById(R.id.save).performClick();
        assertEquals("请输入昵称", toast());
        assertFalse(personal.isFinishing());
        type(personal, R.id.name, "银元藏友");
        personal.findViewById(R.id.save).performClick();
        assertTrue(personal.isFinishing());

        // Pausing and resuming the main screen makes the me header show the newly saved nickname.
        controller.pause().resume();
        assertEquals("银元藏友", text(me.getView(), R.id.activity_me_name));
    }

    @Test
    public void feedbackCountsAndChecksFields() {
        FeedBackActivity feedback = launch(FeedBackActivity.class);
        // Feedback opens without a dialog holding the content view, unlike cancellation.
        assertNull(shown(R.id.content));
        type(feedback, R.id.activity_feedback_edit, "希望增加银元专题");
        // The counter shows typed length over the limit: the 8-character text gives 8/100.
        assertEquals("8/100", text(feedback.getWindow().getDecorView(), R.id.activity_feedback_number));
        feedback.findViewById(R.id.activity_feedback_sumbit).performClick();
        // Content without contact details is rejected with the contact prompt.
        assertEquals("请输入联系方式！", toast());
        type(feedback, R.id.activity_feedback_edit, "");
        feedback.findViewById(R.id.activity_feedback_sumbit).performClick();
        // With both fields empty the content prompt shows, so content is checked before contact.
        assertEquals("请输入内容！", toast());
        type(feedback, R.id.activity_feedback_edit, "好");
        type(feedback, R.id.phone, "13800000000");
        feedback.findViewById(R.id.activity_feedback_sumbit).performClick();
        // The clock is moved two seconds before the success toast and the finish are checked.
        idleFor(2000);
        assertEquals("提交成功！", toast());
        assertTrue(feedback.isFinishing());

        AboutUsActivity about = launch(AboutUsActivity.class);
        assertEquals("关于我们", about.getTitle().toString());
        // The about screen's title and version text are checked here as well.
        assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.version));
    }

    @Test
    public void cancellationShowsTermsThenChecksFields() {
        ZhuxiaoActivity cancel = launch(ZhuxiaoActivity.class);
        // Cancellation opens with a terms dialog holding the content view; its positive button
        // closes it.
        View terms = shown(R.id.content);
        assertTrue(texts(terms).contains("注销当前账户并不代表"));
        click(terms, R.id.dialog_positive);
        assertNull(shown(R.id.content));

        type(cancel, R.id.activity_feedback_edit, "不再使用");
        // The form uses the same field ids as feedback, and the 4-character reason gives 4/100.
        assertEquals("4/100", text(cancel.getWindow().getDecorView(), R.id.activity_feedback_number));
        cancel.findViewById(R.id.activity_feedback_sumbit).performClick();
        assertEquals("请输入联系方式！", toast());
        type(cancel, R.id.phone, "13800000000");
        cancel.findViewById(R.id.activity_feedback_sumbit).performClick();
        idleFor(2000);
        assertEquals("提交成功！", toast());
        assertTrue(cancel.isFinishing());
    }
}
