/*
 * Drives the screens reached from MainActivity with answers set on Backend before each start: the
 * home packet list and robbing one, the mining, node and wallet tabs, the Mine and notice screens
 * and the withdrawal list. Each test checks the request a screen sends and what it then shows,
 * reading list rows through their adapter items as strings.
 */
package xm.redp.ui.acts;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.maidian.czredbag.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import xm.redp.ui.Backend;
import xm.redp.ui.netbean.firstpage.ReFLocation;
import xm.redp.ui.netbean.takerp.TakeRedPak;
import xm.redp.ui.utils.BlockUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    private MainActivity homeWithOnePacket() {
        Backend.answer("/api/index/redbaglist", "[{\"id\":\"7\",\"content\":\"开业\",\"money\":\"5.00\",\"number\":2}]");
        MainActivity main = startMain();
        giveFix(main, 26.08, 119.3);
        // The list request waits for a location fix and sends lng before lat, each as given.
        assertEquals("/api/index/redbaglist?lng=119.3&lat=26.08", Backend.take("/api/index/redbaglist").getPath());
        ListView list = (ListView) main.findViewById(R.id.lv_redpacket);
        // The answer is handled off the main thread, so the adapter is polled while the looper
        // idles.
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("开业  5.00 元", list.getAdapter().getItem(0));
        return main;
    }

    /**
     * Clicking row 0 robs the packet by its id, 7; waiting for TakeRedPak makes sure the toast has
     * been shown before the caller checks it.
     */
    private static void rob(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.lv_redpacket)).performItemClick(0);
        assertEquals("/api/redbag/rob?id=7", Backend.take("/api/redbag/rob").getPath());
        Backend.event(TakeRedPak.class);
    }

    @Test
    public void homeListsPacketsNearTheFixAndRobsOne() {
        MainActivity main = homeWithOnePacket();
        Backend.answer("/api/redbag/rob", "{\"money\":\"2.50\"}");
        rob(main);
        assertEquals("抢到 2.50 元", ShadowToast.getTextOfLatestToast());
        // SwipeRefreshLayout's private mListener is read by reflection, as no pull gesture is
        // simulated; calling it must post ReFLocation.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.findViewById(R.id.srl_redpacket), "mListener");
        pull.onRefresh();
        assertNotNull(Backend.first(ReFLocation.class));
    }

    @Test
    public void aRefusedRobShowsItsMsg() {
        MainActivity main = homeWithOnePacket();
        // Backend.json sends the body as is, so this answer has code 0 and its msg becomes the
        // toast.
        Backend.answer("/api/redbag/rob", Backend.json("{\"code\":0,\"msg\":\"红包已抢完\"}"));
        rob(main);
        assertEquals("红包已抢完", ShadowToast.getTextOfLatestToast());
    }

    private static TabLayout.Tab tab(MainActivity main, int position) {
        return ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(position);
    }

    @Test
    public void miningListsTheDiamonds() {
        Backend.answer("/api/zuan/list", "[{\"id\":\"1\",\"num\":1},{\"id\":\"2\",\"num\":1}]");
        MainActivity main = startMain();
        tab(main, 1).select();
        // The mining tab's list view exists only once its fragment has made its view, hence the
        // null check inside the wait.
        Backend.await(() -> main.findViewById(R.id.lv_zuan) != null
                && ((ListView) main.findViewById(R.id.lv_zuan)).getAdapter().getCount() == 2);
        assertEquals("钻石 × 1", ((ListView) main.findViewById(R.id.lv_zuan)).getAdapter().getItem(0));
    }

    private static void awaitText(MainActivity main, int id, String text) {
        Backend.await(() -> main.findViewById(id) != null
                && text.equals(((TextView) main.findViewById(id)).getText().toString()));
    }

    @Test
    public void nodeShowsTheCount() {
        Backend.answer("/api/blocknode/info", "{\"num\":3}");
        MainActivity main = startMain();
        tab(main, 2).select();
        awaitText(main, R.id.tv_node, "节点数：3");
    }

    @Test
    public void walletShowsTheBalanceAgainWhenShownAgain() {
        Backend.answer("/api/user/wallet", "{\"money\":\"3.20\"}");
        MainActivity main = startMain();
        tab(main, 3).select();
        awaitText(main, R.id.tv_money, "余额：3.20 元");
        // Hiding tab 3 and showing it again makes TabFragment.onHiddenChanged request once more;
        // the new answer, set while hidden, must replace the old balance.
        tab(main, 0).select();
        Backend.answer("/api/user/wallet", "{\"money\":\"5.70\"}");
        tab(main, 3).select();
        awaitText(main, R.id.tv_money, "余额：5.70 元");
    }

    @Test
    public void mineShowsTheNickname() {
        Backend.answer("/api/user/profile", "{\"nickname\":\"城主abcd\"}");
        MainActivity main = startMain();
        main.findViewById(R.id.topbar_iv_back).performClick();
        MineActivity mine = opened(main, MineActivity.class);
        // The nickname comes from the profile request, so the text is polled rather than read
        // once.
        Backend.await(() -> "城主abcd".equals(((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString()));
    }

    @Test
    public void noticesLoadTheNoticePage() {
        MainActivity main = startMain();
        main.findViewById(R.id.topbar_iv_right).performClick();
        GonggaoActivity notices = opened(main, GonggaoActivity.class);
        WebView web = (WebView) notices.findViewById(R.id.wv_notice);
        // The notice page is loaded from BlockUtil.urlMain, which comes from the redbag.url that
        // Backend sets.
        assertEquals(BlockUtil.urlMain + "/notice/list", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withdrawalsListTheFirstPage() {
        Backend.answer("/api/user/withdrawlist", "[{\"money\":\"3.00\",\"account\":\"a@b.cn\",\"name\":\"张三\"}]");
        MainActivity main = startMain();
        tab(main, 3).select();
        main.findViewById(R.id.common_title_tvrihgt_rihgt).performClick();
        TixianDetailActivity detail = opened(main, TixianDetailActivity.class);
        // The withdrawal screen asks for page 1 first.
        assertEquals("/api/user/withdrawlist?page=1", Backend.take("/api/user/withdrawlist").getPath());
        ListView list = (ListView) detail.findViewById(R.id.lv_tixian);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        // A row joins the money with its unit, the account and the name.
        assertEquals("3.00 元  a@b.cn  张三", list.getAdapter().getItem(0));
    }
}
