/*
 * Shows a WebView filled with the address from BlockUtil.getNotice().
 */
package xm.redp.ui.acts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.maidian.czredbag.R;

import xm.redp.ui.utils.BlockUtil;

/**
 * The notices: the server's notice page in a WebView.
 */
public class GonggaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggao);
        WebView wv_notice = findViewById(R.id.wv_notice);
        // The page loads only here in onCreate, so coming back to the activity does not reload it.
        wv_notice.loadUrl(BlockUtil.getNotice());
    }
}
