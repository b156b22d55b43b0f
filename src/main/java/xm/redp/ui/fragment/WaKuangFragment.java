/*
 * Lists diamond counts. TabFragment inflates the layout, calls bind to make the adapter, then
 * calls request. Each ZuanList answer with code 1 and data replaces the rows.
 */
package xm.redp.ui.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.maidian.czredbag.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import xm.redp.ui.netbean.zuanlist.Data;
import xm.redp.ui.netbean.zuanlist.ZuanList;
import xm.redp.ui.utils.BlockUtil;

/**
 * 城主挖矿: the diamonds mined.
 */
public class WaKuangFragment extends TabFragment {

    private ArrayAdapter<String> adapter;

    public static WaKuangFragment newInstance() {
        return new WaKuangFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_wakuang;
    }

    @Override
    protected void bind(View view) {
        // The adapter is made in bind, before TabFragment sends the first request.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.lv_zuan)).setAdapter(adapter);
    }

    @Override
    protected void request(String token) {
        BlockUtil.getzuanlist(token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZuanList(ZuanList list) {
        if (list.getCode() == 1 && list.getData() != null) {
            // Clearing first means that when the tab is shown again, the repeated request replaces
            // the rows instead of doubling them.
            adapter.clear();
            for (Data zuan : list.getData()) {
                // A row reads like "钻石 × 3".
                adapter.add("钻石 × " + zuan.getNum());
            }
        }
    }
}
