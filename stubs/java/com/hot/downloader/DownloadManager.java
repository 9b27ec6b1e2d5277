// Stand-in for the download library (com.hot.downloader), which cannot be had here.
package com.hot.downloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import download.DownloadAddCallback;
import download.DownloadHelper;
import download.DownloadListener;
import download.NetworkConfirmHolder;
import download.ResumeDownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads over HttpURLConnection into the configured folder, at most maxTaskCount at once, and
 * keeps its beans in a JSON file of the app's files dir. Work asked before init waits for it;
 * listeners hear of changes on the main thread.
 */
public class DownloadManager {
    public static final int PENDING = 190, RUNNING = 192, PAUSED = 193, SUCCESS = 200, FAILED = 400;
    private static final String TAG = "DownloadManager";
    /** Less free space than this in the save folder refuses an add. */
    private static final long MIN_FREE_SPACE = 1024 * 1024;
    private static DownloadManager instance;

    /** Runs the manager's own work in order. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Runs the downloads; null until init ran. */
    public ExecutorService downloadService;
    public Context context;
    public DownloadConfig config;

    private Handler handler;
    private int nextId = 1;
    /** Newest first. */
    private final List<DownloadBean> beans = new ArrayList<>();
    private final List<Runnable> waiting = new ArrayList<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /** The listener given with each download's request or its last download(id, listener). */
    private final Map<Integer, DownloadListener> beanListeners = new ConcurrentHashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Loads the saved beans, goes on with unfinished ones and runs the work held until now. */
    public static void init(Context context, DownloadConfig config) {
        DownloadManager manager = getInstance();
        synchronized (manager) {
            manager.context = context.getApplicationContext();
            manager.config = config;
            manager.handler = new Handler(Looper.getMainLooper());
            manager.load();
            manager.downloadService = Executors.newFixedThreadPool(Math.max(1, config.maxTaskCount));
            for (DownloadBean bean : manager.beans) {
                if (bean.status == PENDING || bean.status == RUNNING) {
                    manager.queue(bean);
                }
            }
            for (Runnable runnable : manager.waiting) {
                manager.executor.execute(runnable);
            }
            manager.waiting.clear();
        }
    }

