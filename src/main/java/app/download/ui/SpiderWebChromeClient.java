/*
 * Chrome client for the main web view. Each time a page icon arrives, it injects a script two
 * seconds later that pulls the page's media source, poster and singer details and reports them to
 * the page's phoenix object. Progress updates only pass through to the base class.
 */
package app.download.ui;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.MainActivity;

public class SpiderWebChromeClient extends WebChromeClient {
    public SpiderWebChromeClient(MainActivity webViewActivity) {
    }

    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(final WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        // On first injection the script declares its globals and calls get_star_script; later
        // injections into the same page only log. get_star_script needs a .singer-info element,
        // and while fewer than five attempts have run and the page has neither video nor audio, it
        // retries every 2000 ms. It takes the type, first source URL and poster from the video, or
        // from the audio plus .audio-poster. It cuts the avatar URL out of the background image
        // from http up to the closing quote and parenthesis, reads the name and content text, and
        // calls phoenix.OnVideoFound with JSON once a source is found.
        AppApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 注入脚本，提取页面中的音视频地址和歌手信息
                view.evaluateJavascript("if(typeof(phxVideoSpiderTicks)==\"undefined\"){var phxVideoSpiderTickCount=0;var phxVideoSpiderTickGap=2000;var phxVideoSpiderTicks=0;var phxVideoSpiderTimerId=-1;get_star_script()}else{console.log(\"result has existed =\"+phxVideoSpiderTicks)}function get_star_script(){try{phxVideoSpiderTickCount++;console.log('phxVideoSpiderTickCount...'+phxVideoSpiderTickCount);var data={};var video=document.querySelector('video');var audio=document.querySelector('audio');var singer_info=document.querySelector('.singer-info');if(singer_info){try{if(phxVideoSpiderTickCount<5){if(video==undefined&&audio==undefined){phxVideoSpiderTimerId=setTimeout('get_star_script()',phxVideoSpiderTickGap)}}if(video){data.type='video';data.poster=video.poster;if(video.getElementsByTagName('source')){data.source=video.getElementsByTagName('source')[0].src}}else if(audio){data.type='audio';if(audio.getElementsByTagName('source')){data.source=audio.getElementsByTagName('source')[0].src}if(document.querySelector('.audio-poster')){data.poster=document.querySelector('.audio-poster').src}}if(singer_info.getElementsByClassName('avatar')){var avatar=singer_info.getElementsByClassName('avatar')[0].style.backgroundImage;var start=avatar.indexOf(\"http\");var end=avatar.indexOf(\"\\\")\");data.avatar=avatar.substring(start,end);console.log('avatar==='+data.avatar)}if(singer_info.getElementsByClassName('name')){data.name=singer_info.getElementsByClassName('name')[0].textContent;console.log('name==='+data.name)}if(singer_info.getElementsByClassName('content')){data.content=singer_info.getElementsByClassName('content')[0].textContent;console.log('content==='+data.content)}}catch(e){console.log('e==='+e)}}if(data.source){clearTimeout(phxVideoSpiderTimerId);phoenix.OnVideoFound(JSON.stringify(data))}}catch(e){console.log(e)}}",
                        null);
            }
        }, 2000);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        AppApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);
    }
}
