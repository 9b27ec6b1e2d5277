/*
 * Shows the downloads whose status is 200 as a list, with an action menu on each row, an optional
 * edit mode for selecting rows and a native ad slot. initView registers downloadListener with
 * DownloadManager and issues a query. The listener's callbacks fill the shared downloadList, which
 * DownloadListAdapter renders and the item-click handler reads. Outside edit mode, a row click
 * pauses, resumes, opens or plays its download, depending on its status. Rename and delete events
 * re-run the query, and onDestroyView unregisters the listener and frees the ad.
 */
package sing.starmaker.downloader.activity;

import common.AdConfigHolder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;
import com.hot.downloader.DownloadQuery;
import com.mobile.ads.AdContainerView;

import common.DensityUtil;
import common.Logger;
import common.ResUtil;

import app.download.ui.FileItemClickListener;
import app.download.ui.FileListAdListener;

import ads.AdSlot;

import menu.MenuItemClickListener;

import model.EventMessage;
import model.VideoInfo;

import config.RemoteConfig;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.base.StarBaseFragment;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.dialog.MenuPopupAnimator;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.dialog.SExitDialog;
import sing.starmaker.downloader.dialog.SMenuDialog;
import sing.starmaker.downloader.utils.DownloadUtil;
import sing.starmaker.downloader.utils.FileUtil;
import sing.starmaker.downloader.utils.ImageUtil;
import sing.starmaker.downloader.widget.CustomViewPager;
import sing.starmakerinteractive.starmaker.downloader.R;

import download.DownloadHelper;
import download.DownloadListener;
import download.ResumeDownloadTask;

public class MyFileListFragment extends StarBaseFragment {
    @Bind(R.id.lv_download_list)
    public ListView lv_download_list;
    @Bind(R.id.v_download_empty)
    public View v_download_empty;
    @Bind(R.id.fl_ad_container)
    public AdContainerView fl_ad_container;
    public DownloadListAdapter adapter;
    /**
     * The adapter, the click handlers and the download callbacks all share this list. Its indexes
     * are adapter positions, which are one less than ListView positions because of the header
     * added in initView.
     */
    public ArrayList<DownloadBean> downloadList = new ArrayList<>();
    /**
     * When true, rows show a selection mark and a click toggles bean.selected instead of acting on
     * the download. onBackPressed turns it off again.
     */
    public boolean editMode = false;
    public LinearLayout bottomLayout;
    public RelativeLayout editLayout;
    public CustomViewPager viewPager;

    /**
     * The size of an empty list.
     */
    public static final int defaultValue = 0;

    public long timestamp = 0;

