package sing.starmaker.downloader.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import common.ActivityUtils;

/**
 * Base of the app's dialogs: inflates getLayoutId() into rootView, binds it, then calls
 * onViewCreated(View).
 */
public abstract class StarBaseDialog extends DialogFragment {

    /**
     * The context the dialog is attached to.
     */
    public Context hostContext;
    public View rootView;

    public abstract int getLayoutId();

    /**
     * Hook for subclasses, called once the views are bound.
     */
    public void onViewCreated(View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        onViewCreated(rootView);
        return rootView;
    }

    /**
     * Shows the dialog over the activity behind context. Nothing happens once that activity is
     * finishing or destroyed.
     */
    public void showDialog(Context context, String tag) {
        FragmentActivity activity = (FragmentActivity) ActivityUtils.findActivity(context);
        if (ActivityUtils.isAlive(activity)) {
            activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
