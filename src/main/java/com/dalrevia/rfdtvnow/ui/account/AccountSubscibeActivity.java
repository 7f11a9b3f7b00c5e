/*
 * Builds its subscription list at runtime from product details that AccountManager loads after it
 * prepares billing, adding headers, labels and buttons to one container. Tapping a button prepares
 * billing again and, for a cross-grade, fetches the previous purchase token before starting the
 * purchase flow. Purchase results come back through the listener interface, because onResume
 * registers this activity as AccountManager's current purchase listener. A success starts a
 * registration of the purchase, and the activity finishes with that call's outcome. Shared
 * AccountManager state, the listener and the media access tags, is cleared in onDestroy.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.account.AccountOwnedProduct;
import com.dalrevia.rfdtvnow.models.account.AccountProductsDetail;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

/**
 * Shows owned subscriptions with any cross-grade offer and the products still available, then runs
 * a purchase through AccountManager. The activity finishes with ACCOUNT_RESPONSE_SUCCESS when
 * registration succeeds and ACCOUNT_RESPONSE_FAILED otherwise.
 */
public class AccountSubscibeActivity extends AppCompatActivity
        implements AccountManager.AccMgrPurchaseUpdateListener {

    private TextView                mSubscribePrompt = null;
    private ProgressBar             mProgress = null;
    private LinearLayout            mOptionContainer = null;
    /**
     * Also serves as the marker that the options were already built; a null value means they have
     * not loaded yet.
     */
    private AccountProductsDetail   mProductDetails = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_subscibe);

        // Shows the app logo in place of a text title.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(R.drawable.ic_rfdtv_now);
        }

        mSubscribePrompt = findViewById(R.id.accountSubscribePrompt);
        mProgress = findViewById(R.id.accountSubscribeProgress);
        mOptionContainer = findViewById(R.id.accountSubscribeOptionContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing from the menu counts as a failure for the caller.
        if (item.getItemId() == R.id.accountPromptCloseMenuItem) {
            setResult(AppFragmentBase.ACCOUNT_RESPONSE_FAILED);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume so purchase callbacks reach this instance; it is cleared in
        // onDestroy, not onPause.
        AccountManager.shared().currentPurchaseListener = this;
        loadSubscriptionOptions();
    }

    @Override
    protected void onDestroy() {
        // These tags filter the product query in loadSubscriptionOptions; clearing them ends their
        // use with this screen.
        AccountManager.shared().currentMediaCheckAccessTags = null;
        AccountManager.shared().currentPurchaseListener = null;

        super.onDestroy();
    }

    private void loadSubscriptionOptions() {
        // onResume runs again when the purchase screen closes; without this guard every return
        // would append a second copy of all options to the container.
        if (null != mProductDetails) return;

        mProgress.setVisibility(View.VISIBLE);

        final AccountManager manager = AccountManager.shared();
        // The billing connection has to be ready before products are queried; failure at either
        // step leads to the same not-available dialog.
        manager.prepareForBillingRequest(success -> {
            if (success) {
                manager.getAvailableSubscriptions(productDetails -> {
                    // Stored even when null, so a failed load leaves the guard open and the next
                    // resume tries again.
                    mProductDetails = productDetails;
                    if (null != productDetails) {
                        handleSkuListLoaded();
                    } else {
                        handleSubscriptionsNotAvailable();
                    }
                },manager.currentMediaCheckAccessTags);
            } else {
                handleSubscriptionsNotAvailable();
            }
        });
    }

    private void handleSkuListLoaded() {

        // Posted to the main looper so view changes run on the UI thread whatever thread delivered
        // the callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            mProgress.setVisibility(View.GONE);
            // Owners see their own subscriptions first, and the generic prompt is hidden.
            if(mProductDetails.hasOwned()) {
                mSubscribePrompt.setVisibility(View.GONE);

                addNewHeaderView("Your Subscriptions");
                for(AccountOwnedProduct op: mProductDetails.ownedProducts) {
                    addNewLabelView(op.description);
                    if(op.hasUpgrade() || op.hasDowngrade()) {
                        // A cross-grade is offered only when its target product is in the loaded
                        // SKU list; otherwise only the owned product's description appears.
                        final SkuDetails sku = mProductDetails.getSkuWithProductId(op.getCrossGradeId());
                        if (null != sku) {
                            addNewSubHeaderView(op.getCrossGradeLabel());
                            TextView skuTitle = addNewLabelView(sku.getTitle());
                            skuTitle.setTypeface(null, Typeface.BOLD);
                            skuTitle.setTextColor(getResources().getColor(R.color.colorAccent, getTheme()));
                            addNewLabelView(sku.getDescription());
                            addNewButton("Subscribe for " + sku.getPrice()).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passing the owned product id makes the purchase replace that
                                    // subscription rather than start a new one.
                                    handleSubscriptionSelected(sku, op.id);
                                }
                            });
                        }

                    }
                }

            }

            if(mProductDetails.hasAvailable()) {
                addNewHeaderView("Available Subscriptions");
                for(String productId: mProductDetails.availableProducts) {
                    // Product ids with no matching SkuDetails are skipped silently.
                    final SkuDetails sku = mProductDetails.getSkuWithProductId(productId);
                    if (null != sku) {
                        addNewLabelView(sku.getTitle()).setTypeface(null, Typeface.BOLD);
                        addNewLabelView(sku.getDescription());
                        addNewButton("Subscribe for " + sku.getPrice()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleSubscriptionSelected(sku, null);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * All four view helpers append to mOptionContainer in call order, so the sequence of calls
     * decides the on-screen layout. Margins are in pixels and setTextSize(18) is in scaled pixels.
     */
    private TextView addNewHeaderView(String headerLabel) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = 24;
        layoutParams.bottomMargin = 24;
        TextView headerView = new TextView(this);
        headerView.setText(headerLabel);
        headerView.setTypeface(ResourcesCompat.getFont(this, R.font.barlow_semi_bold));
        headerView.setTextColor(getResources().getColor(R.color.colorAccent, getTheme()));
        headerView.setTextSize(18);

        // addView gives the view default params; the following setLayoutParams replaces them with
        // the margins set above.
        mOptionContainer.addView(headerView);
        headerView.setLayoutParams(layoutParams);

        return headerView;
    }

    private TextView addNewSubHeaderView(String headerLabel) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = 16;
        layoutParams.bottomMargin = 16;
        TextView headerView = new TextView(this);
        headerView.setText(headerLabel);
        headerView.setTypeface(ResourcesCompat.getFont(this, R.font.barlow_semi_bold));

        mOptionContainer.addView(headerView);
        headerView.setLayoutParams(layoutParams);

        return headerView;
    }

    private TextView addNewLabelView(String labelText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = 4;
        TextView labelView = new TextView(this);
        labelView.setTypeface(ResourcesCompat.getFont(this, R.font.barlow_semi_bold));
        labelView.setText(labelText);

        mOptionContainer.addView(labelView);
        labelView.setLayoutParams(layoutParams);

        return labelView;
    }

    private Button addNewButton(String labelText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 24;

        Button button = new Button(this);
        button.setTypeface(ResourcesCompat.getFont(this, R.font.barlow_semi_bold));
        button.setText(labelText);

        mOptionContainer.addView(button);
        button.setLayoutParams(layoutParams);

        return button;
    }

    private void handleSubscriptionsNotAvailable() {
        // No dialog is shown if the activity is already finishing, because there is no window left
        // to attach it to.
        if (isFinishing())
            return;

        new Handler(Looper.getMainLooper()).post(() -> {
            mProgress.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(AccountSubscibeActivity.this);
            builder.setMessage(R.string.msg_subs_not_loaded);
            builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Acknowledging this message ends the screen with the failure result.
                    completeActivity(false);
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        });
    }

    /**
     * A null product id means a fresh purchase; a non-null one means a cross-grade from that owned
     * product.
     */
    private void handleSubscriptionSelected(final SkuDetails details, String upgradeDowngradeProductId) {
        mProgress.setVisibility(View.VISIBLE);

        final AccountManager manager = AccountManager.shared();
        manager.prepareForBillingRequest(success -> {
            if (success) {
                if(null !=upgradeDowngradeProductId) {
                    // A cross-grade needs the token of the existing purchase; if none is found,
                    // the user gets the purchase-failed dialog instead.
                    manager.queryForPreviousSubscriptionPurchase(upgradeDowngradeProductId, purchase -> {
                        if(null !=purchase) {
                            beginPurchase(details, purchase.getPurchaseToken());
                        } else {
                            OnPurchaseDidFail();
                        }
                    });
                } else {
                    beginPurchase(details, null);
                }
            } else {
                OnPurchaseDidFail();
            }
        });
    }

    private void beginPurchase(final SkuDetails details, String purchaseToken) {
        // The purchase flow is started from the main thread with this activity; a null token
        // starts a plain purchase.
        new Handler(Looper.getMainLooper()).post(() -> {
            AccountManager.shared().startPurchaseFlow(AccountSubscibeActivity.this, details, purchaseToken);
        });
    }

    private void completeActivity(boolean success) {
        // The result code is the only outcome the caller receives.
        setResult((success)? AppFragmentBase.ACCOUNT_RESPONSE_SUCCESS: AppFragmentBase.ACCOUNT_RESPONSE_FAILED);
        finish();
    }

    //AccMgrPurchaseUpdateListener
    @Override
    public void OnPurchaseDidSucceed(final Purchase purchase) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The options are hidden so no second purchase can start while registration runs.
            mOptionContainer.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            final AccountManager manager = AccountManager.shared();
            // The purchase is registered under the stored username with an empty second argument;
            // the activity finishes with whatever success that call reports.
            manager.registerSubscription(manager.getUsername(), "", purchase, success -> {
                completeActivity(success);
            });
        });
    }

    @Override
    public void OnPurchaseDidFail() {
        // Skipped when finishing so no dialog is shown on a closing window.
        if (isFinishing())
            return;

        new Handler(Looper.getMainLooper()).post(() -> {
            mProgress.setVisibility(View.GONE);
            // Brings the options back after a success path or selection hid them, so the user can
            // choose again.
            mOptionContainer.setVisibility(View.VISIBLE);

            AlertDialog.Builder builder = new AlertDialog.Builder(AccountSubscibeActivity.this);
            builder.setMessage(R.string.msg_subs_purchase_fail);
            builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        });
    }
}
