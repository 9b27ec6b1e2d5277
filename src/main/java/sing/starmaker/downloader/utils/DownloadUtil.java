/*
 * Builds download requests for the download manager, shows the dialogs around them and reacts to
 * the manager's callbacks. The addRequest overloads derive a local file path and MIME type, attach
 * the listener from getGlobalDownloadListener and hand the request to DownloadManager. That
 * listener either adds the request directly or, when asked about the network, opens
 * confirmNetwork. confirmDownload lets the user rename the file, and a negative add result other
 * than -2 leads on to downloadExistDialog, which offers overwriting. The static customDialog and
 * isConfirmDialogShow are shared across these calls, and each of the three dialogs resets
 * isConfirmDialogShow to true when dismissed.
 */
package sing.starmaker.downloader.utils;

import common.FilePathUtil;

import common.AdConfigHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConfigHolder;

import com.alibaba.fastjson.JSON;
import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;
import com.hot.downloader.DownloadRequest;

import common.DensityUtil;
import common.Logger;
import common.ResUtil;
import common.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.widget.XToast;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.VideoInfo;

import common.DirUtil;

import download.DownloadAddCallback;
import download.DownloadHelper;
import download.DownloadListener;
import download.NetworkConfirmHolder;

/**
 * 描述: 下载工具类
 */

public class DownloadUtil {


    /**
     * Holds the dialog currently shown by confirmDownload or downloadExistDialog, so
     * updateDownloadPath can refresh it and dismiss handlers can hide its keyboard; those handlers
     * set it back to null.
     */
    public static SCustomDialog customDialog;
    //是否显示弹窗，主要用来控制弹窗上有没有保存路径
    public static boolean isConfirmDialogShow = true;


