package sing.starmaker.downloader.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import model.EventMessage;

import reflect.cache.EventBus;

import sing.starmaker.downloader.activity.ExitActivity;

/**
 * Base of the home pages: inflates getLayoutId(), binds the views, then calls initView. onEvent
 * receives the event bus messages while the view exists.
 */
public abstract class StarBaseFragment extends Fragment {

    /**
     * Set by subclasses once initView has run.
     */
    public boolean initialized;

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void onEvent(EventMessage event);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called by the host on back. By default it opens the exit screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(getActivity(), ExitActivity.class));
    }
}
