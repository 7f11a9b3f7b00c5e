/*
 * Shows the episodes of one show as a list and plays an episode when it is tapped. The show id is
 * read from this fragment's navigation arguments and written into the view model before getShow is
 * first called, because that call starts the load with it. The observer hides the spinner, then
 * either fills the adapter or shows an alert when there is nothing to list. A click maps a section
 * and position back to a Video through the view model and passes it to presentMedia.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;

public class VideoDetailFragment extends AppFragmentBase implements CompositeListAdapter.CompositeListAdapterListener {
  private VideoDetailViewModel mViewModel;
  private RecyclerView mRecyclerView;
  private CompositeListAdapter mAdapter;
  private ProgressBar mProgress;

  public static VideoDetailFragment newInstance() {
        return new VideoDetailFragment();
    }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    // This method only inflates the layout and finds views. The adapter and view model are set up
    // later, in onActivityCreated.
    final View view = inflater.inflate(R.layout.video_detail_fragment, container, false);

    mRecyclerView = view.findViewById(R.id.showsDetailListView);
    mProgress = view.findViewById(R.id.showsDetailProgressBar);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mAdapter = new CompositeListAdapter();

    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    // The spinner stays visible until the observer receives a value after loading has finished.
    mProgress.setVisibility(View.VISIBLE);
    // ViewModelProviders.of(this) scopes the view model to this fragment. Because it outlives view
    // recreation, getShow returns the existing LiveData instead of loading again.
    mViewModel = ViewModelProviders.of(this).get(VideoDetailViewModel.class);
    // This must run before getShow, since load reads mShowId when the request starts. fromBundle
    // throws if the arguments lack showId.
    mViewModel.mShowId = VideoDetailFragmentArgs.fromBundle(getArguments()).getShowId();
    // getViewLifecycleOwner ties the observer to the view, so the observer is removed when the
    // view is destroyed while the view model lives on.
    mViewModel.getShow().observe(getViewLifecycleOwner(), (data) -> {
      if (!mViewModel.isLoading()) {
        mProgress.setVisibility(View.INVISIBLE);
        // The view model posts null for a missing show or a show with no seasons. Those cases and
        // an empty list all lead to the alert.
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
    // Any exception from the lookup, such as one from a position outside the posted sections, is
    // caught and dropped, so a bad click does nothing.
    try {
      Video episode = mViewModel.episodeAt(section, index);
      if (episode != null) {
        this.presentMedia(episode);
      }
    } catch (Exception ex) {

    }
  }

  private void showNotAvailablePrompt() {
    AlertDialog.Builder alert = new AlertDialog.Builder(this.requireContext());
    alert.setMessage("Episodes not available.");
    // The OK button only closes the dialog, because its handler is empty.
    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int whichButton) {
      }
    });

    alert.create();
    // Builder.show() creates the dialog and displays it.
    alert.show();
  }
}
