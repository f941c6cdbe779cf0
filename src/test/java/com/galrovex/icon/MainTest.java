/*
 * Robolectric tests of the main screen: bottom bar tab switching and the double back press to
 * exit, the home tiles, news list and shortcuts, the home ad dialog, the match tab pages, the meet
 * tab banner and list, and the me tab's guest entries and phone permission flow. Expected list
 * contents come from the bundled JSON data parsed the same way the screens parse it, and each tap
 * is checked through the intent it starts. Clock moves let delayed loading, banner turns and timed
 * toasts happen before assertions. The tab helper finds the shown tab as the first fragment that
 * is not hidden, so it relies on inactive tabs being hidden rather than removed.
 */
package com.galrovex.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrovex.icon.activity.home.BaikeInfoActivity;
import com.galrovex.icon.activity.home.BaikeListActivity;
import com.galrovex.icon.activity.home.BannerInfoActivity;
import com.galrovex.icon.activity.home.FazhanActivity;
import com.galrovex.icon.activity.home.FazhanInfoActivity;
import com.galrovex.icon.activity.home.GameListsActivity;
import com.galrovex.icon.activity.home.MeetingActivity;
import com.galrovex.icon.activity.home.MeetingInfoActivity;
import com.galrovex.icon.activity.home.NewsActivity;
import com.galrovex.icon.activity.home.NewsInfoActivity;
import com.galrovex.icon.activity.home.YaowenActivity;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.icon.activity.me.AboutUsActivity;
import com.galrovex.icon.bean.BaikeList;
import com.galrovex.icon.bean.BiFazhanList;
import com.galrovex.icon.bean.HotListBean;
import com.galrovex.icon.bean.MeetBean;
import com.galrovex.icon.fragment.FragmentHome;
import com.galrovex.icon.fragment.FragmentMatch;
import com.galrovex.icon.fragment.FragmentMe;
import com.galrovex.icon.fragment.FragmentMeet;
import com.galrovex.library.activity.web.AgentWebActivity;
import com.galrovex.library.activity.web.H5Activity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.util.List;

/** The main screen and its tabs: home, match, meet, me. */
public class MainTest extends AppTestBase {

    /**
     * Set by each test before tab is called.
     */
    private MainActivity main;

    /**
     * Clicks the bar entry at position and returns the first fragment the manager holds that is
     * not hidden, throwing if all of them are hidden.
     */
    private Fragment tab(int position) {
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        bar.getChildAt(position).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void bottomBarSwitchesTabsAndDoubleBackExits() {
        main = launch(MainActivity.class);
        Fragment match = tab(1);
        assertTrue(match instanceof FragmentMatch);
        assertTrue(match.isVisible());
        // The home tab stays in the manager at index 0, hidden rather than removed.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        // Bar selection follows the click, moving from entry 0 to entry 1.
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertTrue(tab(0).isVisible());
        assertTrue(match.isHidden());

        // A first back press shows the exit hint and keeps the screen; the second finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTilesNewsAndShortcuts() {
        main = launch(MainActivity.class);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        // The coin tile area is hidden at launch and visible once the clock moves one second.
        assertEquals(View.GONE, home.findViewById(R.id.fazhan).getVisibility());
        idleFor(1000);
        List<BiFazhanList> coins = asset("coin.json", BiFazhanList.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fazhan).getVisibility());
        // Tiles follow the coin data in order: tile six shows entry 5, and tile a3 opens entry 2.
        assertEquals(coins.get(5).getName(), text(home, R.id.name6));
        click(home, R.id.a3);
        assertEquals(coins.get(2).getName(), ((BiFazhanList) next(main).getSerializableExtra("bean")).getName());

        List<HotListBean> news = asset("gubinews.json", HotListBean.class);
        // Row 1 of the news list shows and opens entry 1 of the news data.
        View row = row(home.findViewById(R.id.fragment_home_list1), 1);
        assertEquals(news.get(1).getTitle(), text(row, R.id.title));
        click(row, R.id.layout);
        Intent detail = next(main);
        assertEquals(NewsInfoActivity.class.getName(), target(detail));
        assertEquals(news.get(1).getTitle(), ((HotListBean) detail.getSerializableExtra("bean")).getTitle());

        click(home, R.id.vp);
        assertEquals(BannerInfoActivity.class.getName(), target(next(main)));
        click(home, R.id.one);
        assertEquals(FazhanActivity.class.getName(), target(next(main)));
        click(home, R.id.two);
        // Shortcut two and the see-more link differ in the title extra they pass.
        assertEquals("币达人要闻", next(main).getStringExtra("title"));
        click(home, R.id.seeMore1);
        Intent more = next(main);
        assertEquals(YaowenActivity.class.getName(), target(more));
        assertEquals("币达人热文", more.getStringExtra("title"));
        click(home, R.id.three);
        assertEquals(BaikeListActivity.class.getName(), target(next(main)));
        click(home, R.id.four);
        assertEquals(MeetingActivity.class.getName(), target(next(main)));
        click(home, R.id.five);
        assertEquals(GameListsActivity.class.getName(), target(next(main)));
        click(home, R.id.qiandao);
        assertEquals(NewsActivity.class.getName(), target(next(main)));
        // No ad dialog shows when the ad flags are not set.
        assertNull(shown(R.id.close));
    }

