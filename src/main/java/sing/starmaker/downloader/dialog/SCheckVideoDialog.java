/*
 * Confirmation dialog for downloading one VideoInfo, optionally gated behind a rewarded ad. The
 * caller sets downloadItem and taskView before the dialog is shown. onViewCreated finds the
 * preview views, turns off cancelling, and reveals the watch-ad hint when the remote
 * ad_rewarded_switch flag is on. Tapping download either shows the rewarded ad and downloads only
 * after the reward is earned, or downloads at once. Both paths go through requestDownload, which
 * asks for storage permission and hands the item to taskView.
 */
package sing.starmaker.downloader.dialog;

import common.RewardedAdHolder;
import config.RemoteConfig;
import model.VideoInfo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import sing.starmaker.downloader.activity.StarTaskView;
import sing.starmaker.downloader.base.StarBaseDialog;
import sing.starmaker.downloader.utils.PermissionUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

public class SCheckVideoDialog extends StarBaseDialog{

    public ImageView thumbView;
    public TextView usernameView;
    public TextView contentView;
    public LinearLayout contentContainer;

    public VideoInfo downloadItem;

    public TextView watchAdMessageView;
    public TextView watchAdView;

    @Override
    public int getLayoutId() {
        return R.layout.s_dialog_check_video;
    }

    @Override
    public void onViewCreated(View v) {

        contentContainer = v.findViewById(R.id.ll_video_content);

        thumbView = v.findViewById(R.id.riv_download_item);
        usernameView = v.findViewById(R.id.tv_username);
        contentView = v.findViewById(R.id.tv_content);

        watchAdMessageView = v.findViewById(R.id.tv_watch_ad_message);
        watchAdView = v.findViewById(R.id.tv_watch_ad);

        // Back presses and outside touches cannot close the dialog, so it ends only through its
        // buttons or an earned reward.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        // This only reveals the two views; when the flag is off they keep whatever visibility the
        // layout gives them.
        if(RemoteConfig.getInstance().getBoolean("ad_rewarded_switch")){
            watchAdMessageView.setVisibility(View.VISIBLE);
            watchAdView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_download, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_download:
                if (RemoteConfig.getInstance().getBoolean("ad_rewarded_switch")) {
                    // With the flag on but no ad loaded yet, the download is not blocked and falls
                    // through to the immediate download below.
                    if (RewardedAdHolder.rewardedAd != null) {
                        FragmentActivity activity = getActivity();
                        OnUserEarnedRewardListener earnedRewardListener = new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d("AdRewardedAd", "The user earned the reward.");
                                rewardItem.getAmount();
                                rewardItem.getType();

                                // The download is requested only here, after the reward. If the
                                // user leaves the ad without earning it, nothing is downloaded and
                                // the dialog stays open.
                                requestDownload(downloadItem);
                                // The reward may arrive while the ad covers a stopped activity.
                                dismissAllowingStateLoss();
                            }
                        };

                        // The holder field is copied into a local so that the null check and the
                        // show call use the same instance.
                        RewardedAd rewardedAd = RewardedAdHolder.rewardedAd;
                        if (rewardedAd != null) {
                            rewardedAd.show(activity, earnedRewardListener);
                        } else {
                            Log.d("AdRewardedAd", "The rewarded ad wasn't ready yet.");
                        }
                    } else {
                        requestDownload(downloadItem);
                        dismiss();
                    }
                } else {
                    requestDownload(downloadItem);
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public final void requestDownload(VideoInfo info){
        // A null item does nothing. Otherwise getContext() must be an Activity for the cast to
        // succeed. The task is added only when permission is granted and taskView is set, and a
        // denial is ignored.
        if (info == null) return;
        PermissionUtil.requestPermission((Activity)getContext(),
                PermissionUtil.PERMISSION_STORAGE, new PermissionUtil.PermissionListener() {

                    @Override
                    public void onGranted() {
                        if(taskView != null){
                            taskView.addTask(info, true);
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    /**
     * Receives approved downloads and must be set by the caller; if it stays null, a granted
     * request adds nothing.
     */
    public StarTaskView taskView;

}
