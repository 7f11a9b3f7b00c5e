/*
 * Shows a single web ticker page in a fixed-height card inside a horizontal list, loading the
 * section's URL into a WebView. Taps on links that lead away from that URL are not loaded in the
 * card. They are reported to the listener instead, which the markets fragment turns into browser
 * navigation.
 */
package com.dalrevia.rfdtvnow.ui.news;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;

import java.util.List;

public class MarketWebTickerListAdapter extends RecyclerView.Adapter<MarketWebTickerListAdapter.ViewHolder> {

    private List<String> mData;
    private MarketWebTickerListAdapterLinkClickListener mListener;
    /**
     * Taken from the first inflated card's resources and used by dpPx, so dpPx works only after
     * onCreateViewHolder has run once.
     */
    private DisplayMetrics mMetrics;

    //
    // ****** ViewHolder ******
    //

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final WebView mWebView;

        @SuppressLint("SetJavaScriptEnabled")
        public ViewHolder(View view) {
            super(view);
            mView = view;

            mWebView = view.findViewById(R.id.webTickerCardWebView);
            WebSettings settings = mWebView.getSettings();
            // Every card's WebView runs the ticker page's JavaScript.
            settings.setJavaScriptEnabled(true);
        }
    }

    //
    // ****** Initialization ******
    //

    MarketWebTickerListAdapter(List<String> data, MarketWebTickerListAdapterLinkClickListener listener) {
        mData = data;
        mListener = listener;
    }

    private int dpPx(float dp) {
        // Converts density-independent pixels to whole pixels: at density 2.0 the 38 dp height
        // becomes 76 px and the 16 dp margin becomes 32 px.
        return Math.round(dp * mMetrics.density);
    }

    //
    // ****** RecyclerView.Adapter ******
    //

    /**
     * The list may take the composite list's shared card pool with it, so the ticker card has a
     * view type of its own that no section card uses.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.card_web_ticker;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_web_ticker, parent, false);

        if (mMetrics == null) {
            mMetrics = view.getResources().getDisplayMetrics();
        }

        // Full row width and a fixed 38 dp height, replacing the layout parameters from inflation.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, dpPx(38));
        params.rightMargin = dpPx(16);
        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketWebTickerListAdapter.ViewHolder holder, int position) {
        // Always binds the first URL whatever the position; with one item, that is the section's
        // only element.
        final String url = mData.get(0);

        holder.mWebView.loadUrl(url);
        holder.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String navigationUrl) {
                // Links away from the ticker page are handed to the listener.
                if (!navigationUrl.equals(url)) {
                    if (mListener != null) {
                        mListener.onDidClickWebTickerLink(navigationUrl);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one card, however many URLs the list holds.
        return 1;
    }

    public interface MarketWebTickerListAdapterLinkClickListener {
        void onDidClickWebTickerLink(String url);
    }
}
