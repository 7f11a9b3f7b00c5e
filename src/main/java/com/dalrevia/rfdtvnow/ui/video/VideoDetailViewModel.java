/*
 * Loads one show by id and turns its seasons into list sections for the episode screen. The caller
 * sets mShowId before the first getShow call, which creates the LiveData and starts the request;
 * later calls return the same LiveData without reloading. The callback keeps the show in mShowObj
 * and builds either one section per season or a single grid section. It then clears the loading
 * flag and posts the sections, and a missing show or one without seasons posts null instead.
 * episodeAt reads back the posted sections to turn a click position into a Video.
 */
package com.dalrevia.rfdtvnow.ui.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevia.rfdtvnow.models.media.Show;
import com.dalrevia.rfdtvnow.models.media.ShowSeason;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailViewModel extends ViewModel {
        private MutableLiveData<List<CompositeListAdapterSection>> mShow;
        /**
         * Set to true when the request starts and to false before every postValue, so observers
         * that check isLoading see false when the value arrives.
         */
        private boolean mIsLoading = false;
        /**
         * Public and read only when load starts the request, so changing it after the first
         * getShow call does not change what is loaded. It defaults to 0.
         */
        public int mShowId = 0;
        /**
         * Set only when a show with at least one season arrives. It stays null before that and
         * when the load fails.
         */
        public Show mShowObj;

        public boolean isLoading() {
            return mIsLoading;
        }

        public LiveData<List<CompositeListAdapterSection>> getShow() {
            if (mShow == null) {
                mShow = new MutableLiveData<List<CompositeListAdapterSection>>();
                load();
            }
            return mShow;
        }

        public Show getShowObject() { return mShowObj; }

        /**
         * Looks up an episode by section, then by position within that section. For example, (0,
         * 2) returns the third episode of the first section. It returns null when getShow has
         * never been called, and the cast assumes the items are Video, as load builds them.
         */
        public Video episodeAt(int section, int index) {
            if (mShow != null) {
                return (Video) mShow.getValue().get(section).items.get(index);
            }
            return null;
        }

        private void load() {
            mIsLoading = true;

            TCCAPI.shared(null).getShow(mShowId, new TCCAPIResponseListener<Show>() {
                @Override
                public void OnRequestComplete(Show show) {
                    // A null result and a show with zero seasons both post null. The observer
                    // treats null the same as an empty list and shows its alert.
                    if (show == null || show.numberOfSeasons() == 0) {
                        mIsLoading = false;
                        mShow.postValue(null);
                    } else {
                        // The show is stored before the sections are built, so getShowObject
                        // returns it by the time any data is posted.
                        mShowObj = show;

                        // With several seasons, each season becomes a titled section with the
                        // horizontal large layout, in list order.
                        if (show.numberOfSeasons() > 1) {
                            List<CompositeListAdapterSection> data = new ArrayList<>();

                            for (int x = 0; x < show.seasons.size(); x++) {
                                ShowSeason season = show.seasons.get(x);
                                CompositeListAdapterSection section = new CompositeListAdapterSection<Video>();
                                section.title = season.title;
                                section.layoutType = CompositeListAdapterSection.VIEWTYPE_HORIZONTAL_LARGE;
                                // The season's own episodes list is used directly as the section's
                                // items.
                                section.items = season.episodes;
                                data.add(section);
                            }

                            mIsLoading = false;
                            mShow.postValue(data);
                        } else {
                            // With exactly one season, its episodes become a single untitled
                            // section with the large grid layout. seasons.get(0) relies on
                            // numberOfSeasons counting the seasons list.
                            CompositeListAdapterSection section = new CompositeListAdapterSection<Video>();
                            section.title = "";
                            section.layoutType = CompositeListAdapterSection.VIEWTYPE_GRID_LARGE;
                            section.items = show.seasons.get(0).episodes;
                            List<CompositeListAdapterSection> data = new ArrayList<>();
                            data.add(section);

                            mIsLoading = false;
                            mShow.postValue(data);
                        }
                    }
                }
            });
        }
}
