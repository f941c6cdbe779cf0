/*
 * Drives the news list and the product search against the local server that startServer runs. It
 * checks page sizes, load-more, pull-to-refresh and the intent each tapped row starts. Both lists
 * page the same way: a first page, a second page added on scroll, and a refresh that drops back to
 * the first page. One test starts without the server, so its first requests fail, then starts it
 * and loads more.
 */
package com.galrovex.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrovex.icon.activity.home.BaoyangListActivity;
import com.galrovex.icon.activity.home.NewsInfoActivity;
import com.galrovex.icon.activity.home.NewsListActivity;
import com.galrovex.icon.activity.home.ProductInfoActivity;
import com.galrovex.icon.bean.HotListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The remote news list and the remote product search, through the replacement server. */
public class RemoteListsTest extends AppTestBase {

    /**
     * A list with no adapter counts as zero rows, so waitFor can poll before the first response
     * binds one; a failed first load leaves the adapter null.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void newsPagesAndDetail() throws Exception {
        startServer();
        NewsListActivity activity = launch(NewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsListActivity.class).putExtra("Pid", "10001"));
        RecyclerView list = activity.findViewById(R.id.fragment_home_list1);
        waitFor(() -> count(list) == 10);
        assertEquals("钱币资讯第1期：贺岁币预约", text(row(list, 0), R.id.title));

        // The first news page holds 10 rows and scrolling to the end adds the next page, reaching
        // 13, so that page holds 3 and row 12 is the last one.
        scrollToEnd(list);
        waitFor(() -> count(list) == 13);
        click(row(list, 12), R.id.layout);
        Intent detail = next(activity);
        assertEquals(NewsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("钱币资讯第13期：年度回顾", ((HotListBean) detail.getSerializableExtra("bean")).getTitle());

        // Scrolls far past the top so the list is back at its first row before the pull; the count
        // falling back to 10, not 13, shows a refresh replaces rows instead of adding to them.
        list.scrollBy(0, -100000);
        pull(activity.findViewById(R.id.refreshLayout));
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void failedRequestEndsRefreshWithoutListThenLoadMoreShowsIt() throws Exception {
        NewsListActivity activity = launch(NewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsListActivity.class).putExtra("Pid", "10001"));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        waitFor(() -> !activity.isFinishing() && shown(android.R.id.message) == null);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // The request failed, so the refresh stopped without an adapter ever being set.
        assertNull(((RecyclerView) activity.findViewById(R.id.fragment_home_list1)).getAdapter());

        BaoyangListActivity shop = launch(BaoyangListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaoyangListActivity.class).putExtra("title", "纪念币"));
        waitFor(() -> shown(android.R.id.message) == null);
        startServer();
        pullUp(refresh);
        // Three rows is the size of the second page in the other tests (13 - 10 and 23 - 20), so
        // load-more after a failed first load still fills a list that had no adapter.
        waitFor(() -> count(activity.findViewById(R.id.fragment_home_list1)) == 3);
        pullUp(shop.findViewById(R.id.refreshLayout));
        waitFor(() -> count(shop.findViewById(R.id.data_list)) == 3);
    }

    /** Pulls up for more over a list too short to scroll, which the refresh layout allows; the stand-in only fires it from a scrolled list. */
    private static void pullUp(View layout) throws ReflectiveOperationException {
        // Reads the load-more listener the activity set on the layout from its private field and
        // calls it directly, so no scroll is needed; the activity must have set one.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore((SmartRefreshLayout) layout);
    }

    @Test
    public void productSearchPagesAndDetail() throws Exception {
        startServer();
        BaoyangListActivity activity = launch(BaoyangListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaoyangListActivity.class).putExtra("title", "纪念币"));
        assertEquals("纪念币", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.data_list);
        // The search keyword comes from the title extra; the first page holds 20 rows and the next
        // 3, so row 22 is the last of 23.
        waitFor(() -> count(list) == 20);
        assertEquals("2021年纪念币 第23枚 收藏品", text(row(list, 0), R.id.fg_home_items_name));
        assertEquals("¥ 42.00", text(row(list, 0), R.id.fg_home_items_price));

        scrollToEnd(list);
        waitFor(() -> count(list) == 23);
        assertEquals("1999年纪念币 第1枚 收藏品", text(row(list, 22), R.id.fg_home_items_name));
        click(row(list, 22), R.id.items_layout);
        Intent detail = next(activity);
        assertEquals("600000", detail.getStringExtra("tao_id"));

        list.scrollBy(0, -100000);
        pull(activity.findViewById(R.id.refreshLayout));
        // After the refresh the list is back to 20, and load-more reaching 23 again shows paging
        // restarts from the first page.
        waitFor(() -> count(list) == 20);
        scrollToEnd(list);
        waitFor(() -> count(list) == 23);

        ProductInfoActivity product = launch(ProductInfoActivity.class, detail);
        assertEquals("商品详情", product.getTitle().toString());
        // The tao_id extra of the tapped row ends up as the id parameter of the page the WebView
        // loads.
        assertTrue(shadowOf((WebView) product.findViewById(R.id.web)).getLastLoadedUrl().endsWith("id=600000"));
        assertFalse(product.isFinishing());
    }
}
