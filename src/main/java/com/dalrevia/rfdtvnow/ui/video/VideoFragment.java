/*
 * Lists the available shows and opens the detail screen for a tapped show. onCreateView inflates
 * the views, then onActivityCreated sets up the adapter, gets the fragment-scoped view model and
 * observes its show list. The observer hides the spinner, then either fills the adapter or shows
 * an alert when there is no data. A click maps a section and position to a Show and navigates with
 * the show's id as the argument.
 */
package com.dalrevia.rfdtvnow.ui.video;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.media.Show;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;

public class VideoFragment extends AppFragmentBase implements CompositeListAdapter.CompositeListAdapterListener {
    private VideoViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private CompositeListAdapter mAdapter;
    private ProgressBar mProgress;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.video_fragment, container, false);

        mRecyclerView = view.findViewById(R.id.showsListView);
        mProgress = view.findViewById(R.id.showsProgressBar);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter and layout manager are created here each time the view is created, once the
        // views from onCreateView exist.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CompositeListAdapter();

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The spinner stays visible until an observed value arrives after loading has finished.
        mProgress.setVisibility(View.VISIBLE);
        // ViewModelProviders.of(this) returns the same instance for as long as this fragment
        // lives, including across recreations of its view.
        mViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        // getViewLifecycleOwner binds the observer to the view, so it is removed when the view is
        // destroyed.
        mViewModel.getShows().observe(getViewLifecycleOwner(), (data) -> {
            // Values that arrive while the view model still reports loading are ignored, and the
            // spinner stays up.
            if (!mViewModel.isLoading()) {
                mProgress.setVisibility(View.INVISIBLE);
                // null and an empty list both count as no data and lead to the alert.
                if (data == null || data.size() == 0) {
                    showNotAvailablePrompt();
                } else {
                    mAdapter.setData(data);
                    mAdapter.setListener(this);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onCompositeListAdapterItemClicked(int section, int index) {
        // Any exception from the lookup or the navigation is caught and dropped, so a failed click
        // leaves the screen as it is.
        try {
            Show show = mViewModel.showAt(section, index);
            if (show != null) {
                // show.id becomes the showId argument that VideoDetailFragmentArgs.fromBundle
                // requires.
                NavHostFragment.findNavController(this).navigate(VideoFragmentDirections.actionNavigationVideosToVideoDetailFragment(show.id));
            }
        } catch (Exception ex) {
        }
    }

    private void showNotAvailablePrompt() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this.requireContext());
        alert.setMessage("Shows not available.");
        // The OK button only closes the dialog, because its handler is empty.
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.create();
        alert.show();
    }
}
