package com.dalrevia.rfdtvnow.ui.schedule;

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
import com.dalrevia.rfdtvnow.models.schedule.TVScheduleShow;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;

/**
 * Lists the TV guide, one section per day. Tapping a show navigates to TvscheduleDetailFragment
 * with that show's labels.
 */
public class TvscheduleFragment extends AppFragmentBase implements CompositeListAdapter.CompositeListAdapterListener {
    private TvscheduleViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private CompositeListAdapter mAdapter;
    private ProgressBar mProgress;

    public static TvscheduleFragment newInstance() {
        return new TvscheduleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and finds views here. List setup waits for onActivityCreated.
        final View view = inflater.inflate(R.layout.tvschedule_fragment, container, false);

        mRecyclerView = view.findViewById(R.id.tvScheduleListView);
        mProgress = view.findViewById(R.id.tvScheduleListProgress);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CompositeListAdapter();

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mProgress.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so coming back from the detail screen reuses the loaded guide.
        mViewModel = ViewModelProviders.of(this).get(TvscheduleViewModel.class);
        mViewModel.getGuide().observe(getViewLifecycleOwner(), (data) -> {
            if (!mViewModel.isLoading()) {
                mProgress.setVisibility(View.INVISIBLE);
                // The view model posts an empty list when the request failed or had no days.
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
        // A failed lookup or navigation is swallowed, so a bad tap does nothing.
        try {
            TVScheduleShow show = mViewModel.showAt(section, index);
            if (show != null) {
                // Same form as the air times TvscheduleDetailViewModel lists. airDate may not be
                // null in the directions, so a show without a date passes "".
                String airDate = "";
                if (show.airDateLabel() != null) {
                    airDate = show.airDateLabel() + " " + show.timeLabel();
                }
                NavHostFragment.findNavController(this).navigate(
                        TVScheduleFragmentDirections.actionTVScheduleFragmentToTVScheduleDetailFragment(
                                show.id, show.title, show.synopsis, show.detailLabel(), show.imageURL, airDate));
            }
        } catch (Exception ex) {
        }
    }

    private void showNotAvailablePrompt() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this.requireContext());
        alert.setMessage("Schedule not available.");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.create();
        alert.show();
    }
}
