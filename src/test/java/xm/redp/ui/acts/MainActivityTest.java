/*
 * Checks MainActivity under Robolectric against the Backend test server: what the title bar and
 * bottom tabs show, where the top icons lead, how location starts and stops over the lifecycle,
 * what a refused permission does, and how the screen handles the version, dialog, qiniu and ad
 * answers and events posted on EventBus. AppTest resets Backend before each test, so answers set
 * before startMain are what the startup requests receive, and any path left unanswered gets code
 * 0. Screens reached through opened() are started in turn and closed after the test.
 */
package xm.redp.ui.acts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.github.dfqin.grantor.PermissionActivity;
import com.maidian.czredbag.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import xm.redp.ui.Backend;
import xm.redp.ui.fragment.PickRedPacgFragment;
import xm.redp.ui.netbean.ad.AdUrl;
import xm.redp.ui.netbean.dialogapp.DialogApp;
import xm.redp.ui.netbean.err.ErrorMsg;
import xm.redp.ui.netbean.firstpage.ReFLocation;
import xm.redp.ui.netbean.qiniu.QiNiu;
import xm.redp.ui.netbean.version.AppVersion;
import xm.redp.ui.utils.CloseMain;
import xm.redp.ui.utils.SpUtil;
import xm.redp.ui.vm.BLatlng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Casts to TextView, so an id of another view type fails with ClassCastException rather than
     * as a text mismatch.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    private static void selectTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(position).select();
        // Selecting a tab may leave work queued on the main looper; idling runs it so the title
        // bar is settled before the caller asserts.
        shadowOf(main.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheHomeTab() {
        MainActivity main = startMain();
        assertEquals("城主红包", text(main, R.id.common_title_tv));
        assertEquals(View.VISIBLE, shown(main, R.id.topbar_iv_back));
        assertEquals(View.VISIBLE, shown(main, R.id.topbar_iv_right));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.bottom_bar);
        assertEquals(4, tabs.getTabCount());
        assertEquals("城主钱包", tabs.getTabAt(3).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fraglayout) instanceof PickRedPacgFragment);
    }

    @Test
    public void tabsSetTheTitleBar() {
        MainActivity main = startMain();
        selectTab(main, 1);
        assertEquals("城主挖矿", text(main, R.id.common_title_tv));
        // Tabs other than home hide both top icons.
        assertEquals(View.GONE, shown(main, R.id.topbar_iv_back));
        assertEquals(View.GONE, shown(main, R.id.topbar_iv_right));
        selectTab(main, 2);
        assertEquals("城主节点", text(main, R.id.common_title_tv));
        selectTab(main, 3);
        assertEquals("城主钱包", text(main, R.id.common_title_tv));
        assertEquals("提现明细", text(main, R.id.common_title_tvrihgt_rihgt));
        main.findViewById(R.id.common_title_tvrihgt_rihgt).performClick();
        // Only tab 3 shows the right-hand text link, and opened() checks that its click starts
        // TixianDetailActivity.
        opened(main, TixianDetailActivity.class);
        selectTab(main, 0);
        assertEquals("城主红包", text(main, R.id.common_title_tv));
        assertEquals(View.VISIBLE, shown(main, R.id.topbar_iv_back));
        // Back on tab 0 the icons return and the link that tab 3 showed is hidden again.
        assertEquals(View.GONE, shown(main, R.id.common_title_tvrihgt_rihgt));
    }

    @Test
    public void iconsOpenMineAndNotices() {
        MainActivity main = startMain();
        main.findViewById(R.id.topbar_iv_back).performClick();
        // opened() consumes the next started intent, so the second check below sees only the
        // notice screen's start.
        opened(main, MineActivity.class);
        main.findViewById(R.id.topbar_iv_right).performClick();
        opened(main, GonggaoActivity.class);
    }

    /** A client that only knows whether it runs: AMap's own never reports a stop under Robolectric. */
    static class Device extends AMapLocationClient {
        /**
         * Starts true to match the client it replaces, which setup has already started.
         */
        boolean running = true;

        Device() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void startLocation() {
            running = true;
        }

        @Override
        public void stopLocation() {
            running = false;
        }

        @Override
        public boolean isStarted() {
            return running;
        }
    }

    @Test
    public void grantedPermissionsStartLocationAgainOnReturn() {
        grantPermissions();
        ActivityController<MainActivity> controller = control(MainActivity.class, null);
        // Read by reflection because the field is private; with all four permissions granted,
        // setup has already started it.
        AMapLocationClient client = ReflectionHelpers.getField(controller.get(), "locationClient");
        assertTrue(client.isStarted());
        Device device = new Device();
        // Swapped in after the start so that the stop and restart below can be seen through
        // running.
        ReflectionHelpers.setField(controller.get(), "locationClient", device);
        // Pausing and stopping the screen must stop location; restarting and resuming must start
        // it again.
        controller.pause().stop();
        assertFalse(device.running);
        controller.restart().resume();
        assertTrue(device.running);
    }

    @Test
    public void refusedPermissionsCloseTheApp() {
        // No permissions are granted here, so the screen hands over to the grantor's
        // PermissionActivity.
        MainActivity main = start(MainActivity.class, null);
        PermissionActivity grantor = opened(main, PermissionActivity.class);
        // Reusing the grantor's own request code makes the result below answer its pending
        // request.
        int requestCode = shadowOf(grantor).getLastRequestedPermission().requestCode;
        // -1 is PackageManager.PERMISSION_DENIED for the one permission reported.
        grantor.onRequestPermissionsResult(requestCode, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("关闭App", tip.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals("app未获得权限，即将关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFixIsPostedAndRefreshWithoutOneIsSilent() {
        MainActivity main = startMain();
        // giveFix calls the listener directly and Backend's subscriber uses EventBus's default
        // posting mode, so the BLatlng is already recorded and first() needs no wait.
        giveFix(main, 39.9, 116.4);
        BLatlng fix = Backend.first(BLatlng.class);
        assertEquals(39.9, fix.getLat(), 0);
        assertEquals(116.4, fix.getLng(), 0);
        Backend.events.got.clear();
        EventBus.getDefault().post(new ReFLocation());
        // giveFix reached only the listener, never the location client, so the refresh this event
        // asks for is expected to post no BLatlng.
        assertNull(Backend.first(BLatlng.class));
    }

    @Test
    public void anotherVersionOffersTheUpdate() {
        // 1.1 differs from the versionName the tests run with, so the update dialog must appear.
        Backend.answer("/api/version", "{\"android\":{\"version\":\"1.1\",\"remark\":\"修复\",\"appUrl\":\"http://app.example/a.apk\"}}");
        MainActivity main = startMain();
        // The answer is handled off the main thread; await idles the main looper until the dialog
        // exists.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本号：1.1", ((TextView) dialog.findViewById(R.id.tv_currversion)).getText().toString());
        assertEquals("修复", ((TextView) dialog.findViewById(R.id.tv_texing)).getText().toString());
        dialog.findViewById(R.id.tv_update).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The update button opens a chooser whose wrapped intent carries appUrl as its data.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://app.example/a.apk", view.getDataString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling the update dialog closes it and also finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSameOrAnEmptyVersionShowsNothing() {
        // "1.0" matches the installed version and "" counts as no version; neither may show a
        // dialog.
        for (String version : new String[]{"1.0", ""}) {
            // Each round clears the last round's events so event() waits for this round's
            // AppVersion; the earlier screen stays open until closeScreens.
            Backend.reset();
            Backend.answer("/api/version", "{\"android\":{\"version\":\"" + version + "\"}}");
            startMain();
            // Waiting for the parsed answer first keeps the null check from passing only because
            // the answer had not come yet.
            Backend.event(AppVersion.class);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void noticeDialogShowsItsContent() {
        Backend.answer("/api/dialog", "{\"switch\":1,\"dialogContent\":\"今晚发红包\"}");
        MainActivity main = startMain();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content is shown after two leading spaces.
        assertEquals("  今晚发红包", ((TextView) dialog.findViewById(R.id.tv_currendialog)).getText().toString());
        // In this dialog the same button id opens the notice screen instead of an update.
        dialog.findViewById(R.id.tv_update).performClick();
        opened(main, GonggaoActivity.class);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Unlike the version dialog, cancelling this one leaves MainActivity running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void noticeSwitchedOffShowsNothing() {
        Backend.answer("/api/dialog", "{\"switch\":0,\"dialogContent\":\"今晚发红包\"}");
        startMain();
        // switch 0 shows nothing even with content present; the wait makes sure the answer was
        // handled first.
        Backend.event(DialogApp.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumeSavesQiniuAndAdOfDoneAnswersOnly() {
        // Only qiniu is answered with code 1; the ad path falls to Backend's default code 0
        // answer.
        Backend.answer("/api/qiniu/token", "{\"domain\":\"http://img.example\",\"token\":\"qt\"}");
        startMain();
        Backend.event(QiNiu.class);
        Backend.event(AdUrl.class);
        // Reads the private preference file named czredbag directly, where the SpUtil keys are
        // expected.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("czredbag", Context.MODE_PRIVATE);
        assertEquals("http://img.example", sp.getString(SpUtil.QINIU_DOMAIN, null));
        assertEquals("qt", sp.getString(SpUtil.QINIU_TOKEN, null));
        // A code 0 answer stores nothing for the ad URL.
        assertFalse(sp.contains(SpUtil.AD_URL));
    }

    @Test
    public void errorMsgToastsAndCloseMainFinishes() {
        MainActivity main = startMain();
        EventBus.getDefault().post(new ErrorMsg("http://bad.example/x", "<html>"));
        // Both checks follow post() with no looper idle, so each event must be handled during the
        // post; ErrorMsg toasts its url after the "errorMsg : " prefix without finishing the
        // screen.
        assertEquals("errorMsg : http://bad.example/x", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        EventBus.getDefault().post(new CloseMain());
        assertTrue(main.isFinishing());
    }
}
