/*
 * Resolves a short share link's redirect target off the main thread and, when the target contains
 * the expected host string, passes it back to ShareWebView.parseUrl for a second, full parse. The
 * Converter machinery runs doInBackground first and then hands its result to onPostExecute.
 */
package app.sharevideo;

import android.text.TextUtils;

import async.Converter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RedirectResolver extends Converter.ResolveCallback {

    public final ShareWebView owner;
    public final String url;

    public RedirectResolver(ShareWebView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public Object doInBackground() {
        String redirectUrl = "";
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            // 设置 followRedirects
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(5000);
            // Redirects are not followed, so this reads the Location header of the first response;
            // reading a header opens the connection. An IOException leaves the result empty, and a
            // response without the header yields null.
            redirectUrl = connection.getHeaderField("Location");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return redirectUrl;
    }

    @Override
    public void onPostExecute(Object result) {
        String data = (String) result;
        // Null, empty or off-host results are dropped silently, so a failed lookup posts no event.
        if (!TextUtils.isEmpty(data) && data.contains("starmakerstudios.com")) {
            owner.parseUrl(data);
        }
    }
}
