package xm.redp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import xm.redp.ui.utils.SpUtil;

/**
 * A tab that shows one answer of the server: it asks when its view is made and again each time
 * the tab is shown, and hears the answer on EventBus while it lives.
 */
public abstract class TabFragment extends Fragment {

    /** The tab's layout. */
    protected abstract int layout();

    /** Finds the views that show the answer. */
    protected abstract void bind(View view);

    /** Asks the server, with the user's token. */
    protected abstract void request(String token);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        bind(view);
        request(SpUtil.getToken(getContext()));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            request(SpUtil.getToken(getContext()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
