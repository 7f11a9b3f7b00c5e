/*
 * Shows news stories from NewsViewModel in a composite list with a search box in the app bar. When
 * a value arrives while the view model is not loading, the observer hides the progress bar and
 * fills the adapter, or shows a not-available dialog for a null or empty list. Submitting a query
 * or closing the search box passes the term to the view model and shows the progress bar again
 * until the observer next hides it. Tapped stories open in the in-app browser, except ad stories,
 * which go to openInBrowser.
 */
package com.dalrevia.rfdtvnow.ui.news;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.List;

public class NewsFragment extends AppFragmentBase implements CompositeListAdapter.CompositeListAdapterListener
{
    private NewsViewModel mViewModel;

    private RecyclerView mRecyclerView;
    private CompositeListAdapter mAdapter;
    private SearchView mSearchView;
    private ProgressBar mProgress;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    //
    // ****** Lifecycle ******
    //

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);

        // List View
        mRecyclerView = view.findViewById(R.id.newsListView);

        // Progress
        mProgress = view.findViewById(R.id.newsProgressBar);

        // Search
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Search icon
        inflater.inflate(R.menu.news_menu, menu);

        // Configure the search action view.
        MenuItem item = menu.findItem(R.id.app_bar_news_search);
        // Listeners are attached to the SearchView instance of the menu being created, every time
        // the menu is created.
        mSearchView = (SearchView)item.getActionView();
        configureSearchListeners();

        // See if we already have a search term.
        if (mViewModel != null) {
            String searchTerm = mViewModel.getSearchTerm();
            if (searchTerm != null) {
                mSearchView.setIconified(false);
                mSearchView.setQuery(searchTerm, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this.getContext());

        mAdapter = new CompositeListAdapter();
        // The listener is set before any data arrives, so clicks reach this fragment from the
        // first bind.
        mAdapter.setListener(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The spinner is shown at the start and again by each search action; the observer hides
        // it.
        mProgress.setVisibility(View.VISIBLE);

        mViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        final Observer<List<CompositeListAdapterSection>> contentObserver = sections -> {
            // Do nothing if still loading.
            if (mViewModel.isLoading()) {
                return;
            }

            mProgress.setVisibility(View.INVISIBLE);

            if (sections == null || sections.size() == 0) {
                showNotAvailablePrompt();
                return;
            }

            mAdapter.setData(sections);
            mAdapter.notifyDataSetChanged();
        };

        // Bound to the view lifecycle, so a recreated view subscribes again and receives the
        // latest value from the retained view model.
        mViewModel.getStories().observe(getViewLifecycleOwner(), contentObserver);
    }

    //
    // ****** Search Configuration ******
    //

    private void configureSearchListeners() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty queries, and submissions while a load is running, are ignored and show no
                // spinner.
                if (query != null && !query.isEmpty()) {
                    if (!mViewModel.isLoading()) {
                        mProgress.setVisibility(View.VISIBLE);
                        mViewModel.setSearchTerm(query);
                    }
                }
                // False lets the SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing hands the view model a null term; returning false keeps the SearchView's
                // default clearing and collapsing.
                mProgress.setVisibility(View.VISIBLE);
                mViewModel.setSearchTerm(null);
                return false;
            }
        };
        mSearchView.setOnCloseListener(closeListener);
    }

    //
    // ****** CompositeListAdapterListener ******
    //

    @Override
    public void onCompositeListAdapterItemClicked(int sectionPosition, int itemPosition) {
        try {
            // Any exception in the lookup or the navigation, including the
            // IllegalArgumentException for a null URL, is caught, and the tap does nothing.
            Story story = mViewModel.storyAt(sectionPosition, itemPosition);
            if (story != null) {
                String url = story.url();
                // Ad stories open in the external browser.
                if (story.sourceType != Story.StorySourceType.ad) {
                    NewsFragmentDirections.ActionNavigationNewsToBrowserFragment action;
                    action = NewsFragmentDirections.actionNavigationNewsToBrowserFragment(url);
                    NavHostFragment.findNavController(this).navigate(action);
                } else {
                    openInBrowser(url);
                }
            }
        }
        catch (Exception e) {}
    }

    //
    // ****** Not available prompt ******
    //

    private void showNotAvailablePrompt() {
        // The message and button text are literal strings here, not string resources as in the
        // markets prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setMessage("News not available.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
}
