package com.dalrevia.rfdtvnow.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.helpers.ActivityHelper;
import com.dalrevia.rfdtvnow.models.navigation.TCCAction;
import com.dalrevia.rfdtvnow.models.navigation.TCCActionSet;
import com.dalrevia.rfdtvnow.models.navigation.TCCNavigation;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIOperationCompleteListener;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the groups of the navigation's "more" action as menu cards, plus Sign Out while a user is
 * known. A tap goes where the same action would go as a tab.
 */
public class MoreMenuFragment extends AppFragmentBase implements CompositeListAdapter.CompositeListAdapterListener {
    private RecyclerView mRecyclerView;
    private CompositeListAdapter mAdapter;
    private ProgressBar mProgress;
    private List<CompositeListAdapterSection> mSections = new ArrayList<>();

    public static MoreMenuFragment newInstance() {
        return new MoreMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and finds views here. The menu is built in onActivityCreated.
        final View view = inflater.inflate(R.layout.more_menu_fragment, container, false);

        mRecyclerView = view.findViewById(R.id.moreMenuListView);
        mProgress = view.findViewById(R.id.moreMenuListProgress);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CompositeListAdapter();
        mAdapter.setData(mSections);
        mAdapter.setListener(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // navigation() drops the menu once it has expired, so it is loaded again first.
        if (TCCAPI.shared(null).navigation() == null) {
            mProgress.setVisibility(View.VISIBLE);
            TCCAPI.shared(null).loadNavigation(new TCCAPIOperationCompleteListener() {
                @Override
                public void OnOperationComplete(boolean result) {
                    mProgress.setVisibility(View.INVISIBLE);
                    buildMenu();
                }
            });
        } else {
            buildMenu();
        }
    }

    private void buildMenu() {
        mSections.clear();

        TCCNavigation navigation = TCCAPI.shared(null).navigation();
        if (navigation != null) {
            for (TCCAction action : navigation.actions) {
                // Only the first "more" action's groups make up the menu.
                if (action.type == TCCAction.ActionType.more) {
                    for (TCCActionSet group : action.sets) {
                        addSection(group.title, group.actions);
                    }
                    break;
                }
            }
        }

        if (AccountManager.shared().haveKnownUser()) {
            TCCAction signOut = new TCCAction();
            signOut.type = TCCAction.ActionType.signout;
            signOut.caption = "Sign Out";
            signOut.title = "Sign Out";
            List<TCCAction> items = new ArrayList<>();
            items.add(signOut);
            addSection(null, items);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void addSection(String title, List<TCCAction> actions) {
        CompositeListAdapterSection<TCCAction> section = new CompositeListAdapterSection<>();
        section.title = title;
        section.items = actions;
        section.layoutType = CompositeListAdapterSection.VIEWTYPE_MENU_GRID;
        mSections.add(section);
    }

    @Override
    public void onCompositeListAdapterItemClicked(int section, int index) {
        // A failed lookup or navigation is swallowed, so a bad tap does nothing.
        try {
            TCCAction action = (TCCAction) mSections.get(section).items.get(index);
            NavController navController = NavHostFragment.findNavController(this);

            if (action.type == TCCAction.ActionType.signout) {
                AccountManager.shared().signOut();
                // Up leads to the start tab. When this menu is the start tab there is no up, so
                // the menu is rebuilt without the Sign Out card instead.
                if (!navController.navigateUp()) {
                    buildMenu();
                }
            } else if (action.type == TCCAction.ActionType.url) {
                openInBrowser(action.data);
            } else {
                // The same destination MainActivity gives this action as a tab.
                int fragmentID = ActivityHelper.fragmentIdForAction(action);
                if (fragmentID == R.id.browserFragment || fragmentID == R.id.weatherBrowserFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", action.data);
                    navController.navigate(fragmentID, bundle);
                } else if (fragmentID != 0) {
                    navController.navigate(fragmentID);
                }
            }
        } catch (Exception ex) {
        }
    }
}
