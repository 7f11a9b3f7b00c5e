package com.dalrevia.rfdtvnow.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

/**
 * Shows the weather page given as the "url" argument, with a spinner until it has loaded.
 */
public class WeatherBrowserFragment extends AppFragmentBase {
    private WebView mWebView;
    private ProgressBar mProgress;

    public static WeatherBrowserFragment newInstance() {
        return new WeatherBrowserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and finds views here. The page loads in onActivityCreated.
        final View view = inflater.inflate(R.layout.fragment_weather_browser, container, false);

        mWebView = view.findViewById(R.id.weatherbrowserFragmentWebView);
        mProgress = view.findViewById(R.id.weatherViewProgressBar);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Weather maps and forecasts are drawn by scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Having a client at all keeps followed links in this view instead of the external
        // browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
            }
        });

        mProgress.setVisibility(View.VISIBLE);
        // "url" is the argument MainActivity and MoreMenuFragment put in the bundle.
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
