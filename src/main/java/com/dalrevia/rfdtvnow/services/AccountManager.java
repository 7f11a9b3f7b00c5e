/*
 * Keeps the signed-in account's username, user token, device token and access tags in one shared
 * instance. The first three are saved to default shared preferences and reloaded in the
 * constructor. Account calls go to the TCCAPI service. Callbacks for sign-in, registration and
 * access checks store the returned token, username or tags before the caller's listener runs.
 * Store purchases use a BillingClient that is created in start() and released in stop(), so the
 * billing methods need start() first. Purchase results arrive in onPurchasesUpdated and are passed
 * to currentPurchaseListener; bought purchases not yet acknowledged are acknowledged once the
 * billing connection is ready.
 */
package com.dalrevia.rfdtvnow.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.helpers.ApplicationHelper;
import com.dalrevia.rfdtvnow.models.account.AccountProductsDetail;
import com.dalrevia.rfdtvnow.models.media.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener because start() registers this instance with the billing
 * client, so results of launchBillingFlow come back through onPurchasesUpdated.
 */
public final class AccountManager implements PurchasesUpdatedListener {

    /**
     * Receives the service's product details, with store SkuDetails added when product ids were
     * returned, or null when the service gave no details.
     */
    public interface AccMgrAvailableSubscriptionsListener {
        void OnGetAvailableSubscriptionsComplete(AccountProductsDetail availableProducts);
    }

    /**
     * Called by prepareForBillingRequest, which in this code only ever passes true.
     */
    public interface AccMgrPrepareBillingRequestListener {
        void OnPrepareComplete(boolean ready);
    }

    /**
     * Receives the first owned subscription purchase whose skus include the requested product id,
     * or null when there is none.
     */
    public interface AccMgrProductQueryListener {
        void OnRequestDidComplete(Purchase purchase);
    }

    /**
     * The result holds an AccountAccessResponseType value and the flag holds an
     * AccountResponseFlag value.
     */
    public interface AccMgrRequestListener {
        void OnRequestDidComplete(int result, int flag);
    }

    public interface AccMgrVerifyRequestListener {
        void OnRequestDidComplete(boolean valid);
    }

    /**
     * Set through currentPurchaseListener before launching a purchase. Success is reported for
     * purchased and pending states; failure is reported for any other state or a non-OK billing
     * result.
     */
    public interface AccMgrPurchaseUpdateListener {
        void OnPurchaseDidSucceed(Purchase purchase);
        void OnPurchaseDidFail();
    }

    /**
     * Created lazily by shared(); all callers share this one instance and its stored account
     * state.
     */
    private static AccountManager mSharedInstance = null;

    /**
     * The constructor reads these keys and the matching setters write or remove them.
     */
    private static final String SETTING_KEY_USERNAME    = "com.dalrevia.rfdtvnow.userName";
    private static final String SETTING_KEY_USERTOKEN   = "com.dalrevia.rfdtvnow.userToken";
    private static final String SETTING_KEY_DEVICETOKEN = "com.dalrevia.rfdtvnow.deviceToken";

    /**
     * Null until start() and again after stop(), and the billing methods below dereference it, so
     * they must run between those two calls.
     */
    private BillingClient billingClient;

    /**
     * Read whenever billing results arrive. With no listener set, purchase outcomes go unreported,
     * but handlePurchase still acknowledges bought purchases.
     */
    public AccMgrPurchaseUpdateListener currentPurchaseListener = null;

    public List<String> currentMediaCheckAccessTags = null;

    // Internal method properties
    private String mCurrentUserToken      = null;
    /**
     * In-memory copies of the persisted values, so getters never touch preferences.
     */
    private String mCurrentUsername       = null;
    private String mCurrentDeviceToken    = null;
    /**
     * Access tags are not persisted: they start empty on each launch and are filled by access
     * checks, sign-in or subscription registration. The list object stays the same for the
     * instance's lifetime, so references returned by getUserAccessTags see later changes.
     */
    private List<String> mCurrentUserAccessTags = null;

