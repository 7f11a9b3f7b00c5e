package com.dalrevia.rfdtvnow.ui.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;

/**
 * Shows one schedule entry's title, air date, season/episode/rating line and synopsis, and below
 * them every time the show airs.
 */
public class TvscheduleDetailFragment extends AppFragmentBase {
    private TvscheduleDetailViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private CompositeListAdapter mAdapter;
    private TextView mTitleLabel;
    private TextView mDateLabel;
    private TextView mDetailLabel;
    private TextView mSummaryLabel;

    public static TvscheduleDetailFragment newInstance() {
        return new TvscheduleDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and finds views here. Labels and list are filled in
        // onActivityCreated.
        final View view = inflater.inflate(R.layout.tvschedule_detail_fragment, container, false);

        mTitleLabel = view.findViewById(R.id.showTitleLabel);
        mDateLabel = view.findViewById(R.id.showDateLabel);
        mDetailLabel = view.findViewById(R.id.showDetailLabel);
        mSummaryLabel = view.findViewById(R.id.showSummaryLabel);
        mRecyclerView = view.findViewById(R.id.showAirTimesRecyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The keys are the argument names TVScheduleFragmentDirections puts in the bundle.
        Bundle args = getArguments();
        String title = args.getString("title");
        mTitleLabel.setText(title);
        mDateLabel.setText(args.getString("airDate"));
        mDetailLabel.setText(args.getString("detail"));
        mSummaryLabel.setText(args.getString("summary"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CompositeListAdapter();

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mViewModel = ViewModelProviders.of(this).get(TvscheduleDetailViewModel.class);
        // The guide is searched by title, so every airing of the same show is listed.
        mViewModel.getShowTimes(title).observe(getViewLifecycleOwner(), (data) -> {
            // An empty result leaves the list empty; the labels above still describe the show.
            if (!mViewModel.isLoading() && data != null) {
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
