/*
 * Shows the balance. TabFragment asks for it when the view is made and again each time the tab is
 * shown. Each Wallet answer with code 1 sets the text.
 */
package xm.redp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.maidian.czredbag.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xm.redp.ui.netbean.wallet.Wallet;
import xm.redp.ui.utils.BlockUtil;

/**
 * 城主钱包: the balance.
 */
public class WalletFragment extends TabFragment {

    private TextView tv_money;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void bind(View view) {
        tv_money = view.findViewById(R.id.tv_money);
    }

    @Override
    protected void request(String token) {
        BlockUtil.getwallet(token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWallet(Wallet wallet) {
        if (wallet.getCode() == 1 && wallet.getData() != null) {
            // The text reads like "余额：12.50 元", with the money string exactly as it was received.
            tv_money.setText("余额：" + wallet.getData().getMoney() + " 元");
        }
    }
}
