/*
 * Lists the user's withdrawals. onCreate sets an empty adapter on the list, registers on EventBus,
 * and asks for page 1 with the stored token. Each TxMingXi answer with code 1 and data then
 * replaces the rows on the main thread.
 */
package xm.redp.ui.acts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.maidian.czredbag.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import xm.redp.ui.netbean.tixianmingxi.Data;
import xm.redp.ui.netbean.tixianmingxi.TxMingXi;
import xm.redp.ui.utils.BlockUtil;
import xm.redp.ui.utils.SpUtil;

/**
 * 提现明细: the first page of the user's withdrawals.
 */
public class TixianDetailActivity extends AppCompatActivity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_detail);
        // The adapter starts empty, so the list shows nothing until an answer comes.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.lv_tixian)).setAdapter(adapter);
        EventBus.getDefault().register(this);
        BlockUtil.getTixianList(SpUtil.getToken(this), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTixianList(TxMingXi list) {
        if (list.getCode() == 1 && list.getData() != null) {
            // Clearing first makes each answer replace the rows; a second answer of 3 items leaves
            // 3 rows, not 6.
            adapter.clear();
            for (Data tixian : list.getData()) {
                // A row reads like "100 元  account  name"; a missing field is printed as "null".
                adapter.add(tixian.getMoney() + " 元  " + tixian.getAccount() + "  " + tixian.getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
