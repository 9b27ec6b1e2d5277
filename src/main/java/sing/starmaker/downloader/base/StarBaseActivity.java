package sing.starmaker.downloader.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import model.EventMessage;

import permission.PermissionManager;

import reflect.cache.EventBus;

import sing.starmaker.downloader.utils.ChangeLanguageUtil;

/**
 * Base of every screen: inflates getLayoutId(), binds the views, then calls initView. onEvent
 * receives the event bus messages while the activity exists.
 */
public abstract class StarBaseActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public abstract void initView(View mainView);

    public abstract void onEvent(EventMessage event);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the language chosen in the settings.
        super.attachBaseContext(ChangeLanguageUtil.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(mainView);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView(mainView);
    }

    /**
     * Hands permission results to PermissionManager, which made the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
