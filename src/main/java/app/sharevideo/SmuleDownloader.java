package app.sharevideo;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import app.download.ui.SpiderWebChromeClient;

/**
 * Loads the share page in the WebView; SpiderWebChromeClient's script reports the media through
 * OnVideoFound.
 */
public class SmuleDownloader extends ShareWebView {

    public SmuleDownloader(Context context, ViewGroup container) {
        super(context, container);
        // Keeps redirects inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The client does not keep its activity argument.
        webView.setWebChromeClient(new SpiderWebChromeClient(null));
    }

    @Override
    public void parseUrl(String url) {
        currentUrl = url;
        webView.loadUrl(url);
    }
}
