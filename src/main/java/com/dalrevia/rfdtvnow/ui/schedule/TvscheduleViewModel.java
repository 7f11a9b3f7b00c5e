/*
 * Loads the full TV guide once and exposes it as one horizontal list section per day. The first
 * getGuide call creates the LiveData and starts the request. The callback groups the schedule by
 * day, builds one section from each day's label and shows, clears the loading flag and posts the
 * list. showAt reads back from the posted sections so that a click position can be turned into a
 * show.
 */
package com.dalrevia.rfdtvnow.ui.schedule;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevia.rfdtvnow.models.schedule.TVSchedule;
import com.dalrevia.rfdtvnow.models.schedule.TVScheduleDay;
import com.dalrevia.rfdtvnow.models.schedule.TVScheduleShow;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.List;

public class TvscheduleViewModel extends ViewModel {
    private MutableLiveData<List<CompositeListAdapterSection>> mGuide;
    private boolean mIsLoading = false;

    public LiveData<List<CompositeListAdapterSection>> getGuide() {
        if (mGuide == null) {
            mGuide = new MutableLiveData<List<CompositeListAdapterSection>>();
            load();
        }
        return mGuide;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Looks up a show by section, then by position within that section. For example, (1, 3)
     * returns the fourth show of the second day. It returns null when getGuide has never been
     * called, and the cast assumes the items are TVScheduleShow, as load builds them.
     */
    public TVScheduleShow showAt(int sectionIndex, int index) {
        if (mGuide != null) {
            return (TVScheduleShow) mGuide.getValue().get(sectionIndex).items.get(index);
        }
        return null;
    }

    private void load() {
        mIsLoading = true;

        TCCAPI.shared(null).getTVGuide(new TCCAPIResponseListener<TVSchedule>() {
            @Override
            public void OnRequestComplete(TVSchedule schedule) {
                // Built even when schedule is null, so a failed request still posts an empty list
                // and observers stop waiting.
                List<CompositeListAdapterSection> data = new ArrayList<>();

                if (schedule != null) {
                    // groupedByDay decides which days exist and their order. Each day becomes one
                    // section, in that order.
                    List<TVScheduleDay> days = schedule.groupedByDay();

                    for (int x = 0; x < days.size(); x++) {
                        TVScheduleDay day = days.get(x);

                        CompositeListAdapterSection section = new CompositeListAdapterSection<TVScheduleShow>();
                        section.title = day.label;
                        section.layoutType = CompositeListAdapterSection.VIEWTYPE_HORIZONTAL_SMALL;
                        section.fitSmallImage = true;
                        // The day's own shows list is used directly as the section's items.
                        section.items = day.shows;
                        data.add(section);
                    }

                }

                // The flag is cleared before posting so that observers, which ignore values while
                // loading, act on this one.
                mIsLoading = false;
                mGuide.postValue(data);
            }
        });
    }

}