    public AccountManager() {
        // Loads saved values so a user who signed in on an earlier launch is still known; missing
        // keys give null.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RFDTVNow.getAppContext());
        mCurrentUserToken   = settings.getString(SETTING_KEY_USERTOKEN, null);
        mCurrentUsername    = settings.getString(SETTING_KEY_USERNAME, null);
        mCurrentDeviceToken = settings.getString(SETTING_KEY_DEVICETOKEN, null);
        mCurrentUserAccessTags = new ArrayList<String>();
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized AccountManager shared() {
        if (mSharedInstance == null) {
            mSharedInstance = new AccountManager();
        }

        return mSharedInstance;
    }

    public void start() {
        // Registers this instance for purchase updates. Building does not connect;
        // prepareForBillingRequest opens the connection when needed.
        BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(RFDTVNow.getAppContext()).setListener(this);
        billingClientBuilder.enablePendingPurchases();
        billingClient = billingClientBuilder.build();
    }

    public void stop() {
        // Ends the connection and drops the client, so any billing call made before another
        // start() dereferences null.
        billingClient.endConnection();
        billingClient = null;
    }

    public boolean haveKnownUser() {
        // A user counts as known only with a non-empty username; a stored token alone does not
        // count.
        return (mCurrentUsername != null && !mCurrentUsername.isEmpty()) ? true : false;
    }

    public String getUserToken() {
        return mCurrentUserToken;
    }

    public String getObfuscatedUserToken() {
        // Hashes the username with ApplicationHelper.sha1HashString, not the user token;
        // startPurchaseFlow sends this value as the account id.
        return ApplicationHelper.sha1HashString(mCurrentUsername);
    }

    public void setUserToken(String token) {
        // A null token removes the key instead of storing null, so the constructor's null default
        // applies on the next launch. apply() writes in the background while the field already
        // holds the new value.
        mCurrentUserToken = token;

        SharedPreferences settings  = PreferenceManager.getDefaultSharedPreferences(RFDTVNow.getAppContext());
        SharedPreferences.Editor editor = settings.edit();
        if (mCurrentUserToken != null) {
            editor.putString(SETTING_KEY_USERTOKEN, mCurrentUserToken);
        } else {
            editor.remove(SETTING_KEY_USERTOKEN);
        }
        editor.apply();
    }

    public String getUsername() {
        return mCurrentUsername;
    }

    public void setUsername(String username) {
        mCurrentUsername = username;

        SharedPreferences settings  = PreferenceManager.getDefaultSharedPreferences(RFDTVNow.getAppContext());
        SharedPreferences.Editor editor = settings.edit();
        // Follows the same pattern as setUserToken, where null removes the key; signOut relies on
        // this to forget the user.
        if (mCurrentUsername != null) {
            editor.putString(SETTING_KEY_USERNAME, mCurrentUsername);
        } else {
            editor.remove(SETTING_KEY_USERNAME);
        }
        editor.apply();

    }

    public void setDeviceToken(String token) {
        mCurrentDeviceToken = token;

        // Save our device token in preferences
        SharedPreferences settings  = PreferenceManager.getDefaultSharedPreferences(RFDTVNow.getAppContext());
        SharedPreferences.Editor editor = settings.edit();
        if (mCurrentDeviceToken != null) {
            editor.putString(SETTING_KEY_DEVICETOKEN, token);
        } else {
            editor.remove(SETTING_KEY_DEVICETOKEN);
        }
        editor.apply();
    }

    public String getDeviceToken() {
        return mCurrentDeviceToken;
    }

    public void registerDevice(final String token) {
        // Delegates without forcing, so a token equal to the saved one skips the service call.
        this.registerDevice(token, false);
    }

    /**
     * Calls the service only when the token differs from the saved one or forceUpdate is set, and
     * saves the token only after the service replies. A null token skips the service and clears
     * the saved token.
     */
    public void registerDevice(final String token, Boolean forceUpdate) {
        if (token != null) {
            // Example: with "abc" saved, a call with "abc" and no force does nothing; a call with
            // "xyz" calls the service and saves "xyz" only when the reply arrives.
            if (!token.equals(getDeviceToken()) || forceUpdate) {
                String username = getUsername();
                TCCAPI.shared(RFDTVNow.getAppContext()).registerDeviceForNotifications(token, username, new TCCAPIResponseListener<AccountResponse>() {
                    @Override
                    public void OnRequestComplete(AccountResponse result) {
                        // The reply's content is not inspected; the token is saved whenever the
                        // callback runs.
                        setDeviceToken(token);
                    }
                });
            }
        } else {
            setDeviceToken(null);
        }
    }

    public void reRegisterDeviceToken() {
        // Forces the saved token to be sent again with the current username. With no saved token,
        // this goes to the null branch, clears the key and makes no service call.
        registerDevice(getDeviceToken(), true);
    }

    // User access tag utilities
    public List<String> getUserAccessTags() {
        return mCurrentUserAccessTags;
    }

    public void setUserAccessTags(List<String> tags) {
        // Clears before copying, so the list is replaced rather than merged; null leaves it empty,
        // which signOut uses.
        mCurrentUserAccessTags.clear();
        if (tags != null) {
            mCurrentUserAccessTags.addAll(tags);
        }
    }

    public boolean hasAccess(List<String> requestedAccessTags) {
        // Check if the current user has any of the access restrictions requested
        boolean retValue = false;
        // A null or empty request returns false. Example: with user tags [a, b] and requested [c,
        // b], c misses, b matches at index 1 and the loop stops with true.
        if (requestedAccessTags != null && requestedAccessTags.size() > 0) {
            for (int i = 0; i < requestedAccessTags.size(); i++) {
                String tagValue = requestedAccessTags.get(i);
                if (mCurrentUserAccessTags.contains(tagValue)) {
                    retValue = true;
                    break;
                }
            }
        }
        return retValue;
    }

    public boolean canWatch(Video video) {
        // Determine if a user can watch a particular video
        boolean isAuthorized = true;
        // Videos not marked subscriptionRequired are always watchable. For the rest, at least one
        // video tag must be among the user's tags, so a subscription video with no tags is
        // refused.
        if (video.subscriptionRequired) {
            isAuthorized = hasAccess(video.tags);
        }
        return isAuthorized;
    }


    public void areProductsAvailableForPurchase(final AccMgrVerifyRequestListener listener) {
        TCCAPI.shared(RFDTVNow.getAppContext()).accountGetAvailableProductDetails(getUsername(), null, new TCCAPIResponseListener<AccountProductsDetail>() {
            @Override
            public void OnRequestComplete(AccountProductsDetail result) {
                // Without a product detail response, products are assumed available
                boolean hasAvailableProduct = true;
                // A reply whose product id list is null or empty reports false.
                if (result != null) {
                    List<String> productIds = result.getProductIds();
                    hasAvailableProduct = (productIds != null && productIds.size() > 0) ? true : false;
                }

                if (listener != null) {
                    listener.OnRequestDidComplete(hasAvailableProduct);
                }
            }
        });
    }

    public void checkAccessStatus(final AccMgrRequestListener listener) {
        if (!haveKnownUser()) {
            // If we don't have a local user, return the no account
            // case.
            if (listener != null) {
                listener.OnRequestDidComplete(AccountResponse.AccountAccessResponseType.noUser, AccountResponse.AccountResponseFlag.none);
            }
            return;
        }

        // Every check refreshes the stored state from the service, so access follows server-side
        // changes.
        TCCAPI.shared(RFDTVNow.getAppContext()).accountCheckAccess(getUsername(), new TCCAPIResponseListener<AccountResponse>() {
            @Override
            public void OnRequestComplete(AccountResponse result) {
                // A null reply is reported as unknown and leaves the stored token and tags
                // unchanged.
                int resultCode = AccountResponse.AccountAccessResponseType.unknown;
                if (result != null) {
                    // We'll want to keep the returned user token up-to-date
                    setUserToken(result.id);
                    // Tags are replaced as well, so canWatch decisions use the latest server list.
                    setUserAccessTags(result.tags);
                    resultCode = result.result;
                }

                if (listener != null) {
                    listener.OnRequestDidComplete(resultCode, AccountResponse.AccountResponseFlag.none);
                }
            }
        });
    }

    public void checkUsernameAvailability(String username, final AccMgrVerifyRequestListener listener) {
        // Runs the access check on the given name without changing stored state. The listener is
        // called without a null check here, so it must be non-null.
        TCCAPI.shared(RFDTVNow.getAppContext()).accountCheckAccess(username, new TCCAPIResponseListener<AccountResponse>() {
            @Override
            public void OnRequestComplete(AccountResponse result) {
                // A null reply, noUser and unknown all count as available; any other code, such as
                // success or noSubscription, means the name is taken.
                boolean isAvailable = (
                    result == null ||
                    result.result == AccountResponse.AccountAccessResponseType.noUser ||
                    result.result == AccountResponse.AccountAccessResponseType.unknown
                ) ? true : false;
                listener.OnRequestDidComplete(isAvailable);
            }
        });
    }

    public void authenticateSubscriber(String uname, String password, final AccMgrRequestListener listener) {
        TCCAPI.shared(RFDTVNow.getAppContext()).accountAuthenticate(uname, password, new TCCAPIResponseListener<AccountResponse>() {
            @Override
            public void OnRequestComplete(AccountResponse result) {
                // These defaults reach the listener when the reply is null.
                int resultCode = AccountResponse.AccountAccessResponseType.unknown;
                int resultFlag = AccountResponse.AccountResponseFlag.none;
                if (result != null) {
                    resultCode = result.result;
                    resultFlag = result.flag;

                    // Only success stores account state; other codes are passed on with their
                    // flag, such as passwordResetRequired, without signing in.
                    if (resultCode == AccountResponse.AccountAccessResponseType.success) {
                        // Set the user's username and token
                        setUserToken(result.id);
                        // The username is stored before re-registration because registerDevice
                        // reads getUsername for the service call.
                        setUsername(uname);
                        setUserAccessTags(result.tags);

                        // If we have a device token, we'll want
                        // to re-register the user to ensure push
                        // notifications work correctly.
                        reRegisterDeviceToken();
                    }
                }

                if (listener != null) {
                    listener.OnRequestDidComplete(resultCode, resultFlag);
                }
            }
        });
    }

    public void signOut() {
        // Clears the saved username and token and empties the tags; the device token is kept for
        // the next sign-in.
        setUserToken(null);
        setUsername(null);
        setUserAccessTags(null);
    }

    public void sendPasswordResetRequest(String username) {
        // The reply is ignored, so the caller learns nothing about whether the reset request
        // succeeded.
        TCCAPI.shared(RFDTVNow.getAppContext()).accountRequestPasswordReset(username, new TCCAPIResponseListener<AccountResponse>() {
                @Override
                public void OnRequestComplete(AccountResponse result) {
                }
            }
        );
    }

    public void registerAccount(final String username, String password, final AccMgrVerifyRequestListener listener) {
        TCCAPI.shared(RFDTVNow.getAppContext()).accountRegisterAccount(username, password, new TCCAPIResponseListener<AccountResponse>() {
            @Override
            public void OnRequestComplete(AccountResponse result) {
                // Compares against the register response codes, not the access codes.
                boolean isSuccessful = (result != null && result.result == AccountResponse.AccountRegisterResponseType.success) ? true : false;
                if (isSuccessful) {
                    // Set the user's username and token
                    setUsername(username);
                    setUserToken(result.id);

                    // If we have a device token, we'll want
                    // to re-register the user to ensure push
                    // notifications work correctly.
                    reRegisterDeviceToken();

                }
                // Called without a null check, so the listener must be non-null.
                listener.OnRequestDidComplete(isSuccessful);
            }
        });
    }

    public void registerSubscription(final String username, String password, Purchase purchase, final AccMgrVerifyRequestListener listener) {
        TCCPurchase accountPurchaseObj = new TCCPurchase();
        accountPurchaseObj.username   = username;
        accountPurchaseObj.password   = password;
        // Only the first sku is used, so the purchase must carry at least one. The offer is its
        // upper-cased form, while productId keeps the original case: "monthly_plan" gives offer
        // "MONTHLY_PLAN".
        accountPurchaseObj.offer      = purchase.getSkus().get(0).toUpperCase();

        accountPurchaseObj.purchaseData.productId     = purchase.getSkus().get(0);
        accountPurchaseObj.purchaseData.purchaseToken = purchase.getPurchaseToken();
        accountPurchaseObj.purchaseData.packageName   = purchase.getPackageName();
        accountPurchaseObj.purchaseData.orderId       = purchase.getOrderId();
        // State and time are sent as decimal strings of the library's int state code and its
        // millisecond timestamp.
        accountPurchaseObj.purchaseData.purchaseState = String.valueOf(purchase.getPurchaseState());
        accountPurchaseObj.purchaseData.purchaseTime  = String.valueOf(purchase.getPurchaseTime());

        TCCAPI.shared(RFDTVNow.getAppContext()).accountRegisterAccountWithPurchase(accountPurchaseObj, new TCCAPIResponseListener<AccountResponse>() {
            @Override
            public void OnRequestComplete(AccountResponse result) {
                boolean isSuccessful = (result != null && result.result == AccountResponse.AccountRegisterResponseType.success) ? true : false;
                if (isSuccessful) {
                    // Set the user's username and token
                    setUsername(username);
                    setUserToken(result.id);
                    // On success, username, token and tags are all stored; no device
                    // re-registration happens on this path.
                    setUserAccessTags(result.tags);
                }
                listener.OnRequestDidComplete(isSuccessful);
            }
        });
    }


    public void prepareForBillingRequest(final AccMgrPrepareBillingRequestListener listener) {
        // Reuses an open connection; otherwise it connects and reports true only after setup
        // returns an OK response code.
        if (billingClient.isReady()) {
            listener.OnPrepareComplete(true);
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        listener.OnPrepareComplete(true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    public void getAvailableSubscriptions(final AccMgrAvailableSubscriptionsListener listener, List<String> requiredAccessTags) {
        // Passes the required tags to the service to choose the offered products;
        // areProductsAvailableForPurchase passes null instead.
        TCCAPI.shared(RFDTVNow.getAppContext()).accountGetAvailableProductDetails(getUsername(), requiredAccessTags, new TCCAPIResponseListener<AccountProductsDetail>() {
            @Override
            public void OnRequestComplete(final AccountProductsDetail result) {
                if (result != null) {
                    // One-element arrays let the anonymous callbacks set flags owned by this
                    // method; both start false.
                    final boolean[] didReceiveSubscriptionDetails = { false };
                    final boolean[] didReceiveInAppDetails = { false };

                    // Both callbacks lock on this object, so their appends to result.skuDetails
                    // and their flag updates do not interleave.
                    final Object requestLocker = new Object();

                    List<String> productIds = result.getProductIds();
                    if (productIds != null && productIds.size() > 0) {
                        // Get subscriptions
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        // The same ids are queried once as subscriptions and once as one-time
                        // products, so details of both types end up together in result.skuDetails.
                        params.setSkusList(productIds).setType(BillingClient.SkuType.SUBS);
                        billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                    synchronized (requestLocker) {
                                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                            result.skuDetails.addAll(skuDetailsList);
                                        }
                                        didReceiveSubscriptionDetails[0] = true;
                                    }

                                    // The answer that arrives second sees both flags set and
                                    // delivers the combined result.
                                    if (didReceiveSubscriptionDetails[0] && didReceiveInAppDetails[0]) {
                                        listener.OnGetAvailableSubscriptionsComplete(result);
                                    }
                                }
                        });

                        // Get One-time/in-app
                        SkuDetailsParams.Builder inAppParams = SkuDetailsParams.newBuilder();
                        inAppParams.setSkusList(productIds).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(inAppParams.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                    synchronized (requestLocker) {
                                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                            result.skuDetails.addAll(skuDetailsList);
                                        }
                                        didReceiveInAppDetails[0] = true;
                                    }

                                    if (didReceiveSubscriptionDetails[0] && didReceiveInAppDetails[0]) {
                                        listener.OnGetAvailableSubscriptionsComplete(result);
                                    }
                                }
                        });
                    } else {
                        // With no product ids, the store is not queried and the service result is
                        // returned as it is.
                        listener.OnGetAvailableSubscriptionsComplete(result);
                    }
                } else {
                    // A null service reply is passed on as null.
                    listener.OnGetAvailableSubscriptionsComplete(null);
                }
            }
        });
    }

    public void queryForPreviousSubscriptionPurchase(String productId, final AccMgrProductQueryListener listener) {
        // Only owned subscription purchases are searched. The first one whose skus contain
        // productId is returned, and an empty or null list gives null.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                Purchase previousPurchase = null;
                if (list != null) {
                    for (Purchase purchase : list) {
                        // Check the purchase against our known subscription skus
                        if (purchase.getSkus().contains(productId))  {
                            previousPurchase = purchase;
                            break;
                        }
                    }
                }

                if (listener != null) {
                    listener.OnRequestDidComplete(previousPurchase);
                }
            }
        });
    }

    /**
     * With an old purchase token, the flow replaces that subscription at once and charges the full
     * price; without one, it starts a new purchase. The hashed username is attached only when it
     * is non-empty.
     */
    public void startPurchaseFlow(Activity activity, SkuDetails skuDetails, String oldPurchaseToken) {
        BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
        billingFlowParamsBuilder.setSkuDetails(skuDetails);
        String userToken = getObfuscatedUserToken();
        if (userToken != null && !userToken.isEmpty()) {
            billingFlowParamsBuilder.setObfuscatedAccountId(userToken);
        }
        if (oldPurchaseToken != null && !oldPurchaseToken.isEmpty()) {
            billingFlowParamsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(oldPurchaseToken)
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                    .build());
        }
        billingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK code, such as a user cancel, or a null list reports one failure. An OK list
        // runs handlePurchase for each purchase, so the listener may receive several results in
        // one call.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            if (currentPurchaseListener != null) {
                currentPurchaseListener.OnPurchaseDidFail();
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        int purchaseState = purchase.getPurchaseState();
        // PENDING is reported to the listener as success, but only a PURCHASED purchase that is
        // not yet acknowledged gets acknowledged.
        if (purchaseState == Purchase.PurchaseState.PURCHASED || purchaseState == Purchase.PurchaseState.PENDING) {
            // Listeners should attempt to register the
            // purchase on the service
            if (currentPurchaseListener != null) {
                currentPurchaseListener.OnPurchaseDidSucceed(purchase);
            }

            if (purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                acknowledgePurchase(purchase);
            }
        } else {
            if (currentPurchaseListener != null) {
                currentPurchaseListener.OnPurchaseDidFail();
            }
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Acknowledgement waits for a ready connection, and its reply is ignored.
        prepareForBillingRequest(new AccMgrPrepareBillingRequestListener() {
            @Override
            public void OnPrepareComplete(boolean ready) {
                if (ready) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        }
                    });
                }
            }
        });
    }

}
