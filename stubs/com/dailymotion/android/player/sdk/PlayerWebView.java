// Stand-in for Dailymotion's player SDK (not served): a WebView that loads a video's embed page.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class PlayerWebView extends WebView {
    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String videoId, Map<String, String> params) {
        Uri.Builder url = Uri.parse("https://www.dailymotion.com/embed/video/" + videoId).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        loadUrl(url.toString());
    }
}
