/*
 * Hosts the account flow in a navigation host fragment whose top-level screen is the prompt, and
 * wires the action bar to the navigation controller so the up arrow pops screens. On creation it
 * copies the re-authentication flag from the launching intent into static state, which the prompt
 * and sign-in fragments read in their onCreateView. The close menu item finishes the activity with
 * a failure result, while the fragments finish it with a success result.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

import java.util.Objects;

public class AccountActivity extends AppCompatActivity {

    /**
     * Static, so the value is shared by every instance and outlives the activity. Fragments read
     * it through IsReauthenticateMode(). Every launch sets it from its intent.
     */
    private static boolean mIsReAuthenticationMode = false;

    /**
     * Reads the static flag, so the answer is whatever the most recent onCreate of any instance
     * stored.
     */
    public boolean IsReauthenticateMode() {
        return mIsReAuthenticationMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(R.drawable.ic_rfdtv_now);
        }

        Bundle extras = getIntent().getExtras();
        // check if we are in "re-authentication" mode; a launch without extras is not ...
        mIsReAuthenticationMode = (extras != null) && extras.getBoolean("reAuthenticationMode", false);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.account_nav_host_fragment);
        // requireNonNull throws at once if the layout has no fragment with this id, instead of
        // failing later when navigating.
        NavController navController = Objects.requireNonNull(navHostFragment).getNavController();
        // Only the prompt is a top-level destination, so it shows no up arrow and the other
        // screens in the graph do.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.accountPromptFragment).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController controller = Navigation.findNavController(this, R.id.account_nav_host_fragment);
        // Returns true whether or not navigateUp popped anything, so the framework's own up
        // handling is never reached.
        controller.navigateUp();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.account_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item returns ACCOUNT_RESPONSE_FAILED. The fragments return
        // ACCOUNT_RESPONSE_SUCCESS when the flow succeeds.
        if (item.getItemId() == R.id.accountPromptCloseMenuItem) {
            // dismiss
            setResult(AppFragmentBase.ACCOUNT_RESPONSE_FAILED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
