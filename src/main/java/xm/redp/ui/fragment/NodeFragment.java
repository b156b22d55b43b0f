/*
 * Shows the node count. TabFragment calls layout, bind and request in turn, and each Node answer
 * with code 1 and data sets the text.
 */
package xm.redp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.maidian.czredbag.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xm.redp.ui.netbean.nodenode.Node;
import xm.redp.ui.utils.BlockUtil;

/**
 * 城主节点: how many nodes the block chain has.
 */
public class NodeFragment extends TabFragment {

    private TextView tv_node;

    public static NodeFragment newInstance() {
        return new NodeFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_node;
    }

    @Override
    protected void bind(View view) {
        tv_node = view.findViewById(R.id.tv_node);
    }

    @Override
    protected void request(String token) {
        BlockUtil.getblocknodeInfo(token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNode(Node node) {
        // A failed answer leaves the count that was shown before.
        if (node.getCode() == 1 && node.getData() != null) {
            tv_node.setText("节点数：" + node.getData().getNum());
        }
    }
}
