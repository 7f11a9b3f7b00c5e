package com.dalrevia.rfdtvnow.ui.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the news stories as one section of cards: all stories, or those found for the search term
 * when one is set.
 */
public class NewsViewModel extends ViewModel {
    private MutableLiveData<List<CompositeListAdapterSection>> mStories;
    private String mSearchTerm = null;
    private boolean mIsLoading = false;

    /**
     * The first call starts the load of all stories. Later calls return the same LiveData, which
     * each new search posts to.
     */
    public LiveData<List<CompositeListAdapterSection>> getStories() {
        if (mStories == null) {
            mStories = new MutableLiveData<>();
            load();
        }
        return mStories;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }

    /**
     * A term loads the stories found for it; null loads all stories again.
     */
    public void setSearchTerm(String term) {
        mSearchTerm = term;

        if (mStories == null) {
            mStories = new MutableLiveData<>();
        }
        load();
    }

    /**
     * Reads from the last posted value. A position outside the lists throws.
     */
    public Story storyAt(int section, int index) {
        if (mStories != null) {
            return (Story) mStories.getValue().get(section).items.get(index);
        }
        return null;
    }

    private void load() {
        mIsLoading = true;
        TCCAPIResponseListener<List<Story>> listener = new TCCAPIResponseListener<List<Story>>() {
            @Override
            public void OnRequestComplete(List<Story> stories) {
                // No stories posts an empty list, which the fragment shows as not available.
                List<CompositeListAdapterSection> data = new ArrayList<>();

                if (stories != null) {
                    CompositeListAdapterSection<Story> section = new CompositeListAdapterSection<>();
                    section.layoutType = CompositeListAdapterSection.VIEWTYPE_GRID_LARGE;
                    section.items = stories;
                    data.add(section);
                }

                // Cleared before posting, so observers that check isLoading accept the value.
                mIsLoading = false;
                mStories.postValue(data);
            }
        };
        TCCAPI api = TCCAPI.shared(RFDTVNow.getAppContext());

        if (mSearchTerm != null) {
            api.searchNewsStories(mSearchTerm, listener);
        } else {
            api.getNewsStories(listener);
        }
    }
}