    /** Adds the request, through its listener's onDownloadAddConfirm when it has one. */
    public void add(final DownloadRequest request) {
        whenReady(() -> {
            if (!new File(request.filePath).isAbsolute()) {
                request.filePath = new File(config.savePath, request.filePath).getPath();
            }
            if (request.fileName == null) {
                request.fileName = new File(request.filePath).getName();
            }
            final DownloadListener listener = request.downloadListener;
            if (listener == null) {
                enqueue(request);
                return;
            }
            final DownloadAddCallback callback = new DownloadAddCallback() {
                @Override
                public int add(DownloadRequest r) {
                    return enqueue(r);
                }

                @Override
                public void cancel() {
                }
            };
            handler.post(() -> listener.onDownloadAddConfirm(request, callback));
        });
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Hands every bean, newest first, to the listeners' onDownloadListLoaded. */
    public void query(final DownloadQuery query) {
        whenReady(() -> {
            final List<DownloadBean> list = new ArrayList<>();
            synchronized (this) {
                for (DownloadBean bean : beans) {
                    list.add(bean.copy());
                }
            }
            handler.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onDownloadListLoaded(query, list);
                }
            });
        });
    }

    /** Starts a paused or failed download again; the listener (if any) hears of it from now on. */
    public void download(final int id, final DownloadListener listener) {
        whenReady(() -> {
            synchronized (this) {
                DownloadBean bean = find(id);
                if (bean == null || bean.status == SUCCESS) {
                    return;
                }
                if (listener != null) {
                    beanListeners.put(id, listener);
                }
                if (bean.status == PAUSED || bean.status == FAILED) {
                    start(bean);
                }
            }
        });
    }

    public void pause(final int id) {
        whenReady(() -> {
            synchronized (this) {
                DownloadBean bean = find(id);
                if (bean != null && (bean.status == PENDING || bean.status == RUNNING)) {
                    bean.status = PAUSED;
                    changed(bean);
                }
            }
        });
    }

    /** Forgets the download (a running one stops); its file stays. */
    public void delete(final int id) {
        whenReady(() -> {
            synchronized (this) {
                DownloadBean bean = find(id);
                if (bean != null) {
                    drop(bean);
                    save();
                }
            }
        });
    }

    /** Action 3 resumes the ids in "download_ids". */
    public void sendCommand(Bundle command) {
        if (command.getInt("action") == 3) {
            new ResumeDownloadTask(this, command.getIntArray("download_ids")).run();
        }
    }

    private synchronized void whenReady(Runnable runnable) {
        if (downloadService == null) {
            waiting.add(runnable);
        } else {
            executor.execute(runnable);
        }
    }

    private synchronized int enqueue(DownloadRequest request) {
        File file = new File(request.filePath);
        if (file.exists() && !request.overwrite) {
            return -1;
        }
        File dir = file.getParentFile();
        dir.mkdirs();
        if (dir.getUsableSpace() < MIN_FREE_SPACE) {
            return -2;
        }
        file.delete();
        DownloadBean bean = new DownloadBean();
        bean.fileUri = file.toURI().toString();
        for (DownloadBean old : new ArrayList<>(beans)) {
            if (bean.fileUri.equals(old.fileUri)) {
                drop(old);
            }
        }
        bean.id = nextId++;
        bean.url = request.url;
        bean.mimeType = request.mimeType;
        bean.extra = request.infoData != null ? request.infoData : request.extraData;
        bean.totalSize = -1;
        beans.add(0, bean);
        if (request.downloadListener != null) {
            beanListeners.put(bean.id, request.downloadListener);
        }
        start(bean);
        return bean.id;
    }

    /** Queues the bean, or when Wi-Fi only and off Wi-Fi pauses it and asks its listener. */
    private synchronized void start(final DownloadBean bean) {
        if (!config.wifiOnly || DownloadHelper.isWifi()) {
            queue(bean);
            return;
        }
        bean.status = PAUSED;
        changed(bean);
        final DownloadListener listener = beanListeners.get(bean.id);
        if (listener == null) {
            return;
        }
        final NetworkConfirmHolder holder = new NetworkConfirmHolder();
        holder.task = new NetworkConfirmHolder.Task() {
            @Override
            public void resume() {
                whenReady(() -> {
                    synchronized (DownloadManager.this) {
                        if (beans.contains(bean) && bean.status == PAUSED) {
                            queue(bean);
                        }
                    }
                });
            }

            @Override
            public void cancel() {
            }
        };
        final DownloadBean snapshot = bean.copy();
        handler.post(() -> listener.onDownloadNetworkConfirm(snapshot, holder));
    }

    private synchronized void queue(final DownloadBean bean) {
        bean.status = PENDING;
        changed(bean);
        downloadService.execute(() -> run(bean));
    }

    /** One download on a worker thread; it goes on from a partial file when the server allows. */
    private void run(DownloadBean bean) {
        synchronized (this) {
            if (bean.status != PENDING) {
                return;
            }
            bean.status = RUNNING;
            changed(bean);
        }
        File file = new File(URI.create(bean.fileUri));
        boolean done = false;
        HttpURLConnection connection = null;
        try {
            long have = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(bean.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + bean.url);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
            }
            long length = connection.getContentLengthLong();
            bean.currentSize = have;
            bean.totalSize = length < 0 ? -1 : have + length;
            String type = connection.getContentType();
            if (bean.mimeType == null && type != null) {
                bean.mimeType = type.split(";")[0].trim();
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int n;
                while (bean.status == RUNNING && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    bean.currentSize += n;
                    if (System.currentTimeMillis() - lastReport > 200) {
                        lastReport = System.currentTimeMillis();
                        progress(bean);
                    }
                }
            }
            done = bean.totalSize < 0 || bean.currentSize >= bean.totalSize;
        } catch (IOException e) {
            Log.w(TAG, "download " + bean.id + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        synchronized (this) {
            if (bean.status != RUNNING) {
                return;
            }
            if (done) {
                bean.totalSize = bean.currentSize;
            }
            bean.status = done ? SUCCESS : FAILED;
            progress(bean);
            changed(bean);
        }
    }

    private DownloadBean find(int id) {
        for (DownloadBean bean : beans) {
            if (bean.id == id) {
                return bean;
            }
        }
        return null;
    }

    /** Removes the bean; a queued or running download of it stops. */
    private void drop(DownloadBean bean) {
        beans.remove(bean);
        beanListeners.remove(bean.id);
        if (bean.status == PENDING || bean.status == RUNNING) {
            bean.status = PAUSED;
        }
    }

    private void changed(DownloadBean bean) {
        save();
        tell(bean, true);
    }

    private void progress(DownloadBean bean) {
        tell(bean, false);
    }

    /** Tells the listeners and the bean's own listener, on the main thread, of a snapshot. */
    private void tell(DownloadBean bean, final boolean statusChanged) {
        final DownloadBean snapshot = bean.copy();
        final DownloadListener own = beanListeners.get(bean.id);
        handler.post(() -> {
            List<DownloadListener> targets = new ArrayList<>(listeners);
            if (own != null && !targets.contains(own)) {
                targets.add(own);
            }
            for (DownloadListener listener : targets) {
                if (statusChanged) {
                    listener.onDownloadStatusChanged(snapshot);
                } else {
                    listener.onDownloadProgressChanged(snapshot);
                }
            }
        });
    }

    private File store() {
        return new File(context.getFilesDir(), "downloads.json");
    }

    private synchronized void load() {
        beans.clear();
        try {
            if (store().exists()) {
                beans.addAll(JSON.parseArray(new String(Files.readAllBytes(store().toPath()), StandardCharsets.UTF_8), DownloadBean.class));
            }
            nextId = beans.isEmpty() ? 1 : beans.get(0).id + 1;
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + store(), e);
        }
    }

    private synchronized void save() {
        try {
            Files.write(store().toPath(), JSON.toJSONString(beans).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + store(), e);
        }
    }
}
