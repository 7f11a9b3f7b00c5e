package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Base of the tests that run the app: the API stand-in answers in-process, and no user is known at
 * the start (AccountManager lives for the whole test JVM).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    @Before
    public void startApi() {
        ApiServer.startLocal();
        ApiServer.reset();
        AccountManager.shared().signOut();
        AccountManager.shared().setDeviceToken(null);
        // Screens of earlier tests are never destroyed; new channels drop their observers.
        RFDTVNow.pendingNotificationAction = new MutableLiveData<>();
        RFDTVNow.currentNotificationAction = new MutableLiveData<>();
    }

    /**
     * Runs the main looper until the condition holds: requests answer on Volley's threads and are
     * delivered through it.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the shown TextViews with this id below the view. */
    public static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The titles of the shown cards, in list order, after a layout pass on a tall screen. */
    public static List<String> cards(View root) {
        layOut(root.getRootView());
        return texts(root, R.id.cardTitle);
    }

    /** The list item that shows the card with this title, or null. */
    public static View card(View root, String title) {
        layOut(root.getRootView());
        return findCard(root, title);
    }

    /** Taps the card with this title, as a user would; false when none shows. */
    public static boolean tap(View root, String title) {
        View card = card(root, title);
        if (card == null) {
            return false;
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The base URL the app calls, as its setting gives it. */
    public static String baseUrl() {
        return TCCAPI.shared(null).getBaseUrl();
    }

    // Depth first, so a section row holding a single card does not stand in for the card.
    private static View findCard(View view, String title) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCard(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view.getParent() instanceof RecyclerView && texts(view, R.id.cardTitle).equals(Collections.singletonList(title))) {
            return view;
        }
        return null;
    }

    // Nested lists lay out their cards only in a layout pass, which Robolectric runs on demand.
    private static void layOut(View top) {
        forceLayout(top);
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 4000);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The message of the latest dialog, or null when none shows. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
