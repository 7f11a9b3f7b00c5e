package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevia.rfdtvnow.services.AccountManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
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
    }

    /**
     * Runs the main looper until the condition holds: requests answer on Volley's threads and are
     * delivered through it.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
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
