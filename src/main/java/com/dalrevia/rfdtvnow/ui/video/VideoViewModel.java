package com.dalrevia.rfdtvnow.ui.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevia.rfdtvnow.models.media.Show;
import com.dalrevia.rfdtvnow.models.media.ShowGenre;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the shows once and turns each genre that has shows into a list section.
 */
public class VideoViewModel extends ViewModel {
    private MutableLiveData<List<CompositeListAdapterSection>> mShows;
    private boolean mIsLoading = false;

    /**
     * Only the first call starts a load. Later calls return the cached LiveData.
     */
    public LiveData<List<CompositeListAdapterSection>> getShows() {
        if (mShows == null) {
            mShows = new MutableLiveData<List<CompositeListAdapterSection>>();
            load();
        }
        return mShows;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Reads from the last posted value. A position outside the lists throws.
     */
    public Show showAt(int section, int index) {
        if (mShows != null) {
            return (Show) mShows.getValue().get(section).items.get(index);
        }
        return null;
    }

    private void load() {
        mIsLoading = true;
        TCCAPI.shared(null).getGroupedShows(new TCCAPIResponseListener<List<ShowGenre>>() {
            @Override
            public void OnRequestComplete(List<ShowGenre> genres) {
                // A null response posts an empty list, which the fragment shows as not available.
                List<CompositeListAdapterSection> data = new ArrayList<>();

                if (genres != null) {
                    for (ShowGenre genre : genres) {
                        // Genres without shows would be empty rows, so they are left out.
                        if (genre.shows != null && genre.shows.size() > 0) {
                            CompositeListAdapterSection<Show> section = new CompositeListAdapterSection<>();
                            section.title = genre.title;
                            section.items = genre.shows;
                            data.add(section);
                        }
                    }
                }

                // Cleared before posting, so observers that check isLoading accept the value.
                mIsLoading = false;
                mShows.postValue(data);
            }
        });
    }
}