    /**
     * 创建下载request
     * data 信息
     * isConfirmDialogShow 是否出现弹窗
     */
    public static void addRequest(final Context context, final String url, final String contentDisposition, final String mimeType, String data, boolean isConfirmDialogShow) {
        // Stored statically because confirmDownload reads it later to decide whether the save-path
        // row is shown and whether the path is rebuilt from the edited name.
        DownloadUtil.isConfirmDialogShow = isConfirmDialogShow;
        // Prepares DirUtil before any local path is derived from it.
        if (!DirUtil.isReady()) {
            DirUtil.prepare();
        }

        try {
            VideoInfo videoInfo = JSON.parseObject(data, VideoInfo.class);
            // 结果未使用，解析失败时只打印异常
            videoInfo.type.equals("audio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DownloadRequest downloadRequest = new DownloadRequest(url);

        Pattern patternContentFile = DownloadHelper.URL_PATTERN;
        // The guessed name is used only for its extension; the stored name is built from the URL's
        // MD5 hex and that extension rather than from the guessed name itself.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        String md5 = "";
        try {
            // If MD5 is unavailable the exception is printed and md5 stays empty.
            MessageDigest mdInst = MessageDigest.getInstance("md5");
            byte[] mdMessageDigest = mdInst.digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : mdMessageDigest) {
                // Masking turns the signed byte into 0..255, and values below 16 get a leading
                // zero so every byte yields two hex digits, e.g. byte 5 gives "05" and byte -1
                // gives "ff", for a 32-character string from the 16-byte digest.
                int i = b & 0xFF;
                if (i < 0x10 && i >= 0) {
                    sb.append("0" + Integer.toHexString(i));
                } else {
                    sb.append(Integer.toHexString(i));
                }

            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Default extension, kept when the guessed name has no usable one.
        String suffix = ".bin";

        if (fileName != null && fileName.endsWith(".bin")) {
            fileName = FilePathUtil.fileNameWithSuffix(md5, suffix);
        } else {
            // The last dot must not be the final character: "song.mp3" yields ".mp3", while
            // "clip." or "clip" leave ".bin".
            int i = fileName.lastIndexOf('.');
            if (i > -1 && i < fileName.length() - 1) {
                suffix = fileName.substring(i);
            }
            fileName = FilePathUtil.fileNameWithSuffix(md5, suffix);
        }

        // Resolves the name against the download directory through DownloadHelper.
        downloadRequest.filePath = DownloadHelper.toLocalPath(fileName);


        // This overload stores the caller's data in infoData, whereas the other addRequest
        // overloads use extraData.
        downloadRequest.infoData = data;

        // The MIME type comes from the file's extension when a Content-Disposition is given or no
        // MIME type was passed; if that yields nothing or "application/unknown", the caller's MIME
        // type is used instead.
        if (!TextUtils.isEmpty(contentDisposition) || TextUtils.isEmpty(mimeType)) {
            downloadRequest.mimeType = DownloadHelper.getMimeType(downloadRequest.filePath);
        }
        if (TextUtils.isEmpty(downloadRequest.mimeType) || "application/unknown".equals(downloadRequest.mimeType)) {
            downloadRequest.mimeType = mimeType;
        }


        // The listener decides what happens once the manager asks for confirmation; see
        // getGlobalDownloadListener.
        downloadRequest.downloadListener = getGlobalDownloadListener(context);
        DownloadManager.getInstance().add(downloadRequest);
    }


    /**
     * 创建下载request
     */
    public static void addRequest(final Context context, final String url, final String contentDisposition, final String mimeType, String data) {

        if (!DirUtil.isReady()) {
            DirUtil.prepare();
        }
        // Unlike the boolean overload, this one always asks for the save-path row to be shown in
        // the confirm dialog.
        isConfirmDialogShow = true;
        final DownloadRequest downloadRequest = new DownloadRequest(url);

        // Here the guessed file name is used directly rather than replaced by an MD5-based one.
        downloadRequest.filePath = DownloadHelper.toLocalPath(DownloadHelper.guessFileName(url, contentDisposition, mimeType));


        // Same MIME selection as in the boolean overload.
        if (!TextUtils.isEmpty(contentDisposition) || TextUtils.isEmpty(mimeType)) {
            downloadRequest.mimeType = DownloadHelper.getMimeType(downloadRequest.filePath);
        }
        if (TextUtils.isEmpty(downloadRequest.mimeType) || "application/unknown".equals(downloadRequest.mimeType)) {
            downloadRequest.mimeType = mimeType;
        }

        downloadRequest.extraData = data;
        downloadRequest.downloadListener = getGlobalDownloadListener(context);
        DownloadManager.getInstance().add(downloadRequest);
    }


    /**
     * 创建下载request
     * downloadFileName 指定下载文件的名称
     */
    public static void addRequest(final Context context, final String url, final String contentDisposition, final String mimeType, String data, String downloadFileName) {

        if (!DirUtil.isReady()) {
            DirUtil.prepare();
        }

        isConfirmDialogShow = true;
        final DownloadRequest downloadRequest = new DownloadRequest(url);

        // An empty downloadFileName falls back to the name guessed from the URL,
        // Content-Disposition and MIME type.
        if (TextUtils.isEmpty(downloadFileName)) {
            downloadRequest.filePath = DownloadHelper.toLocalPath(DownloadHelper.guessFileName(url, contentDisposition, mimeType));
        } else {
            downloadRequest.filePath = DownloadHelper.toLocalPath(downloadFileName);
        }

        if (!TextUtils.isEmpty(contentDisposition) || TextUtils.isEmpty(mimeType)) {
            downloadRequest.mimeType = DownloadHelper.getMimeType(downloadRequest.filePath);
        }
        if (TextUtils.isEmpty(downloadRequest.mimeType) || "application/unknown".equals(downloadRequest.mimeType)) {
            downloadRequest.mimeType = mimeType;
        }

        downloadRequest.extraData = data;
        downloadRequest.downloadListener = getGlobalDownloadListener(context);
        DownloadManager.getInstance().add(downloadRequest);
    }

    /**
     * 确认下载
     */
    public static void confirmDownload(final Context context, final DownloadRequest downloadRequest, final DownloadAddCallback callback) {
        // The dialog is shown only for a live Activity; for any other context, or a finishing
        // Activity, the callback is cancelled at once in the final else.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            // A request without a MIME type is not offered to the user and is cancelled.
            if (downloadRequest == null || downloadRequest.mimeType == null) {
                callback.cancel();
                return;
            }
            SCustomDialog builder = new SCustomDialog();
            builder.context = context;
            builder.contentMargin = DensityUtil.dp(25.0F);
            // Whenever this dialog is dismissed, the callback is cancelled, the keyboard is hidden
            // and the shared flag is restored for the next request.
            builder.dismissListener = new SCustomDialog.CustomDismissListener() {
                @Override
                public void onDismiss() {
                    callback.cancel();
                    if (customDialog != null && customDialog.rootView != null) {
                        ViewUtil.hideSoftInput(customDialog.rootView);
                    }
                    customDialog = null;
                    isConfirmDialogShow = true;
                }
            };

            View view = ResUtil.inflate(R.layout.s_dialog_download_view);

            final TextView textChange = view.findViewById(R.id.tv_download_file);
            final EditText editText = view.findViewById(R.id.et_download_file);
            TextView textPath = view.findViewById(R.id.tv_download_path);
            TextView textFileSize = view.findViewById(R.id.tv_file_size);
            LinearLayout thirdParty = view.findViewById(R.id.ll_download_third_party);
            TextView thirdPartyText = view.findViewById(R.id.tv_download_third_party);
            ImageView ivThirdParty = view.findViewById(R.id.iv_download_third_party);

            // When addRequest was called with isConfirmDialogShow false, the save-path row is
            // hidden and the confirm handler below keeps the request's original filePath.
            if (!isConfirmDialogShow) {
                view.findViewById(R.id.flayout_download_path).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.flayout_download_path).setVisibility(View.VISIBLE);
            }

            ImageView ivAllow = view.findViewById(R.id.iv_allow);

            // In right-to-left layouts the arrow is flipped and the path text is right-aligned.
            if (AdConfigHolder.isRtl()) {
                ivAllow.setRotation(180);
                textPath.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }


            textPath.setText(DirUtil.getDownloadPath());
            // Tapping the save-path row only dismisses the keyboard here.
            view.findViewById(R.id.layout_save_path).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtil.hideSoftInput(view);
                }
            });
            // Tapping the file name swaps the label for the editable field and selects the part
            // before the last dot, e.g. "song.mp3" selects "song" so typing keeps the extension; a
            // name with no dot or only a leading dot is fully selected.
            textChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String text = editText.getEditableText().toString();
                    int i = text.lastIndexOf('.');
                    if (i > 0) {
                        editText.setSelection(0, i);
                    } else {
                        editText.selectAll();
                    }
                    textChange.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                    // The input method service comes from the context in AppConfigHolder; focus is
                    // requested again after focusability is enabled, before the keyboard is shown.
                    InputMethodManager imm = (InputMethodManager) AppConfigHolder.getInstance().context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });

            builder.customView = view;
            // The request's current fileName prefills both the label and the edit field.
            final String downloadFileName = downloadRequest.fileName;
            textChange.setText(downloadFileName);
            editText.setText(downloadFileName);

            builder.cancelListener = new SCustomDialog.CustomClickListener() {
                @Override
                public void onClick(SCustomDialog baseDialog) {
                    baseDialog.dismiss();
                }
            };
            builder.cancelText = ResUtil.getString(R.string.base_cancel);

            builder.confirmTextColor = ResUtil.getColor(R.color.dialog_button_confirm_color);
            builder.confirmListener = new SCustomDialog.CustomClickListener() {
                @Override
                public void onClick(SCustomDialog dialog) {
                    // An empty name or a lone dot (after trimming) is rejected with a toast and
                    // the dialog stays open.
                    if (TextUtils.isEmpty(editText.getText().toString()) || editText.getText().toString().trim().equals(".")) {
                        XToast.showToast(context.getResources().getString(R.string.dialog_download_title_empty));
                        return;
                    }
                    if (dialog != null && dialog.rootView != null) {
                        ViewUtil.hideSoftInput(dialog.rootView);
                    }
                    String newDownloadName = editText.getText().toString();
                    // The edited name always replaces fileName, but the full path is rebuilt under
                    // the download directory only when the save-path row was shown; the MIME type
                    // is then derived again from the resulting path.
                    downloadRequest.fileName = newDownloadName;
                    if (isConfirmDialogShow) {
                        downloadRequest.filePath = new File(DirUtil.getDownloadPath(), newDownloadName).toString();
                    }
                    downloadRequest.mimeType = DownloadHelper.getMimeType(downloadRequest.filePath);
                    if (TextUtils.isEmpty(newDownloadName)) {
                        XToast.showToast(R.string.menu_addbookmark_title_not_none);
                        return;
                    }
                    // Logs the text after the last dot as the file type, e.g. "mix.tar.gz" logs
                    // "gz"; analytics exceptions are ignored.
                    if (newDownloadName.contains(".")) {
                        try {
                            AnalyticsUtil.logEvent("download_file", "download_file_type", newDownloadName.substring(newDownloadName.lastIndexOf(".") + 1));
                        } catch (Exception e) {
                        }
                    }
                    dialog.dismiss();
                    // Result codes as handled here: -2 shows the no-space toast, any other
                    // negative value opens downloadExistDialog to offer overwriting, a positive
                    // value shows the start toast off Wi-Fi, and zero does nothing further.
                    int add = callback.add(downloadRequest);
                    if (add < 0) {
                        if (add != -2) {
                            downloadExistDialog(context, downloadRequest, callback);
                        } else {
                            XToast.showToast(R.string.msg_no_enough_space);
                        }
                    } else if (add > 0) {
                        if (!DownloadHelper.isWifi()) {
                            showToast(context);
                        }
                    }
                }
            };
            builder.confirmText = ResUtil.getString(R.string.base_download);

            // Published so updateDownloadPath can change the shown path while this dialog is open.
            customDialog = builder;
            builder.trackShow();

            final String sizeText = ResUtil.getString(R.string.dialog_download_size);
            // The size lookup runs on AppApplication.executor and may outlast the dialog, so the
            // size view is held only weakly.
            final WeakReference<TextView> reference = new WeakReference<>(textFileSize);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (reference != null) {

                        // Size stays -1 if the URL is empty, the connection fails or the response
                        // is not 200; a 200 without Content-Length gives 0.
                        long size = -1;
                        String url = downloadRequest.url;
                        Pattern urlPattern = DownloadHelper.URL_PATTERN;
                        if (!TextUtils.isEmpty(url)) {
                            HttpURLConnection urlConnection = null;
                            try {
                                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                                // 10 * 1000 ms bounds the connection attempt to ten seconds.
                                urlConnection.setConnectTimeout(10 * 1000);
                                urlConnection.setRequestMethod("HEAD");
                                urlConnection.setRequestMethod("GET");
                                urlConnection.connect();
                                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    String contentLength = urlConnection.getHeaderField("Content-Length");
                                    String contentType = urlConnection.getHeaderField("Content-Type");
                                    String contentDisposition = urlConnection.getHeaderField("Content-Disposition");
                                    if (!TextUtils.isEmpty(contentLength)) {
                                        // A non-numeric header throws here, and the generic catch
                                        // below then leaves size at -1.
                                        size = Long.parseLong(contentLength);
                                    } else {
                                        size = 0;
                                    }
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (urlConnection != null) {
                                    // Disconnects in every outcome so the connection is released.
                                    urlConnection.disconnect();
                                }
                            }
                        }

                        final long finalSize = size;
                        final String convertSize = DownloadHelper.formatSize(size);
                        // If the view has been collected, nothing is updated.
                        final TextView textView = reference.get();
                        if (textView == null) {
                            return;
                        }
                        // Posting moves the update onto the view's UI thread; only a positive size
                        // is shown, so -1 or 0 hides the size row.
                        textView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (finalSize > 0) {
                                        textView.setVisibility(View.VISIBLE);
                                        textView.setText(sizeText + ": " + convertSize);
                                    } else {
                                        textView.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    Logger.logError(e);
                                    textView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            };
            AppApplication.executor.execute(runnable);

        } else {
            callback.cancel();
        }

    }

    /**
     * 弹窗确认
     *
     * @param context   context
     * @param bean      信息封装类
     * @param confirmer 弹窗确认类
     */
    public static void confirmNetwork(final Context context, final DownloadBean bean, final NetworkConfirmHolder confirmer) {
        // Unlike the other two dialogs this one is not stored in customDialog, so
        // updateDownloadPath never touches it.
        SCustomDialog builder = new SCustomDialog();
        builder.context = context;
        // Dismissing without pressing continue cancels the task because confirmed is still false;
        // continue sets confirmed before resuming, so if the following dismissal reaches this
        // listener it leaves the task running.
        builder.dismissListener = new SCustomDialog.CustomDismissListener() {
            @Override
            public void onDismiss() {
                //未点击继续时取消下载任务
                if (!confirmer.confirmed && confirmer.task != null) {
                    try {
                        confirmer.task.cancel();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                isConfirmDialogShow = true;
            }
        };
        String titleInfo = ResUtil.getString(R.string.download_network_confirm);
        builder.messageText = titleInfo;
        builder.cancelListener = new SCustomDialog.CustomClickListener() {
            @Override
            public void onClick(SCustomDialog dialog) {
                dialog.dismiss();
            }
        };
        builder.cancelText = ResUtil.getString(R.string.base_cancel);
        String confirmStr = ResUtil.getString(R.string.base_continue);
        builder.confirmListener = new SCustomDialog.CustomClickListener() {
            @Override
            public void onClick(SCustomDialog dialog) {

                //确认后继续下载
                if (confirmer.task != null) {
                    try {
                        confirmer.confirmed = true;
                        confirmer.task.resume();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
                // The start toast appears only when bean.currentSize is 0, so a task that already
                // has progress gets none.
                if (bean.currentSize == 0) {
                    showToast(context);
                }
            }
        };
        builder.confirmText = confirmStr;
        builder.trackShow();
    }


    /**
     * 下载进行确认
     */
    public static void downloadExistDialog(final Context context, final DownloadRequest downloadRequest, final DownloadAddCallback callback) {
        SCustomDialog builder = new SCustomDialog();
        builder.context = context;
        builder.contentMargin = DensityUtil.dp(25.0F);
        builder.dismissListener = new SCustomDialog.CustomDismissListener() {
            @Override
            public void onDismiss() {
                callback.cancel();
                if (customDialog != null && customDialog.rootView != null) {
                    ViewUtil.hideSoftInput(customDialog.rootView);
                }
                customDialog = null;
                isConfirmDialogShow = true;
            }
        };
        // Titled with the conflicting file name and asks whether to download anyway.
        builder.titleText = downloadRequest.fileName;
        builder.messageText = ResUtil.getString(R.string.download_exist_alert);
        builder.cancelListener = new SCustomDialog.CustomClickListener() {
            @Override
            public void onClick(SCustomDialog dialog) {
                dialog.dismiss();
                customDialog = null;
            }
        };
        builder.cancelText = ResUtil.getString(R.string.base_cancel);
        builder.confirmListener = new SCustomDialog.CustomClickListener() {
            @Override
            public void onClick(SCustomDialog dialog) {
                // Marks the request to overwrite the existing file, derives the MIME type again
                // from filePath and adds it once more, then shows the start toast off Wi-Fi.
                downloadRequest.overwrite = true;
                downloadRequest.mimeType = DownloadHelper.getMimeType(downloadRequest.filePath);
                callback.add(downloadRequest);
                dialog.dismiss();
                customDialog = null;
                if (!DownloadHelper.isWifi()) {
                    showToast(context);
                }
            }
        };
        builder.confirmText = ResUtil.getString(R.string.base_download);
        // Becomes the dialog that the dismiss handlers and updateDownloadPath refer to.
        customDialog = builder;
        builder.trackShow();
    }

    /**
     * 更新一下下载到的路径
     */
    public static void updateDownloadPath() {
        // Does nothing unless a dialog is stored and its view exists, and also when that view has
        // no path label.
        if (DownloadUtil.customDialog != null && DownloadUtil.customDialog.rootView != null) {
            TextView textView = DownloadUtil.customDialog.rootView.findViewById(R.id.tv_download_path);
            if (textView != null) {
                textView.setText(DirUtil.getDownloadPath());
            }
        }
    }


    /**
     * 弹出 开始下载的 toast
     */
    public static void showToast(final Context context) {
        try {
            // Exceptions while showing the toast are printed and do not reach the caller.
            XToast.showToast(R.string.download_toast_start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 简单的下载request
     */
    public static void startSimpleRequest(final Context context, String url, String data) {

        // A null URL is ignored; no Content-Disposition or MIME type is passed, so the MIME type
        // is derived from the MD5-based file name and the save-path row is shown.
        if (url == null) {
            return;
        }
        addRequest(context, url, null, null, data, true);
    }

    /**
     * 简单的下载request
     * isConfirmDialogShow 是否显示弹窗
     */
    public static void startSimpleRequest(final Context context, String url, String data, boolean isConfirmDialogShow) {

        // Same as above, but lets the caller hide the save-path row in the confirm dialog.
        if (url == null) {
            return;
        }
        addRequest(context, url, null, null, data, isConfirmDialogShow);
    }


    /**
     * 获取回调
     */
    public static DownloadListener getGlobalDownloadListener(final Context context) {
        // Each call builds a new listener bound to the given context.
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadAddConfirm(DownloadRequest request, DownloadAddCallback addConfirmer) {

                // This path adds the request without showing confirmDownload: a negative result is
                // retried once with overwrite set, and a positive one shows the start toast off
                // Wi-Fi.
                if (request == null || addConfirmer == null) {
                    return;
                }
                request.fileName = request.fileName;
                request.mimeType = DownloadHelper.getMimeType(request.filePath);
                int ret = addConfirmer.add(request);
                if (ret < 0) {
                    request.overwrite = true;
                    request.mimeType = DownloadHelper.getMimeType(request.filePath);
                    addConfirmer.add(request);
                } else if (ret > 0) {
                    if (!DownloadHelper.isWifi()) {
                        showToast(context);
                    }
                }
            }

            @Override
            public void onDownloadNetworkConfirm(final DownloadBean bean, final NetworkConfirmHolder confirmer) {
                // Null arguments are ignored; otherwise the user is asked before the download
                // continues.
                if (bean == null || confirmer == null) {
                    return;
                }
                confirmNetwork(context, bean, confirmer);
            }

            @Override
            public void onDownloadStatusChanged(DownloadBean bean) {
                // Acts only on status 200 downloads not yet copied to public storage; MIME types
                // containing "application/vnd.android" are skipped.
                if (bean.status != 200 || bean.copiedToPublic) return;
                String mime = bean.mimeType;
                if (mime != null && mime.contains("application/vnd.android")) {
                    return;
                }
                // The copy runs only on API levels above Q, on the shared executor so the file I/O
                // stays off the calling thread; fileUri is parsed as a URI to locate the file, and
                // failures are printed.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File downloadedFile = new File(new URI(bean.fileUri));
                                FileUtil.copyPrivateToDownload(AppConfigHolder.getInstance().context, downloadedFile.getAbsolutePath(), downloadedFile.getName(), bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    AppApplication.executor.execute(runnable);
                }

            }
        };

        // The listener is tagged with the context's hash code as a string, and the result of
        // setTag is what callers receive.
        return downloadListener.setTag(String.valueOf(context.hashCode()));
    }
}
