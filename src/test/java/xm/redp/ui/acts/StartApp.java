/*
 * Builds MainActivity with all permissions granted, gives it one fix from the lat and lng system
 * properties or default coordinates, waits a fixed time, then prints the title, the tab labels,
 * the home packets and the visible text of every showing dialog. It asserts nothing, so it reports
 * whatever arrived in time.
 */
package xm.redp.ui.acts;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.maidian.czredbag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part for MainActivity under Robolectric and no more, against the
 * server at -Dredbag.url (the stand-in in stubs/), then prints what the screen shows. It is left
 * out of the plain test run; README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        AppTest.grantPermissions();
        // Built without AppTest's bookkeeping, so nothing closes this screen afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The device's part: one fix.
        AppTest.giveFix(main, Double.parseDouble(System.getProperty("lat", "39.9042")),
                Double.parseDouble(System.getProperty("lng", "116.4074")));
        // Sixty rounds of 50 ms give the server about three seconds; answers arriving later are
        // not printed.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("标题：" + ((TextView) main.findViewById(R.id.common_title_tv)).getText());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.bottom_bar);
        StringBuilder line = new StringBuilder("标签：");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes only between labels, as in "a | b | c | d".
            line.append(i > 0 ? " | " : "").append(tabs.getTabAt(i).getText());
        }
        System.out.println(line);
        ListView list = (ListView) main.findViewById(R.id.lv_redpacket);
        System.out.println("首页红包：" + list.getAdapter().getCount() + " 个");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + list.getAdapter().getItem(i));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dismissed dialogs, so only those still showing are
            // printed.
            if (dialog.isShowing()) {
                StringBuilder text = new StringBuilder("对话框：");
                texts(dialog.getWindow().getDecorView(), text);
                System.out.println(text);
            }
        }
    }

    /**
     * Walks the view tree depth first; visibility is checked only on TextViews, so visible
     * TextViews inside a hidden ViewGroup are still printed, and Buttons count as TextViews.
     */
    private static void texts(View view, StringBuilder into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
