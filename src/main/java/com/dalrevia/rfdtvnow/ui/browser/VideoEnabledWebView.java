package com.dalrevia.rfdtvnow.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of browser_fragment. Full-screen HTML5 video is handled by BrowserFragment's
 * WebChromeClient, so this only gives the layout a type of its own to inflate.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
