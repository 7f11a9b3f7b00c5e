/*
 * Loads the scheduled airings of one show title and exposes them as a single list section for a
 * detail screen. The first getShowTimes call creates the LiveData and starts one request. The
 * callback relabels each result by its air date and time, wraps the results in one section, clears
 * the loading flag and posts the list. An empty or null result posts an empty list instead, so
 * observers are still called.
 */
package com.dalrevia.rfdtvnow.ui.schedule;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevia.rfdtvnow.models.schedule.TVScheduleShow;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.List;

public class TvscheduleDetailViewModel extends ViewModel {
    private MutableLiveData<List<CompositeListAdapterSection>> mShowTimes;
    /**
     * Set to true when the request starts and to false just before each postValue, so an observer
     * that checks isLoading sees false when the value arrives.
     */
    private boolean mIsLoading = false;

    /**
     * Only the first call starts a load. Later calls return the same LiveData, and any title
     * passed to them is ignored.
     */
    public LiveData<List<CompositeListAdapterSection>> getShowTimes(String title) {
        if (mShowTimes == null) {
            mShowTimes = new MutableLiveData<List<CompositeListAdapterSection>>();
            load(title);
        }
        return mShowTimes;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    private void load(String title) {
        mIsLoading = true;

        TCCAPI.shared(null).getTVGuide(title, new TCCAPIResponseListener<List<TVScheduleShow>>() {
            @Override
            public void OnRequestComplete(List<TVScheduleShow> results) {
                if (results != null && results.size() > 0) {
                    for (int x = 0; x < results.size(); x++) {
                        TVScheduleShow show = results.get(x);
                        // Overwrites the show's own title in place with the date label and the
                        // time label joined by one space, so each row displays those two labels
                        // instead of the show's name.
                        show.title = show.airDateLabel() + " " + show.timeLabel();
                    }

                    List<CompositeListAdapterSection> data = new ArrayList<>();
                    CompositeListAdapterSection section = new CompositeListAdapterSection<Object>();
                    section.title = "Scheduled";
                    section.layoutType = CompositeListAdapterSection.VIEWTYPE_LIST_SMALL;
                    section.hideImage = true;
                    section.hideCallout = true;
                    // The results list itself becomes the section's items. No copy is made, so the
                    // relabelled objects are the ones shown.
                    section.items = results;
                    data.add(section);

                    mIsLoading = false;
                    mShowTimes.postValue(data);
                } else {
                    mIsLoading = false;
                    // postValue may be called from any thread. LiveData delivers the empty list to
                    // observers on the main thread.
                    mShowTimes.postValue(new ArrayList<>());
                }
            }
        });
    }
}
