/*
 * Checks the home screens, the quotes hub and the web pages. Most tests idle the main looper so
 * delayed fills run, then compare the screen and the intent each tap starts. Expected values are
 * read with asset from the named JSON files, so the checks hold for whatever those files contain.
 * The last test cuts the network and requires every pull-to-refresh on eight screens to stop
 * spinning.
 */
package com.galrovex.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrovex.icon.activity.home.BaikeInfoActivity;
import com.galrovex.icon.activity.home.BaikeListActivity;
import com.galrovex.icon.activity.home.BannerInfoActivity;
import com.galrovex.icon.activity.home.BaoyangListActivity;
import com.galrovex.icon.activity.home.BtbListActivity;
import com.galrovex.icon.activity.home.CaijingActivity;
import com.galrovex.icon.activity.home.FazhanActivity;
import com.galrovex.icon.activity.home.FazhanInfoActivity;
import com.galrovex.icon.activity.home.GameListsActivity;
import com.galrovex.icon.activity.home.MeetingActivity;
import com.galrovex.icon.activity.home.MeetingInfoActivity;
import com.galrovex.icon.activity.home.NewsActivity;
import com.galrovex.icon.activity.home.NewsInfoActivity;
import com.galrovex.icon.activity.home.NewsListActivity;
import com.galrovex.icon.activity.home.YaowenActivity;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.icon.bean.BaikeList;
import com.galrovex.icon.bean.BiFazhanList;
import com.galrovex.icon.bean.HotListBean;
import com.galrovex.icon.bean.MeetBean;
import com.galrovex.library.activity.web.AgentWebActivity;
import com.galrovex.library.activity.web.H5Activity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens behind the home tab, the quotes hub and the web pages. */
public class ScreensTest extends AppTestBase {

