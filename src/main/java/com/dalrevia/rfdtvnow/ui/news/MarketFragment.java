/*
 * Shows the markets screen as a vertical list of sections loaded by MarketViewModel, with a
 * progress bar until the first finished load arrives. When the observer receives a non-empty list,
 * it hands the sections to a CompositeListAdapter and registers this fragment as both its click
 * listener and its section customizer. An empty or null list shows a not-available dialog instead.
 * Web ticker sections get their own horizontal MarketWebTickerListAdapter, and item clicks are
 * routed by the section's node tag to the in-app browser or to media presentation. Section and
 * item positions from the adapter are used directly as indexes into the view model's posted list.
 */
package com.dalrevia.rfdtvnow.ui.news;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.common.ContentNode;
import com.dalrevia.rfdtvnow.models.event.EventLink;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.List;

public class MarketFragment
    extends AppFragmentBase
    implements
        CompositeListAdapter.CompositeListAdapterListener,
        CompositeListAdapter.CompositeListAdapterSectionCustomizer,
        MarketWebTickerListAdapter.MarketWebTickerListAdapterLinkClickListener
{
    private MarketViewModel mViewModel;

    private RecyclerView mRecyclerView;
    private CompositeListAdapter mAdapter;
    private ProgressBar mProgress;

    public static MarketFragment newInstance() {
        return new MarketFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity is cast to AppCompatActivity, so the host must be one.
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The markets logo replaces the app bar logo only while this fragment is resumed,
                // and onPause puts the general one back, so the two overrides must stay paired.
                actionBar.setLogo(R.drawable.ic_rfdtv_markets);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setLogo(R.drawable.ic_rfdtv_now);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Both views are only looked up here; they are configured in onActivityCreated.
        View view = inflater.inflate(R.layout.markets_fragment, container, false);

        // List
        mRecyclerView = view.findViewById(R.id.marketsListView);

        // Progress
        mProgress = view.findViewById(R.id.marketsProgressBar);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this.getContext());

        // The adapter starts with no data; the listener and section customizer are attached only
        // once real sections arrive in the observer below.
        mAdapter = new CompositeListAdapter();

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner stays visible until the observer gets a value while the view model is not
        // loading.
        mProgress.setVisibility(View.VISIBLE);

        // ViewModelProviders keys the view model to this fragment, so the same instance and its
        // loaded LiveData survive configuration changes, and getContent does not reload.
        mViewModel = ViewModelProviders.of(this).get(MarketViewModel.class);
        final Observer<List<CompositeListAdapterSection>> contentObserver = sections -> {
            // Do nothing if still loading.
            if (mViewModel.isLoading()) {
                return;
            }

            // INVISIBLE keeps the bar's layout space, and the bar is hidden for both the empty and
            // the filled outcome.
            mProgress.setVisibility(View.INVISIBLE);

            // MarketViewModel posts an empty list both when the response is null and when no node
            // yields a section, so this prompt covers failed and empty loads alike.
            if (sections == null || sections.size() == 0) {
                showNotAvailablePrompt();
                return;
            }

            // Data, listener and customizer are all set before notifyDataSetChanged, so the rebind
            // already asks this fragment about every section.
            mAdapter.setData(sections);
            mAdapter.setListener(this);
            mAdapter.setSectionCustomizer(this);

            mAdapter.notifyDataSetChanged();
        };

        // Tied to the view lifecycle, so delivery stops when the view is destroyed; the first
        // getContent call is what starts the load.
        mViewModel.getContent().observe(getViewLifecycleOwner(), contentObserver);
    }

    /**
     * Returning true means this method has set both the layout manager and the adapter of that
     * section's inner list. MarketViewModel tags web ticker sections with their node type, and
     * their single item is the ticker URL.
     */
    @Override
    public boolean didImplementCustomSectionAdapter(int index, RecyclerView recyclerView) {
        // Web ticker sections get a horizontal list of their own.
        if (mViewModel.sectionTypeAt(index) == ContentNode.NodeType.web_ticker) {
            // Horizontal and not reversed, so the ticker card scrolls sideways inside its section
            // row.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(
                    this.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
            );
            // The data is the section's one-element list holding the ticker URL, and links tapped
            // inside the page come back to this fragment.
            MarketWebTickerListAdapter webTickerAdapter = new MarketWebTickerListAdapter(
                    mViewModel.tickersAt(index),
                    this
            );

            recyclerView.setLayoutManager(horizontalLayoutManager);
            recyclerView.setAdapter(webTickerAdapter);
            return true;
        }
        // False leaves the inner list of this section for the composite adapter to set up itself.
        return false;
    }

    // ****** CompositeListAdapterListener ******

    @Override
    public void onCompositeListAdapterItemClicked(int sectionPosition, int itemPosition) {
        // MarketViewModel tags each section with its node type. Only news, media and event link
        // sections are handled; any other tag, including the web ticker and the -9999 returned
        // before loading, does nothing.
        try {
            // A story or event link with a null URL makes the directions constructor throw
            // IllegalArgumentException. That exception, like any other here (an out-of-range
            // position, for one), is swallowed by the catch, so the tap just does nothing.
            int type = mViewModel.sectionTypeAt(sectionPosition);
            if (type == ContentNode.NodeType.news) {
                Story story = mViewModel.storyAt(sectionPosition, itemPosition);
                if (story != null) {
                    String url = story.url();
                    MarketFragmentDirections.ActionMarketFragmentToBrowserFragment action;
                    action = MarketFragmentDirections.actionMarketFragmentToBrowserFragment(url);
                    NavHostFragment.findNavController(this).navigate(action);
                }
            }
            else if (type == ContentNode.NodeType.media) {
                Video videoItem = mViewModel.mediaAt(sectionPosition, itemPosition);
                if (videoItem != null) {
                    presentMedia(videoItem);
                }
            }
            else if (type == ContentNode.NodeType.eventLink) {
                EventLink link = mViewModel.eventLinkAt(sectionPosition, itemPosition);
                if (link != null) {
                    String url = link.url;
                    MarketFragmentDirections.ActionMarketFragmentToBrowserFragment action;
                    action = MarketFragmentDirections.actionMarketFragmentToBrowserFragment(url);
                    NavHostFragment.findNavController(this).navigate(action);
                }
            }
        }
        catch (Exception ignored) {}
    }

    // ****** MarketWebTickerListAdapterLinkClickListener ******

    @Override
    public void onDidClickWebTickerLink(String url) {
        // Every link tapped inside a ticker page, except the ticker URL itself, opens in the
        // in-app browser through the same action used for stories.
        MarketFragmentDirections.ActionMarketFragmentToBrowserFragment action;
        action = MarketFragmentDirections.actionMarketFragmentToBrowserFragment(url);
        NavHostFragment.findNavController(this).navigate(action);
    }

    // ****** Not available prompt ******

    private void showNotAvailablePrompt() {
        // requireContext throws IllegalStateException if the fragment is detached; the only caller
        // is the observer bound to the view lifecycle.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setMessage(R.string.msg_no_content);
        // OK only dismisses the dialog; the list stays empty and nothing retries the load.
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
}
