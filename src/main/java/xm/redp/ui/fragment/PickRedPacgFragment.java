/*
 * Lists the red packets around a location and lets the user take one. This fragment listens on
 * EventBus from onCreate to onDestroy. A BLatlng event asks for packets near that point, and each
 * RpListGson answer rebuilds the packets list and the adapter rows together. Tapping a row asks to
 * take that packet, and the TakeRedPak answer is shown as a toast.
 */
package xm.redp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.maidian.czredbag.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import xm.redp.ui.netbean.firstpage.ReFLocation;
import xm.redp.ui.netbean.rplist.Data;
import xm.redp.ui.netbean.rplist.RpListGson;
import xm.redp.ui.netbean.takerp.TakeRedPak;
import xm.redp.ui.utils.BlockUtil;
import xm.redp.ui.utils.SpUtil;
import xm.redp.ui.vm.BLatlng;

/**
 * 城主红包: the red packets near the last location; tapping one robs a share of it.
 */
public class PickRedPacgFragment extends Fragment {

    /**
     * Kept in step with the adapter's rows: row i shows packets.get(i), and the click handler
     * reads the id from here.
     */
    private final List<Data> packets = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SwipeRefreshLayout srl_redpacket;

    public static PickRedPacgFragment newInstance() {
        return new PickRedPacgFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pickredpacg, container, false);
        srl_redpacket = view.findViewById(R.id.srl_redpacket);
        ListView lv_redpacket = view.findViewById(R.id.lv_redpacket);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_redpacket.setAdapter(adapter);
        lv_redpacket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes packets, which matches the rows because onRedPakList
                // rebuilds both in the same order.
                BlockUtil.takeRedPak(SpUtil.getToken(getContext()), packets.get(position).getId());
            }
        });
        srl_redpacket.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // MainActivity answers with the last known location, which reloads the list.
                EventBus.getDefault().post(new ReFLocation());
                // The spinner stops at once, without waiting for the new list to arrive.
                srl_redpacket.setRefreshing(false);
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(BLatlng bLatlng) {
        // Any BLatlng event, from any sender, asks for the packets around that point with the
        // stored token.
        BlockUtil.getRedPaklist(SpUtil.getToken(getContext()), bLatlng.getLat(), bLatlng.getLng());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPakList(RpListGson list) {
        // adapter is null until onCreateView runs, so an answer that comes before the view exists
        // is dropped, and packets is left as it was.
        if (list.getCode() == 1 && list.getData() != null && adapter != null) {
            packets.clear();
            packets.addAll(list.getData());
            adapter.clear();
            for (Data packet : packets) {
                adapter.add(packet.getContent() + "  " + packet.getMoney() + " 元");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeRedPak(TakeRedPak take) {
        // On code 1 the toast shows the amount taken, for example "抢到 0.5 元"; otherwise it shows
        // the server's msg.
        String text = take.getCode() == 1 ? "抢到 " + take.getData().getMoney() + " 元" : take.getMsg();
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