    /**
     * Builds an intent for type with one extra; taking Serializable lets the same helper pass
     * beans and plain strings.
     */
    private static Intent with(Class<?> type, String key, java.io.Serializable value) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    }

    @Test
    public void coinHistoryTilesOpenTheirEntry() {
        FazhanActivity activity = launch(FazhanActivity.class);
        // The tile block stays hidden until its data is filled in after a delay, which idleFor
        // lets run.
        assertEquals(View.GONE, activity.findViewById(R.id.aaa).getVisibility());
        idleFor(1000);
        List<BiFazhanList> coins = asset("coin.json", BiFazhanList.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aaa).getVisibility());
        // Tiles are numbered from 1 and the list from 0, so name16 shows coins.get(15) and tapping
        // a12 opens coins.get(11).
        assertEquals(coins.get(15).getName(), text(activity.getWindow().getDecorView(), R.id.name16));
        activity.findViewById(R.id.a12).performClick();
        Intent detail = next(activity);
        assertEquals(FazhanInfoActivity.class.getName(), target(detail));
        assertEquals(coins.get(11).getName(), ((BiFazhanList) detail.getSerializableExtra("bean")).getName());
    }

    @Test
    public void leavingBeforeTheTilesFillDoesNotCrash() {
        // Each screen is taken through destroy before its delayed fill runs, and the idle that
        // follows lets that fill fire on a destroyed screen; the test passes if nothing throws.
        for (Class<? extends Activity> type : Arrays.asList(FazhanActivity.class, MainActivity.class)) {
            Robolectric.buildActivity(type).setup().pause().stop().destroy();
            idleFor(1000);
        }
    }

    @Test
    public void coinDetailShowsItsEntry() {
        BiFazhanList coin = asset("coin.json", BiFazhanList.class).get(4);
        FazhanInfoActivity activity = launch(FazhanInfoActivity.class, with(FazhanInfoActivity.class, "bean", coin));
        idleFor(500);
        View screen = activity.getWindow().getDecorView();
        assertEquals(coin.getName(), text(screen, R.id.name));
        assertEquals("时间：" + coin.getTime(), text(screen, R.id.time));
        // The entry's content is put into the WebView with loadDataWithBaseURL, so the check looks
        // inside the loaded data.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains(coin.getContent()));
    }

    @Test
    public void coinDetailAndHubSurviveRecreation() {
        BiFazhanList coin = asset("coin.json", BiFazhanList.class).get(4);
        FazhanInfoActivity detail = Robolectric.buildActivity(FazhanInfoActivity.class,
                with(FazhanInfoActivity.class, "bean", coin)).setup().recreate().get();
        idleFor(500);
        assertEquals(coin.getName(), text(detail.getWindow().getDecorView(), R.id.name));

        GameListsActivity hub = Robolectric.buildActivity(GameListsActivity.class).setup().recreate().get();
        // After recreation the hot list container must hold one child, not one from each creation.
        assertEquals(1, ((ViewGroup) hub.findViewById(R.id.hot_container)).getChildCount());
    }

    @Test
    public void newsUnderGivenTitleOpensDetail() {
        YaowenActivity activity = launch(YaowenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                YaowenActivity.class).putExtra("title", "币达人要闻"));
        assertEquals("币达人要闻", activity.getTitle().toString());
        idleFor(1000);
        HotListBean news = asset("gubinews.json", HotListBean.class).get(3);
        // Row 3 of the list must match entry 3 of gubinews.json, so the screen keeps the file's
        // order.
        View row = row(activity.findViewById(R.id.fragment_home_list1), 3);
        assertEquals(news.getTitle(), text(row, R.id.title));
        click(row, R.id.layout);
        Intent detail = next(activity);
        assertEquals(NewsInfoActivity.class.getName(), target(detail));
        assertEquals(news.getTitle(), ((HotListBean) detail.getSerializableExtra("bean")).getTitle());
    }

    @Test
    public void newsDetailShowsSourceAndTime() {
        HotListBean news = asset("gubinews.json", HotListBean.class).get(0);
        NewsInfoActivity activity = launch(NewsInfoActivity.class, with(NewsInfoActivity.class, "bean", news));
        idleFor(500);
        View screen = activity.getWindow().getDecorView();
        assertEquals(news.getTitle(), text(screen, R.id.name));
        // The time line joins the prefix, the author, four spaces and the time, e.g. "来源：" +
        // author + "    " + time.
        assertEquals("来源：" + news.getAuthor() + "    " + news.getTime(), text(screen, R.id.time));
    }

    @Test
    public void knowledgeListOpensDetail() {
        BaikeListActivity activity = launch(BaikeListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaikeListActivity.class).putExtra("title", "币达人百科"));
        idleFor(1000);
        BaikeList entry = asset("knowledge.json", BaikeList.class).get(1);
        click(row(activity.findViewById(R.id.fragment_home_list1), 1), R.id.layout);
        Intent detail = next(activity);
        assertEquals(BaikeInfoActivity.class.getName(), target(detail));
        BaikeInfoActivity info = launch(BaikeInfoActivity.class, detail);
        idleFor(500);
        assertEquals(entry.getTitle(), text(info.getWindow().getDecorView(), R.id.name));
        // The detail page is built as HTML with an image tag for the entry's picture, which the
        // check finds in the loaded data.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("<image src=" + entry.getPic()));
    }

    @Test
    public void meetingsListDetailAndSignUp() {
        MeetingActivity list = launch(MeetingActivity.class);
        idleFor(1000);
        MeetBean meeting = asset("meet.json", MeetBean.class).get(2);
        View row = row(list.findViewById(R.id.fragment_home_list1), 2);
        // The address shows province and city joined with no separator.
        assertEquals(meeting.getData().getProvince() + meeting.getData().getCity(), text(row, R.id.address));
        click(row, R.id.layout);
        Intent detail = next(list);

        MeetingInfoActivity info = launch(MeetingInfoActivity.class, detail);
        idleFor(500);
        assertEquals(meeting.getGroupChatName(), text(info.getWindow().getDecorView(), R.id.name));
        info.findViewById(R.id.getPhone).performClick();
        // Without a stored login, the sign-up button sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), target(next(info)));

        // With a phone stored under this key the same button opens the sign-up form instead.
        Hawk.put("already_login_games", "13800000000");
        info.findViewById(R.id.getPhone).performClick();
        View form = shown(R.id.submit);
        int[] fields = {R.id.name, R.id.phone, R.id.number, R.id.address};
        String[] toasts = {"请填写姓名", "请填写手机号码", "请填写人数", "请填写地址"};
        // Each submit names the first empty field, in the order name, phone, number, address; e.g.
        // at i = 0 all four are empty and the toast asks for the name, which is then filled so i =
        // 1 gets the phone toast.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.submit);
            assertEquals(toasts[i], toast());
            ((android.widget.EditText) form.findViewById(fields[i])).setText("1");
        }
        click(form, R.id.submit);
        // The submit with all fields filled does not close the screen at once; the success toast
        // and finish come only after the two-second idle.
        assertFalse(info.isFinishing());
        idleFor(2000);
        assertEquals("提交成功！请保持电话通畅", toast());
        assertTrue(info.isFinishing());
    }

    @Test
    public void messagesIndustryNewsAndBannerDetail() {
        NewsActivity news = launch(NewsActivity.class);
        // The fourth button opens the knowledge list, titled by its extra as industry news.
        news.findViewById(R.id.four).performClick();
        Intent list = next(news);
        assertEquals(BaikeListActivity.class.getName(), target(list));
        assertEquals("行业资讯", list.getStringExtra("title"));

        BannerInfoActivity banner = launch(BannerInfoActivity.class);
        assertEquals(View.GONE, banner.findViewById(R.id.aaa).getVisibility());
        idleFor(1000);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.aaa).getVisibility());
    }

    @Test
    public void hubOpensQuotesFinanceNewsAndShop() {
        GameListsActivity hub = launch(GameListsActivity.class);
        hub.findViewById(R.id.btb).performClick();
        assertEquals(BtbListActivity.class.getName(), target(next(hub)));
        hub.findViewById(R.id.caijing).performClick();
        assertEquals(CaijingActivity.class.getName(), target(next(hub)));
        hub.findViewById(R.id.news).performClick();
        // The news button passes the same Pid "10001" that the remote news list tests use.
        assertEquals("10001", next(hub).getStringExtra("Pid"));
        hub.findViewById(R.id.shop).performClick();
        Intent shop = next(hub);
        assertEquals(BaoyangListActivity.class.getName(), target(shop));
        assertEquals("纪念币", shop.getStringExtra("title"));

        idleFor(1000);
        RecyclerView hot = hub.findViewById(R.id.include_recyclerview);
        View rising = row(hot, 0);
        View falling = row(hot, 1);
        assertEquals("银元", text(rising, R.id.tvTitle));
        assertEquals("/CNY", text(rising, R.id.tvCoinDenominator));
        // The first hot row is rising and gets the green badge; the second is falling and gets the
        // red one.
        assertEquals(R.drawable.bg_green, shadowOf(rising.findViewById(R.id.tvChange).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_red, shadowOf(falling.findViewById(R.id.tvChange).getBackground()).getCreatedFromResId());
    }

    @Test
    public void quotesBadgeFollowsChangeType() {
        BtbListActivity activity = launch(BtbListActivity.class);
        assertEquals("货币行情", activity.getTitle().toString());
        idleFor(1000);
        RecyclerView list = activity.findViewById(R.id.include_recyclerview);
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            // The badge follows the sign of the change text: green when it starts with "+", red
            // otherwise.
            int badge = text(row, R.id.tvChange).startsWith("+") ? R.drawable.bg_green : R.drawable.bg_red;
            assertEquals(badge, shadowOf(row.findViewById(R.id.tvChange).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void financeKnowledgeShowsEntries() {
        CaijingActivity activity = launch(CaijingActivity.class);
        idleFor(1000);
        View row = row(activity.findViewById(R.id.include_recyclerview), 0);
        assertEquals("什么是通货膨胀", text(row, R.id.tvTitle));
        assertTrue(text(row, R.id.tvDetail).startsWith("通货膨胀是指"));
    }

    @Test
    public void webPagesLoadTheirUrl() {
        AgentWebActivity web = launch(AgentWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AgentWebActivity.class).putExtra("url", "file:///android_asset/policy.html").putExtra("title", "隐私协议"));
        assertEquals("隐私协议", web.getTitle().toString());
        // AgentWebActivity takes both its title and its URL from the extras and loads the URL
        // unchanged.
        assertEquals("file:///android_asset/policy.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        H5Activity h5 = launch(H5Activity.class, with(H5Activity.class, "url", "https://example.org/h5"));
        assertEquals("https://example.org/h5", shadowOf((WebView) h5.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void offlineListsShowToastAndEndTheirRefresh() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screens treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        NewsListActivity activity = launch(NewsListActivity.class);
        assertEquals("网络无链接,请稍后在试", toast());
        idleFor(1000);
        // Offline, the list never gets an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.fragment_home_list1)).getAdapter());

        StringBuilder spinning = new StringBuilder();
        for (Class<? extends Activity> type : Arrays.asList(NewsListActivity.class, BaoyangListActivity.class,
                BaikeListActivity.class, CaijingActivity.class, MeetingActivity.class, BtbListActivity.class,
                GameListsActivity.class, MainActivity.class)) {
            Activity screen = launch(type);
            ViewGroup bar = screen.findViewById(R.id.bottom_navigation);
            // Clicking every bottom tab creates the pages behind them, so their refresh layouts
            // are in the tree too; screens without a bottom bar skip the loop.
            for (int tab = 0; bar != null && tab < bar.getChildCount(); tab++) {
                bar.getChildAt(tab).performClick();
                idleFor(100);
            }
            for (SwipeRefreshLayout refresh : refreshLayouts(screen.getWindow().getDecorView())) {
                pull(refresh);
                // A refresh still running right after the pull counts as stuck; the screen's name
                // is recorded so a failure lists every offender at once.
                if (refresh.isRefreshing()) {
                    spinning.append(type.getSimpleName()).append(' ');
                }
            }
        }
        assertEquals("", spinning.toString());
    }

    /**
     * Depth-first walk that includes root itself and every nested SwipeRefreshLayout, in tree
     * order.
     */
    private static List<SwipeRefreshLayout> refreshLayouts(View root) {
        List<SwipeRefreshLayout> found = new ArrayList<>();
        if (root instanceof SwipeRefreshLayout) {
            found.add((SwipeRefreshLayout) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(refreshLayouts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }
}
