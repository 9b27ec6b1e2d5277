/*
 * Performs one blocking HTTP exchange: headers, an optional POST body, then the whole response
 * read into memory and decoded as UTF-8. Because it blocks on the network, it must not run on the
 * main thread; only the listener call is posted there.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs one request. On HTTP 200 the body goes to the listener on the main thread; a failure is
 * only logged. The request leaves the manager's list either way.
 */
public class ShareDetailTask implements Runnable {
    public final ShareDetailManager manager;
    public final ShareDetailRequest request;

    public ShareDetailTask(ShareDetailManager manager, ShareDetailRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Each limit is 15 seconds; a timeout throws an IOException and ends in the catch
            // below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A POST with null params still opens and closes the output stream, so it sends an
            // empty body.
            if (request.isPost) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    if (request.params != null) {
                        out.write(request.params.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes such as 204, counts as a
            // failure, so the listener is never called.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Reads chunks of up to 8192 bytes until end of stream; a 20000-byte body takes at
                // least three reads, for example 8192, 8192 and 3616.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            final String result = body.toString("UTF-8");
            final ShareDetailRequest.ShareDetailListener listener = request.listener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(true, result);
                    }
                });
            }
        } catch (IOException e) {
            // A malformed url throws MalformedURLException, which is an IOException, so it lands
            // here as well.
            Logger.logError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Removal matches through ShareDetailRequest.equals and takes out the first request
            // with the same url.
            manager.requests.remove(request);
        }
    }
}
