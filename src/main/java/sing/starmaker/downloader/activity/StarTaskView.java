/*
 * Shows the progress of the one download started from the download page. addTask serialises the
 * VideoInfo to JSON, keeps it in taskInfo, and passes the same string as the request's extra. The
 * single listener registered with DownloadManager in the constructor matches beans by comparing
 * their extra with taskInfo. It updates the bar on progress, and on status 200 clears taskInfo and
 * posts the success event.
 */
package sing.starmaker.downloader.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;

import download.DownloadListener;

import model.VideoInfo;

import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.DownloadUtil;
import sing.starmaker.downloader.utils.EventUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * Shows the download started from the download page. It is hidden until addTask, and posts
 * EVT_DOWNLOAD_SUCCESS when that download finishes.
 */
public class StarTaskView extends LinearLayout {

    public TextView nameView;
    public ProgressBar progressBar;
    public TextView progressView;
    /**
     * The VideoInfo JSON of the current task; the manager hands it back as the bean's extra.
     */
    public String taskInfo;

    public StarTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_star_task, this);
        nameView = findViewById(R.id.tv_task_name);
        progressBar = findViewById(R.id.pb_task_progress);
        progressView = findViewById(R.id.tv_task_progress);
        setVisibility(GONE);
        // Field initialisers run before the constructor body, so taskListener is already non-null
        // here.
        DownloadManager.getInstance().addListener(taskListener);
    }

    /**
     * Queues the video's source in DownloadManager; confirm asks the user first.
     */
    public void addTask(VideoInfo info, boolean confirm) {
        // This string is the only link to the task. A second addTask replaces it, and callbacks
        // for the earlier task stop matching.
        taskInfo = JSON.toJSONString(info);
        nameView.setText(info.name);
        // Starts at 0 so the previous task's percent does not linger.
        showProgress(0);
        setVisibility(VISIBLE);
        DownloadUtil.startSimpleRequest(getContext(), info.source, taskInfo, confirm);
    }

    public void showProgress(int percent) {
        progressBar.setProgress(percent);
        progressView.setText(percent + "%");
    }

    public final DownloadListener taskListener = new DownloadListener() {
        @Override
        public void onDownloadProgressChanged(DownloadBean bean) {
            if (taskInfo != null && taskInfo.equals(bean.extra) && bean.totalSize > 0) {
                // The totalSize check avoids dividing by zero while the size is unknown. For
                // example, 3000000 of 12000000 gives 300000000 / 12000000 = 25.
                showProgress((int) (bean.currentSize * 100 / bean.totalSize));
            }
        }

        @Override
        public void onDownloadStatusChanged(DownloadBean bean) {
            if (taskInfo != null && taskInfo.equals(bean.extra) && bean.status == 200) {
                // Clearing taskInfo makes later callbacks for this bean fail the match, so the
                // event is posted once per addTask.
                taskInfo = null;
                showProgress(100);
                EventUtil.post(EventConstants.EVT_DOWNLOAD_SUCCESS);
            }
        }
    };
}