    @Test
    public void homeAdDialogOnlyWhenBothFlagsAreOne() {
        // With ad_status 0 no ad dialog appears even though ad_go_type is 1.
        Hawk.put("ad_go_type", "1");
        Hawk.put("ad_status", "0");
        main = launch(MainActivity.class);
        assertNull(shown(R.id.close));

        Hawk.put("ad_status", "1");
        Hawk.put("ad_url", "https://example.org/home-ad");
        // Relaunched after ad_status becomes 1, the dialog shows; tapping its image opens the
        // stored ad address in the web screen and closes the dialog.
        main = launch(MainActivity.class);
        View ad = shown(R.id.close);
        click(ad, R.id.img);
        Intent web = next(main);
        assertEquals(H5Activity.class.getName(), target(web));
        assertEquals("https://example.org/home-ad", web.getStringExtra("url"));
        assertNull(shown(R.id.close));
    }

    @Test
    public void matchTabPagesOpenTheirEntries() {
        main = launch(MainActivity.class);
        View match = tab(1).getView();
        // The clock moves a second so the pages' lists fill before rows are read.
        idleFor(1000);
        ViewPager pager = match.findViewById(R.id.table_vp);
        ViewGroup tabs = match.findViewById(R.id.table_tl_9);
        assertEquals("钱币百科", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Page 0 holds the knowledge list; its row 2 opens entry 2 of the knowledge data.
        RecyclerView knowledge = pager.getChildAt(0).findViewById(R.id.fragment_home_list1);
        click(row(knowledge, 2), R.id.layout);
        Intent baike = next(main);
        assertEquals(BaikeInfoActivity.class.getName(), target(baike));
        assertEquals(asset("knowledge.json", BaikeList.class).get(2).getTitle(),
                ((BaikeList) baike.getSerializableExtra("bean")).getTitle());

        // Clicking the second tab header moves the pager to page 1 and selects that header.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        idleFor(1000);
        // The second page is the match tab's second child fragment; its row 7 opens coin entry 7.
        Fragment tujian = tab(1).getChildFragmentManager().getFragments().get(1);
        click(row(tujian.getView().findViewById(R.id.fragment_home_list1), 7), R.id.layout);
        Intent coin = next(main);
        assertEquals(FazhanInfoActivity.class.getName(), target(coin));
        assertEquals(asset("coin.json", BiFazhanList.class).get(7).getName(),
                ((BiFazhanList) coin.getSerializableExtra("bean")).getName());
    }

    @Test
    public void meetTabBannerFromFirstListFromFourth() {
        main = launch(MainActivity.class);
        FragmentMeet meet = (FragmentMeet) tab(2);
        idleFor(1000);
        List<MeetBean> meetings = asset("meet.json", MeetBean.class);
        // The banner widget's first child is its ViewPager; tapping its first page opens meeting
        // entry 0.
        ViewPager banner = (ViewPager) ((ViewGroup) meet.getView().findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent first = next(main);
        assertEquals(MeetingInfoActivity.class.getName(), target(first));
        assertEquals(meetings.get(0).getGroupChatName(), ((MeetBean) first.getSerializableExtra("bean")).getGroupChatName());
        // Three seconds of clock turn the banner on to page 1.
        idleFor(3000);
        assertEquals(1, banner.getCurrentItem());

        RecyclerView list = meet.getView().findViewById(R.id.fragment_home_list1);
        // The list holds 7 items and its row 0 shows meeting entry 3, so the list starts at the
        // fourth meeting.
        assertEquals(7, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(meetings.get(3).getData().getName(), text(row, R.id.title));
        click(row, R.id.layout);
        assertEquals(meetings.get(3).getGroupChatName(), ((MeetBean) next(main).getSerializableExtra("bean")).getGroupChatName());
    }

    @Test
    public void meTabGuestEntries() {
        main = launch(MainActivity.class);
        View me = tab(3).getView();
        // With no login stored, the header shows the guest name.
        assertEquals("小达人~", text(me, R.id.activity_me_name));
        // Each of these entries sends a guest to login.
        for (int id : new int[]{R.id.activity_me_layout, R.id.wodesaicheng, R.id.home_setting, R.id.feekback}) {
            click(me, id);
            assertEquals(LoginActivity.class.getName(), target(next(main)));
        }
        click(me, R.id.about);
        assertEquals(AboutUsActivity.class.getName(), target(next(main)));
        click(me, R.id.wdhd);
        // The rating entry opens the store details URI for this app's package.
        assertEquals("market://details?id=com.galrovex.icon", next(main).getDataString());
        click(me, R.id.mysaishi);
        Intent policy = next(main);
        assertEquals(AgentWebActivity.class.getName(), target(policy));
        // The policy entry opens the bundled policy page in the web screen.
        assertEquals("file:///android_asset/policy.html", policy.getStringExtra("url"));
        click(me, R.id.qingli);
        // Clearing reports success after two seconds of clock.
        idleFor(2000);
        assertEquals("清理成功", toast());
    }

    @Test
    public void mePhoneGrantedDialsDeniedGoesToSettings() {
        main = launch(MainActivity.class);
        FragmentMe fragment = (FragmentMe) tab(3);
        View me = fragment.getView();
        click(me, R.id.phone);
        // Without the permission, tapping the phone entry requests CALL_PHONE from the activity.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered straight to the activity's result callback with the request code
        // it used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Denial shows a dialog whose positive button opens this app's details page in system
        // settings, a start read from the application rather than the activity.
        View denied = dialog().getWindow().getDecorView();
        assertTrue(texts(denied).contains("缺少拨打电话权限"));
        click(denied, R.id.dialog_positive);
        Intent settings = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.galrovex.icon", settings.getDataString());

        // Once granted, the tap asks for confirmation first, and confirming starts a direct call
        // to the service number.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(me, R.id.phone);
        View confirm = dialog().getWindow().getDecorView();
        assertTrue(texts(confirm).contains("是否拨打客服电话400-880-6688?"));
        click(confirm, R.id.dialog_positive);
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-880-6688", call.getDataString());
    }
}
