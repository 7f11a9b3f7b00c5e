/*
 * Hosts the app's bottom-tab navigation, building its tabs either from the navigation actions
 * loaded by TCCAPI or from a built-in default menu, and wiring them to the NavController of
 * nav_host_fragment. Each resume either reuses the tabs already built or loads the navigation
 * again, and both paths end in handlePostLaunch. That step checks account access at most once per
 * eight-hour window and then posts any actionable notification taken from the launch intent.
 * Separately, a system UI listener hides the action bar and bottom bar whenever the window goes
 * fullscreen.
 */
package com.dalrevia.rfdtvnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalrevia.rfdtvnow.helpers.ActivityHelper;
import com.dalrevia.rfdtvnow.models.common.TCCNotification;
import com.dalrevia.rfdtvnow.models.navigation.TCCAction;
import com.dalrevia.rfdtvnow.models.navigation.TCCNavigation;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.AccountResponse;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIOperationCompleteListener;
import com.dalrevia.rfdtvnow.ui.account.AccountActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends AppCompatActivity {
    /**
     * Navigation whose actions built the current tabs; a browser tab tap reads its action from
     * this list by menu order, so it has to be the same object the menu was built from.
     */
    private TCCNavigation mNavigation = null;
    private BottomNavigationView mBottomNav = null;
    /**
     * Actionable notification from the launch intent, held until handlePostLaunch posts it; null
     * when none was given or once it has been posted.
     */
    private TCCNotification mNotificationToPost = null;
    /**
     * Earliest time the next access check may run; null means a check is due now.
     */
    private Date mCheckAccessTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logo is shown in place of a title; the bar is null when the theme provides no action
        // bar, hence the check below.
        ActionBar bar = this.getSupportActionBar();

        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayUseLogoEnabled(true);
            bar.setLogo(R.drawable.ic_rfdtv_now);
        }

        setContentView(R.layout.activity_main);
        mBottomNav = findViewById(R.id.nav_view);

        watchVisibilityChanges();

        Bundle bundle = getIntent().getExtras();

        // Any extras on the launch intent are read as a notification, and only an actionable one
        // is kept, so an ordinary launch leaves mNotificationToPost null.
        if (bundle != null) {
            TCCNotification notification = new TCCNotification(bundle);

            if (notification.isActionable()) {
                mNotificationToPost = notification;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tabs are reused only when both hold: mNavigation shows the tabs were built here, and the
        // API's navigation shows the data is still loaded; otherwise the tabs are rebuilt from a
        // fresh load.
        boolean hasNavigation = mNavigation != null;
        boolean loadedNavigation = TCCAPI.shared(RFDTVNow.getAppContext()).navigation() != null;

        if (hasNavigation && loadedNavigation) {
            handlePostLaunch();
        } else {
            loadNavigation();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Reports the up action as handled even when navigateUp finds nothing to go back to.
        navController.navigateUp();
        return true;
    }

    private void loadNavigation() {
        // The success flag is not checked; whatever api.navigation() returns is used, and a null
        // result falls through to the default menu in configureNavigation.
        TCCAPI.shared(null).loadNavigation(new TCCAPIOperationCompleteListener() {
            @Override
            public void OnOperationComplete(boolean success) {
                TCCAPI api = TCCAPI.shared(null);
                configureNavigation(api.navigation());
            }
        });
    }

    private void configureNavigation(TCCNavigation navigation) {
        mNavigation = navigation;
        // Cleared first so a reload does not add a second copy of each tab.
        mBottomNav.getMenu().clear();

        NavHostFragment hostFragment =
                (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = hostFragment.getNavController();
        NavInflater inflater = navController.getNavInflater();
        // A fresh graph is inflated each time so its start destination can be set before setGraph.
        NavGraph graph = inflater.inflate(R.navigation.mobile_navigation);

        if ((mNavigation != null) && mNavigation.hasActions()) {
            int startDestination = 0;
            Set<Integer> menuIDs = new HashSet<>();

            for (int index = 0; index < mNavigation.actions.size(); index++) {
                TCCAction action = mNavigation.actions.get(index);
                // A fragment ID of 0 marks an action with no matching screen; such actions get no
                // tab.
                int fragmentID = ActivityHelper.fragmentIdForAction(action);

                if (fragmentID != 0) {
                    int iconID = ActivityHelper.iconIdForAction(action);

                    // The first action that has a screen becomes the start tab. Example: actions
                    // [unsupported, browser, news] make the browser fragment the start, added with
                    // order 1, and news with order 2.
                    if (startDestination == 0) {
                        startDestination = fragmentID;
                    }

                    // Use the index as the order in order to identify correctly which tab was tapped
                    mBottomNav.getMenu().add(Menu.NONE, fragmentID, index, action.caption).setIcon(iconID);
                    // A set, because two browser actions share one fragment ID but count once as a
                    // top-level destination.
                    menuIDs.add(fragmentID);
                }
            }

            graph.setStartDestination(startDestination);
            navController.setGraph(graph);

            // Every tab destination is top-level, so the action bar shows no Up arrow on any of
            // them.
            AppBarConfiguration appBarConfiguration = new AppBarConfiguration
                    .Builder(menuIDs)
                    .build();

            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
            NavigationUI.setupWithNavController(mBottomNav, navController);

            // Replaces the listener installed by setupWithNavController, so it has to be set after
            // that call. Browser tabs share one fragment ID, so the menu order recovers the tapped
            // action: order 1 in the example above reads actions.get(1) and passes its data as the
            // "url" argument.
            mBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    if (item.getItemId() == R.id.browserFragment) {
                        // Retrieve the URL for the selected tab
                        int index = item.getOrder();
                        TCCAction action = mNavigation.actions.get(index);
                        Bundle bundle = new Bundle();

                        bundle.putString("url", action.data);
                        navController.navigate(R.id.browserFragment, bundle);

                        return true;
                    } else if (item.getItemId() == R.id.weatherBrowserFragment) {
                        // Retrieve the URL for the selected tab
                        int index = item.getOrder();
                        TCCAction action = mNavigation.actions.get(index);
                        Bundle bundle = new Bundle();

                        bundle.putString("url", action.data);
                        navController.navigate(R.id.weatherBrowserFragment, bundle);

                        return true;
                    } else {
                        // Any other tab navigates to the destination whose ID matches the menu
                        // item.
                        return NavigationUI.onNavDestinationSelected(item, navController);
                    }
                }
            });
        } else {
            // Create a default navigation
            mBottomNav.inflateMenu(R.menu.bottom_nav_menu);
            // Fallback for a null navigation or one with no actions: three fixed tabs with news as
            // the start.
            graph.setStartDestination(R.id.navigation_news);
            navController.setGraph(graph);

            AppBarConfiguration appBarConfiguration = new AppBarConfiguration
                    .Builder(R.id.navigation_news, R.id.navigation_videos, R.id.navigation_more)
                    .build();

            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
            NavigationUI.setupWithNavController(mBottomNav, navController);
        }

        // Runs after either branch, so post-launch work follows every navigation build.
        handlePostLaunch();
    }

    private void watchVisibilityChanges() {
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A clear fullscreen bit means the system bars are showing, so both app bars show
                // with them; when the bit is set both hide, the bottom bar as GONE so it also
                // gives up its space.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // The system bars are visible.
                    ActionBar bar = getSupportActionBar();

                    if (bar != null) {
                        bar.show();
                    }

                    if (mBottomNav != null) {
                        mBottomNav.setVisibility(View.VISIBLE);
                    }
                } else {
                    ActionBar bar = getSupportActionBar();

                    if (bar != null) {
                        bar.hide();
                    }

                    if (mBottomNav != null) {
                        mBottomNav.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * True when no check has run yet, or when the stored time has passed, in which case it is
     * cleared so didCheckAccess sets a new one. Example: a check at 09:00 stores 17:00; a resume
     * at 12:00 returns false and one at 17:30 returns true.
     */
    private boolean shouldCheckAccess() {
        if (mCheckAccessTime != null) {
            Date currentDate = new Date();

            if (mCheckAccessTime.before(currentDate)) {
                mCheckAccessTime = null;
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    private void didCheckAccess() {
        Calendar currentDate = Calendar.getInstance();

        // Adding to Calendar.HOUR moves the time forward eight hours, whatever the AM/PM half.
        currentDate.add(Calendar.HOUR, 8);
        mCheckAccessTime = currentDate.getTime();
    }

    private void handlePostLaunch() {
        if (shouldCheckAccess()) {
            // The window starts before the request is sent, so resumes while it is still pending
            // do not send a second one.
            didCheckAccess();
            AccountManager manager = AccountManager.shared();

            manager.checkAccessStatus(new AccountManager.AccMgrRequestListener() {
                @Override
                public void OnRequestDidComplete(int status, int flag) {
                    // The user has to enter the password again.
                    if (status == AccountResponse.AccountAccessResponseType.authenticationRequired) {
                        promptUserForPassword();
                    } else {
                        // Any other status posts the notification now; after a password prompt the
                        // notification stays held, and a later handlePostLaunch inside the
                        // eight-hour window goes straight to handleNotificationToPost.
                        handleNotificationToPost();
                    }
                }
            });
        } else {
            handleNotificationToPost();
        }
    }

    private void promptUserForPassword() {
        Intent intent = new Intent(this, AccountActivity.class);

        intent.putExtra("reAuthenticationMode", true);
        startActivity(intent);
    }

    private void handleNotificationToPost() {
        if (mNotificationToPost != null) {
            // postValue may be called from any thread and delivers on the main thread; the field
            // is cleared right after so each notification is posted once.
            RFDTVNow.currentNotificationAction.postValue(mNotificationToPost);
            mNotificationToPost = null;
        }
    }
}
