package com.dalrevia.rfdtvnow.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

/**
 * The in-app browser. Loads the "url" argument, keeps followed links in the view, and shows HTML5
 * video full screen over the page, with the action bar and tabs hidden.
 */
public class BrowserFragment extends AppFragmentBase {
    private VideoEnabledWebView mWebView;
    private ProgressBar mProgress;
    private RelativeLayout mNonVideoLayout;
    private RelativeLayout mVideoLayout;

    // Set while the page's full-screen view is shown; the callback tells the page it has left.
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and finds views here. The page loads in onActivityCreated.
        final View view = inflater.inflate(R.layout.browser_fragment, container, false);

        mWebView = view.findViewById(R.id.browserFragmentWebView);
        mProgress = view.findViewById(R.id.webViewProgressBar);
        mNonVideoLayout = view.findViewById(R.id.browserFragmentNonVideoLayout);
        mVideoLayout = view.findViewById(R.id.browserFragmentVideoLayout);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay in this view.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
            }
        });
        // Without a chrome client that takes the custom view, HTML5 video cannot go full screen.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                mCustomView = view;
                mCustomViewCallback = callback;
                mVideoLayout.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mVideoLayout.setVisibility(View.VISIBLE);
                mNonVideoLayout.setVisibility(View.GONE);
                // MainActivity.watchVisibilityChanges hides the action bar and tabs on this flag.
                setFullScreen(true);
            }

            @Override
            public void onHideCustomView() {
                leaveFullScreen();
            }
        });

        mProgress.setVisibility(View.VISIBLE);
        // "url" is the argument every navigation to browserFragment puts in the bundle.
        mWebView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen during full-screen video must bring the bars and tabs back.
        leaveFullScreen();
        super.onDestroyView();
    }

    private void leaveFullScreen() {
        if (mCustomView == null) {
            return;
        }
        mVideoLayout.removeView(mCustomView);
        mVideoLayout.setVisibility(View.GONE);
        mNonVideoLayout.setVisibility(View.VISIBLE);
        setFullScreen(false);

        // Cleared before the callback, so a page that answers with onHideCustomView ends here.
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();
        mCustomViewCallback = null;
    }

    private void setFullScreen(boolean fullScreen) {
        View decorView = requireActivity().getWindow().getDecorView();
        if (fullScreen) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
