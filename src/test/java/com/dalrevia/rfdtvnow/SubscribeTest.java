/*
 * Drives the subscribe screen for a user seeded on the local API server. It checks the list of
 * options built from owned and available products, the failure dialog when a purchase is not
 * completed, and the result code after the store reports a paid purchase or the close item is
 * chosen. openForSeededUser must run first in each test: it makes the shared AccountManager know
 * the user and clears the media tags before the activity is created. The asserted code 11000
 * follows the paid purchase and 11010 follows the close item.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.account.AccountSubscibeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SubscribeTest extends AppTestSupport {
    @Test
    public void ownedAndAvailableSubscriptionsAndAPaidPurchaseEndWith11000() throws Exception {
        AccountSubscibeActivity activity = openForSeededUser();
        LinearLayout options = activity.findViewById(R.id.accountSubscribeOptionContainer);
        // Options are read only once the container has children. optionTexts casts every child to
        // TextView, which also covers the Buttons.
        waitFor(() -> options.getChildCount() > 0);

        // The expected order is owned products under Your Subscriptions, each with its upgrade,
        // then the catalogue products not owned. Plus Annual and its $59.99 button appear twice,
        // once as an upgrade and once as available.
        assertEquals(Arrays.asList(
                "Your Subscriptions",
                "All premium shows, billed monthly",
                "Upgrade:",
                "Plus Annual",
                "All premium shows, billed yearly",
                "Subscribe for $59.99",
                "Available Subscriptions",
                "Plus Annual",
                "All premium shows, billed yearly",
                "Subscribe for $59.99",
                "Event Pass",
                "Live and on-demand event coverage",
                "Subscribe for $14.99"), optionTexts(options));

        // the billing stand-in never takes payment
        button(options, "Subscribe for $14.99").performClick();
        // The purchase attempt fails, so the screen shows its failure message in a dialog. The
        // dialog is dismissed before the next step.
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.msg_subs_purchase_fail), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the store reports a paid purchase of the event pass
        Purchase paid = new Purchase("{\"productId\": \"rfd_event_pass\", \"purchaseToken\": \"token-1\","
                + " \"orderId\": \"GPA.0000-2001\", \"purchaseState\": 1}", "");
        // AccountManager is called as the billing library's purchases listener would be, with an
        // OK response and a single purchase. Handling it grants the event pass's tag, and the
        // screen then finishes with 11000.
        AccountManager.shared().onPurchasesUpdated(
                new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(paid));
        waitFor(activity::isFinishing);

        assertEquals(11000, shadowOf(activity).getResultCode());
        // The seeded plus tag stays first and event_pass is appended after it, so the order is
        // part of the check.
        assertEquals(Arrays.asList("plus", "event_pass"), AccountManager.shared().getUserAccessTags());
    }

    @Test
    public void closeItemEndsWith11010() {
        AccountSubscibeActivity activity = openForSeededUser();
        // The assertions follow the click with no wait, so choosing the close item must finish the
        // screen before the click returns.
        shadowOf(activity).clickMenuItem(R.id.accountPromptCloseMenuItem);

        assertTrue(activity.isFinishing());
        assertEquals(11010, shadowOf(activity).getResultCode());
    }

    /** The seeded user known with the tags checkaccess gives, then the subscribe screen. */
    private static AccountSubscibeActivity openForSeededUser() {
        AccountManager manager = AccountManager.shared();
        manager.setUsername("viewer@example.com");
        // A one-element array lets the lambda set a flag the method can read, since captured
        // locals must be effectively final.
        boolean[] checked = {false};
        manager.checkAccessStatus((result, flag) -> checked[0] = true);
        // The activity is built only after checkAccessStatus has called back, so the account state
        // it reads is already set.
        waitFor(() -> checked[0]);
        // opened from the menu, not for a video, so no media tags narrow the products
        manager.currentMediaCheckAccessTags = null;
        return Robolectric.buildActivity(AccountSubscibeActivity.class).setup().get();
    }

    /**
     * Collects each child's text in layout order. A child that is not a TextView would throw
     * ClassCastException.
     */
    private static List<String> optionTexts(LinearLayout options) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            found.add(((TextView) options.getChildAt(i)).getText().toString());
        }
        return found;
    }

    private static Button button(LinearLayout options, String label) {
        // Searches from the last child. When a label occurs twice, as "Subscribe for $59.99" does
        // for the upgrade and the available Plus Annual, the later button is returned. No match
        // throws AssertionError.
        for (int i = options.getChildCount() - 1; i >= 0; i--) {
            if (options.getChildAt(i) instanceof Button
                    && ((Button) options.getChildAt(i)).getText().toString().equals(label)) {
                return (Button) options.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + label);
    }
}
