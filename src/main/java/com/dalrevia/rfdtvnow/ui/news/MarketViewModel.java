/*
 * Loads the markets event content once, publishes it as a list of sections for a composite list,
 * and answers position lookups into that list. getContent creates the LiveData on its first call
 * and starts an asynchronous TCCAPI request for the event key. The response turns each content
 * node into at most one section and posts the list. mIsLoading is true from the start of the
 * request until just before the result is posted, and the observing fragment ignores values during
 * that time. The accessors index straight into the posted list, so they expect a value to have
 * been posted.
 */
package com.dalrevia.rfdtvnow.ui.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.models.common.ContentNode;
import com.dalrevia.rfdtvnow.models.event.EventLink;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketViewModel extends ViewModel {
    private MutableLiveData<List<CompositeListAdapterSection>> mContentSections;
    /**
     * Set to "market" in the constructor and sent as the event key of the request.
     */
    private String mEventKey;
    private boolean mIsLoading;

    public MarketViewModel() {
        this.mIsLoading = false;
        this.mEventKey = "market";
    }

    // ****** Access ******

    public LiveData<List<CompositeListAdapterSection>> getContent() {
        // Because creation is lazy, only the first call starts a request; later calls return the
        // same LiveData.
        if (mContentSections == null) {
            mContentSections = new MutableLiveData<>();
            loadContent();
        }
        return mContentSections;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public int sectionTypeAt(int section) {
        if (mContentSections != null) {
            // The tag is the source node's type, so callers compare it with ContentNode.NodeType
            // values.
            return mContentSections.getValue().get(section).tag;
        }
        return -9999;
    }

    // Web Ticker
    public List<String> tickersAt(int section) {
        if (mContentSections != null) {
            return mContentSections.getValue().get(section).items;
        }
        return null;
    }

    public Story storyAt(int section, int index) {
        if (mContentSections != null) {
            // The cast is unchecked. Callers must check sectionTypeAt first, because an item of
            // another type throws ClassCastException when it is returned as a Story.
            CompositeListAdapterSection<Story> s = mContentSections.getValue().get(section);
            return s.items.get(index);
        }
        return null;
    }

    public Video mediaAt(int section, int index) {
        if (mContentSections != null) {
            CompositeListAdapterSection<Video> s = mContentSections.getValue().get(section);
            return s.items.get(index);
        }
        return null;
    }

    public EventLink eventLinkAt(int section, int index) {
        if (mContentSections != null) {
            CompositeListAdapterSection<EventLink> s = mContentSections.getValue().get(section);
            return s.items.get(index);
        }
        return null;
    }

    // ****** Loading ******

    private void loadContent() {
        String eventKey = mEventKey;
        // With no key, an empty list is posted without touching mIsLoading, and the fragment shows
        // that as the not-available prompt.
        if (eventKey == null || eventKey.isEmpty()) {
            mContentSections.postValue(new ArrayList<>());
            return;
        }

        // Set before the request, so values observed before the response arrives are ignored.
        mIsLoading = true;
        TCCAPI.shared(RFDTVNow.getAppContext()).getEventContent(mEventKey, new TCCAPIResponseListener<List<ContentNode>>() {
            @Override
            public void OnRequestComplete(List<ContentNode> items) {
                if (items != null) {
                    List<CompositeListAdapterSection> sections = new ArrayList<>();
                    // Example: the nodes [web_ticker, news with 3 stories, media with 0 items]
                    // become two sections, the ticker at index 0 and news at index 1. These are
                    // the indexes the fragment later passes to sectionTypeAt.
                    for (int ii=0; ii < items.size(); ii++) {
                        ContentNode item = items.get(ii);
                        // Web ticker nodes carry a single URL instead of items.
                        if (item.type == ContentNode.NodeType.web_ticker) {
                            CompositeListAdapterSection<String> section;
                            section = new CompositeListAdapterSection<>();
                            section.title = null;
                            section.tag = item.type;
                            // A fixed-size one-element list holding the node's URL; tickersAt
                            // hands it to the ticker adapter as its data.
                            section.items = Arrays.asList(item.url);
                            sections.add(section);
                        }
                        else if (item.itemCount() > 0) {
                            CompositeListAdapterSection section = new CompositeListAdapterSection();
                            section.title = item.title;
                            section.tag = item.type;
                            section.layoutType = CompositeListAdapterSection.VIEWTYPE_HORIZONTAL_LARGE;

                            if (item.type == ContentNode.NodeType.media) {
                                section.items = item.mediaItems;
                                sections.add(section);
                            }
                            else if (item.type == ContentNode.NodeType.news) {
                                section.items = item.newsItems;
                                sections.add(section);
                            }
                            else if (item.type == ContentNode.NodeType.eventLink) {
                                section.items = item.eventLinkItems;
                                sections.add(section);
                            }
                        }
                    }

                    // Cleared before postValue, so isLoading already reports false when the posted
                    // value reaches the observer on the main thread.
                    mIsLoading = false;
                    mContentSections.postValue(sections);
                }
                else {
                    mIsLoading = false;
                    // A null response posts an empty list, the same outcome as a load with no
                    // usable nodes.
                    mContentSections.postValue(new ArrayList());
                }
            }
        });
    }
}