    /**
     * Opens a share chooser for the files of the given downloads. Each bean.fileUri is parsed as a
     * java.net.URI and turned into a File, and FileUtil.file2Uri converts its absolute path to a
     * Uri. An empty list returns at once. A null list, a fileUri that is not an absolute file URI,
     * or no matching activity throws inside the try and is only printed.
     */
    public static void shareDownloads(Context context, List<DownloadBean> beans) {
        try {
            if (beans.size() == defaultValue) {
                return;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            ArrayList<Uri> uris = new ArrayList<>();
            for (DownloadBean bean : beans) {
                URI uri = new URI(bean.fileUri);
                File file = new File(uri);
                uris.add(FileUtil.file2Uri(file.getAbsolutePath()));
            }
            // A single Uri goes out as ACTION_SEND with one EXTRA_STREAM. Two or more Uris switch
            // the action to ACTION_SEND_MULTIPLE and attach the whole list, so three beans give a
            // list of three entries.
            if (uris.size() > 1) {
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }
            shareIntent.setType("video/*");
            context.startActivity(Intent.createChooser(shareIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created at most once per fragment instance, in setUserVisibleHint. onDestroyView frees its
     * native ad but leaves this reference set, so later visibility changes do not request another
     * ad.
     */
    public AdSlot adLoader = null;

    @Override
    public int getLayoutId() {
        return R.layout.s_activity_download_list;
    }

    @Override
    public void initView(View rootView) {
        initialized = true;
        viewPager = getActivity().findViewById(R.id.viewpager);

        // The listener is tagged with the context's hash code and registered before the query is
        // issued, so the list-loaded callback that answers the query reaches it.
        downloadListener.setTag(String.valueOf(getContext().hashCode()));
        DownloadManager.getInstance().addListener(downloadListener);
        DownloadManager.getInstance().query(new DownloadQuery());
        adapter = new DownloadListAdapter();
        RelativeLayout mHeader = new RelativeLayout(getContext());
        // The empty header takes adapter position 0. That is why clicks read downloadList at
        // position - 1.
        lv_download_list.addHeaderView(mHeader);
        lv_download_list.setAdapter(adapter);
        lv_download_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadHolder holder = (DownloadHolder) view.getTag();
                DownloadBean bean = downloadList.get(position - 1);
                if (bean == null || holder == null) {
                    return;
                }
                // In edit mode a click only flips the bean's selected flag and updates the row's
                // mark; the download itself is not touched.
                if (editMode) {
                    ImageView iv_download_list_item = holder.iv_download_list_item;
                    boolean selected = bean.selected = !bean.selected;
                    if (iv_download_list_item == null) {
                        return;
                    }
                    iv_download_list_item.setSelected(selected);
                    if (downloadList == null || !editMode) {
                        return;
                    }
                    for (DownloadBean downloadBean : downloadList) {
                        if (!downloadBean.selected) {
                            break;
                        }
                    }
                    for (DownloadBean downloadBean : downloadList) {
                        if (downloadBean.selected) {
                            break;
                        }
                    }
                    return;
                }
                // Each click that gets this far first calls download for this id with the global
                // listener, then acts on the status below. A status not listed in the switch does
                // nothing more.
                DownloadManager.getInstance().download(bean.id, DownloadUtil.getGlobalDownloadListener(getActivity()));
                switch (bean.status) {
                    case 190:
                    case 191:
                    case 192:
                    case 194:
                    case 196:
                        // If pauseWithoutConfirm is set (it is copied in by progress callbacks),
                        // the download pauses at once. Otherwise it pauses only from the dialog's
                        // OK button.
                        if (!bean.pauseWithoutConfirm) {
                            SCustomDialog dialog = new SCustomDialog();
                            dialog.context = getContext();
                            dialog.messageText = ResUtil.getString(R.string.download_pause_confirm);
                            dialog.confirmListener = new SCustomDialog.CustomClickListener() {
                                @Override
                                public void onClick(SCustomDialog dialog) {
                                    Log.i("DownloadListActivity", "status running, pause download");
                                    DownloadManager.getInstance().pause(bean.id);
                                    dialog.dismiss();
                                }
                            };
                            dialog.confirmText = ResUtil.getString(R.string.base_ok);
                            dialog.cancelListener = new SCustomDialog.CustomClickListener() {
                                @Override
                                public void onClick(SCustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            };
                            dialog.cancelText = ResUtil.getString(R.string.base_cancel);
                            dialog.trackShow();
                        } else {
                            Log.i("DownloadListActivity", "status running, pause download");
                            DownloadManager.getInstance().pause(bean.id);
                        }
                        break;

                    case 193:
                    case 195:
                    case 400:
                        Log.i("DownloadListActivity", "status paused or failed, resume download");
                        DownloadManager downloadManager = DownloadManager.getInstance();
                        int[] ids = {bean.id};
                        // If the manager has no downloadService, the resume is sent as a command
                        // bundle carrying the ids. If it has one, a ResumeDownloadTask runs on the
                        // manager's executor instead.
                        if (downloadManager.downloadService == null) {
                            // 服务未连接时，通过命令恢复下载
                            Bundle bundle = new Bundle();
                            bundle.putInt("action", 3);
                            bundle.putIntArray("download_ids", ids);
                            downloadManager.sendCommand(bundle);
                        } else {
                            downloadManager.executor.execute(new ResumeDownloadTask(downloadManager, ids));
                        }
                        break;

                    case 200:
                        // If the mimeType contains "image", the gallery activity opens through an
                        // implicit action, with the whole list and this bean's index. Every other
                        // bean, including one with a null mimeType, is played through
                        // DownloadHelper.
                        if (bean.mimeType != null && bean.mimeType.contains("image")) {
                            Intent intent = new Intent("sing.starmakerinteractive.starmaker.downloader.gallery");
                            intent.putParcelableArrayListExtra("info", downloadList);
                            intent.putExtra("position", downloadList.indexOf(bean));
                            MyFileListFragment.this.startActivity(intent);
                        } else {
                            DownloadHelper.play(view.getContext(), bean);
                            AnalyticsUtil.logEvent("myfile_play");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (downloadList == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // Leaving edit mode clears every selection, redraws the rows without marks, hides the edit
        // and bottom layouts and calls viewPager.setScanScroll(true). Outside edit mode, back
        // shows the exit dialog rather than closing.
        if (editMode) {
            for (DownloadBean bean : downloadList) {
                bean.selected = false;
            }
            editMode = false;
            adapter.notifyDataSetChanged();
            editLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            viewPager.setScanScroll(true);
        } else {
            FragmentActivity activity = getActivity();
            ExecutorService executorService = AppApplication.executor;
            new SExitDialog().showDialog(activity, "SExitDialog");
        }
    }

    /**
     * Keeps downloadList in step with DownloadManager. The list only gains beans with status 200,
     * either from a full reload or from a status change for an id that is not listed yet.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadListLoaded(DownloadQuery query, final List<DownloadBean> beans) {
            super.onDownloadListLoaded(query, beans);
            Log.i("DownloadListActivity", "list loaded, size=" + beans.size());

            // A load replaces the contents instead of merging them. It keeps only beans with
            // status 200 and sets the empty view to match the result.
            downloadList.clear();
            for (DownloadBean bean : beans) {
                if (bean.status == 200) {
                    downloadList.add(bean);
                }
            }
            if (downloadList.size() > 0) {
                v_download_empty.setVisibility(View.GONE);
            } else {
                v_download_empty.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            if (null != downloadList) {
                for (final DownloadBean bean : downloadList) {
                    if (bean.status != 193 && bean.status != 400 && bean.status != 200) {
                        DownloadManager.getInstance().download(bean.id, DownloadUtil.getGlobalDownloadListener(getActivity()));
                    }
                }
            }
        }


        @Override
        public void onDownloadProgressChanged(final DownloadBean bean) {
            super.onDownloadProgressChanged(bean);
            if (null == downloadList)
                return;
            // Progress updates copy sizes and pauseWithoutConfirm onto each listed bean with the
            // same id. They do not notify the adapter, so the rows change only on their next
            // redraw.
            for (DownloadBean downloadBean : downloadList) {
                if (bean.id == downloadBean.id) {
                    downloadBean.currentSize = bean.currentSize;
                    downloadBean.totalSize = bean.totalSize;
                    downloadBean.pauseWithoutConfirm = bean.pauseWithoutConfirm;
                }
            }
        }

        @Override
        public void onDownloadStatusChanged(final DownloadBean bean) {
            super.onDownloadStatusChanged(bean);
            if (null == downloadList)
                return;
            boolean exists = false;
            for (DownloadBean downloadBean : downloadList) {
                if (bean.id == downloadBean.id) {
                    exists = true;
                    break;
                }
            }
            // A status change for an id not yet listed is inserted at the front, but only when its
            // status is 200. Beans already listed keep their old fields, and the adapter is
            // refreshed either way.
            if (!exists && bean.status == 200) {
                downloadList.add(0, bean);
                v_download_empty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 恢复Activity时，滚动到之前的位置
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && lv_download_list != null) {
            // The key and default match onSaveInstanceState, so a missing key restores position 0.
            final int position = savedInstanceState.getInt("current_position", 0);
            // Posted so the selection is applied after the list has had a chance to lay out. It
            // selects the saved first-visible position, and any failure is ignored.
            lv_download_list.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        lv_download_list.setSelection(position);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消下载监听
        DownloadManager.getInstance().removeListener(downloadListener);
        AdSlot adLoader = this.adLoader;
        if (adLoader != null) {
            NativeAd nativeAd = adLoader.nativeAd;
            // The native ad is destroyed once and its references cleared, so a second call finds
            // nativeAd null. The listener is cleared even when no ad loaded.
            if (nativeAd != null) {
                nativeAd.destroy();
                adLoader.nativeAd = null;
                adLoader.nativeAdView = null;
            }
            adLoader.listener = null;
        }
    }

    //收到下载相关事件时重新查询列表
    @Override
    public void onEvent(EventMessage message) {
        // Both events re-run the full query. The answer arrives through onDownloadListLoaded,
        // which rebuilds downloadList.
        switch (message.getId()) {
            case EventConstants.EVT_PAGE_DOWNLOAD_RENAME:
                DownloadManager.getInstance().query(new DownloadQuery());
                break;
            case EventConstants.EVT_GLOBAL_DOWNLOAD_LIST_DELETE:
                DownloadManager.getInstance().query(new DownloadQuery());
                break;
        }
    }

    //保存当前位置
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // getFirstVisiblePosition counts the header row, and setSelection in onActivityCreated
        // uses the same ListView positions, so the saved position restores to the same row.
        outState.putInt("current_position", lv_download_list.getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it logs a view. An ad is requested only when the
        // remote switch is on, the list is non-empty and no AdSlot exists yet.
        if (isVisibleToUser) {
            AnalyticsUtil.logEvent("myfile_pv");

            boolean enabled = RemoteConfig.getInstance().getBoolean("ad_myfile_switch");
            if (enabled) {
                if (downloadList != null && downloadList.size() > 0) {
                    if (adLoader == null) {
                        AnalyticsUtil.logEvent("myfile_list_ad", "ad_request");
                        // 5 * 60 * 1000 = 300000 ms. If the current time is more than that past
                        // AdConfigHolder.getTimestamp for this key, the count is reset before it
                        // is checked against 2.
                        long cacheTime = 5 * 60 * 1000;
                        if (System.currentTimeMillis() - AdConfigHolder.getTimestamp("myfile_list_show_time") > cacheTime) {
                            AdConfigHolder.resetCount("myfile_list_show_time");
                        }
                        // The ad loads only when isCountReached returns false, and the show time is
                        // marked before loading starts.
                        boolean limitReached = AdConfigHolder.isCountReached("myfile_list_show_time", 2);
                        if (!limitReached) {
                            AdConfigHolder.increaseCount("myfile_list_show_time");
                            Logger.debug("load loadAdView...");
                            // The container is emptied before the new slot attaches to it, and the
                            // slot's FileListAdListener is built with this fragment.
                            fl_ad_container.removeAllViews();
                            adLoader = new AdSlot();
                            adLoader.setUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                            adLoader.attachTo(fl_ad_container);
                            adLoader.listener = new FileListAdListener(this);
                        } else {
                            AnalyticsUtil.logEvent("myfile_list_ad", "ad_request_none");
                        }
                    }
                }
            }
        }
    }


    /**
     * Renders downloadList as rows. Positions here exclude the ListView header.
     */
    public class DownloadListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null or empty list yields 0 rows.
            if (downloadList == null || downloadList.size() == defaultValue) {
                return defaultValue;
            }
            return downloadList.size();
        }

        @Override
        public Object getItem(int position) {
            if (downloadList == null) {
                return null;
            }
            return downloadList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadHolder holder = null;
            // A new row is inflated and its DownloadHolder stored as the view's tag, while a
            // recycled row reuses the holder from its tag. The item click handler reads the same
            // tag back.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list_item, parent, false);
                holder = new DownloadHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DownloadHolder) convertView.getTag();
            }
            DownloadBean bean = downloadList.get(position);

            try {
                // The display data comes from bean.extra, parsed as JSON into VideoInfo. A null
                // result skips the fill. A parse error or a null type is caught and printed, and
                // the selection mark below is still set.
                VideoInfo videoInfo = JSON.parseObject(bean.extra, VideoInfo.class);
                if (videoInfo != null) {
                    holder.tv_username.setText(videoInfo.name);
                    holder.tv_content.setText(videoInfo.content);
                    ImageUtil.loadUrl(holder.esv_header, videoInfo.avatar);
                    ImageUtil.loadUrl(holder.riv_download_item, videoInfo.poster, R.color.gallery_text_color);
                    // Only the exact type "audio" picks the audio icon; any other type shows the
                    // video icon.
                    if (videoInfo.type.equals("audio")) {
                        holder.iv_status.setImageResource(R.drawable.my_file_audio);
                    } else {
                        holder.iv_status.setImageResource(R.drawable.my_file_video);
                    }
                    if (editMode) {
                        holder.iv_download_list_item.setVisibility(View.VISIBLE);
                        holder.iv_download_list_item.setSelected(bean.selected);
                    } else {
                        holder.iv_download_list_item.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The mark carries its bean as its tag and shows bean.selected whether or not the JSON
            // fill succeeded.
            holder.iv_download_list_item.setTag(bean);
            holder.iv_download_list_item.setSelected(bean.selected);
            // A new listener is set on each bind so it captures this row's position. The bean is
            // read from downloadList when the click happens.
            holder.iv_my_file_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadBean bean = downloadList.get(position);
                    SMenuDialog dialog = new SMenuDialog(getContext());
                    int direction = 1;
                    dialog.selectedIndex = 1;
                    // The menu lists play, convert, share and delete in that order.
                    // FileItemClickListener is given the same list and the bean.
                    final ArrayList<String> datas = new ArrayList<String>();
                    datas.add(getString(R.string.my_file_item_play));
                    datas.add(getString(R.string.convert));
                    datas.add(getString(R.string.share));
                    datas.add(getString(R.string.delete));
                    FileItemClickListener clickListener = new FileItemClickListener(MyFileListFragment.this, datas, bean);
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    SMenuDialog.MenuAdapter menuAdapter = dialog.adapter;
                    menuAdapter.items.clear();
                    menuAdapter.items.addAll(datas);
                    menuAdapter.notifyDataSetChanged();
                    dialog.listView.setOnItemClickListener(new MenuItemClickListener(dialog, clickListener));
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    // measure(0, 0) passes UNSPECIFIED specs, so the content and each menu row are
                    // measured at their natural size. The rows' heights are summed into
                    // listHeight.
                    dialog.getContentView().measure(0, 0);
                    // 计算菜单列表的总高度
                    ListView listView = dialog.listView;
                    ListAdapter listAdapter = listView.getAdapter();
                    int listHeight = 0;
                    if (listAdapter != null) {
                        for (int i = 0; i < listAdapter.getCount(); i++) {
                            View itemView = listAdapter.getView(i, null, listView);
                            itemView.measure(0, 0);
                            listHeight += itemView.getMeasuredHeight();
                        }
                    }
                    int screenHeight = DensityUtil.getScreenHeight();
                    int height = v.getHeight();
                    v.getHeight();
                    dialog.getContentView().getMeasuredWidth();
                    // popupBottom estimates where the menu would end if shown below the button.
                    // For example, a 40 px button at y 1000 with a 400 px menu gives 30 + 1000 +
                    // 400 = 1430. On a 1920 px screen the menu then drops down, shifted up by 10
                    // px; otherwise it is offset by -(400 + 40) to sit above the button.
                    int popupBottom = height * 3 / 4 + (location[1] + listHeight);
                    int gravity = Gravity.END;
                    // 下方空间足够时向下弹出，否则向上弹出
                    if (screenHeight > popupBottom) {
                        // Gravity is START for left-to-right layouts and END for right-to-left.
                        // direction records the side the menu opens toward, for the animation
                        // pivot: 2 below in LTR, 1 below in RTL, 4 above in LTR and 3 above in
                        // RTL.
                        dialog.showAsDropDown(v, 0, -height / 4, !AdConfigHolder.isRtl() ? Gravity.START : gravity);
                        if (!AdConfigHolder.isRtl()) {
                            direction = 2;
                        }
                    } else {
                        dialog.showAsDropDown(v, 0, -listHeight - height, !AdConfigHolder.isRtl() ? Gravity.START : gravity);
                        direction = AdConfigHolder.isRtl() ? 3 : 4;
                    }
                    // The animator is attached only when the dialog has no animTarget yet. It is
                    // posted to the content view's queue rather than run at once.
                    if (dialog.animTarget == null) {
                        View contentView = dialog.getContentView();
                        SMenuDialog.MenuAnimTarget popupAnimation = dialog.new MenuAnimTarget(contentView);
                        dialog.animTarget = popupAnimation;
                        popupAnimation.pivotMode = direction;
                        contentView.post(new MenuPopupAnimator(popupAnimation));
                    }
                }
            });
            // Repeats the mark setup outside the try, so edit mode still decides whether the mark
            // is visible when parsing fails.
            if (editMode) {
                holder.iv_download_list_item.setVisibility(View.VISIBLE);
                holder.iv_download_list_item.setSelected(bean.selected);
            } else {
                holder.iv_download_list_item.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds the views of one row. MyFileListFragment$DownloadHolder$$ViewBinder assigns these
     * fields directly, so they must not be private.
     */
    public static class DownloadHolder {
        @Bind(R.id.ll_download_list)
        public LinearLayout ll_download_list;

        @Bind(R.id.esv_header)
        public ImageView esv_header;
        @Bind(R.id.riv_download_item)
        public ImageView riv_download_item;
        @Bind(R.id.iv_download_list_item)
        public ImageView iv_download_list_item;
        @Bind(R.id.tv_username)
        public TextView tv_username;
        @Bind(R.id.tv_content)
        public TextView tv_content;
        @Bind(R.id.iv_my_file_more)
        public ImageView iv_my_file_more;
        @Bind(R.id.iv_status)
        public ImageView iv_status;

        public DownloadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
