/*
 * Shows the user's nickname. onCreate registers on EventBus and asks BlockUtil for the profile
 * with the stored token. onProfile then sets the text on the main thread when a UserData event
 * arrives.
 */
package xm.redp.ui.acts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.maidian.czredbag.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xm.redp.ui.netbean.userdata.UserData;
import xm.redp.ui.utils.BlockUtil;
import xm.redp.ui.utils.SpUtil;

/**
 * The user's own page: the nickname from the profile.
 */
public class MineActivity extends AppCompatActivity {

    private TextView tv_nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        tv_nickname = findViewById(R.id.tv_nickname);
        // Registering before the request makes sure this activity is already listening when the
        // answer comes.
        EventBus.getDefault().register(this);
        BlockUtil.getUserProFile(SpUtil.getToken(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfile(UserData userData) {
        // Only code 1 with data changes the text, so a failed or empty answer leaves the text
        // unchanged.
        if (userData.getCode() == 1 && userData.getData() != null) {
            tv_nickname.setText(userData.getData().getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching the views of a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
