/*
 * Help screen whose only logic sets its title and closes on the back button.
 */
package sing.starmaker.downloader.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.EventMessage;

public class HowToUseActivity extends StarBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activ_how_to_use;
    }

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Override
    public void initView(View mainView) {
        tv_title.setText(R.string.how_to_use);
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    /**
     * Only the back view is wired, so the switch has a single case; a new clickable view needs its
     * id here and in the binder.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


}
