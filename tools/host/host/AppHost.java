package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.dalrevia.rfdtvnow.AppTestSupport;
import com.dalrevia.rfdtvnow.MainActivity;
import com.dalrevia.rfdtvnow.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric plays the device. It launches the app as the manifest declares it
 * (RFDTVNow, then MainActivity) against the API at TCCAPI_baseUrl, lets the first tab load, prints
 * what the screen shows and saves a screenshot to target/start-screen.png. tools/start.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        // The requests answer on Volley's threads and are delivered through the main looper.
        for (int i = 0; i < 100 && AppTestSupport.texts(screen, R.id.cardTitle).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            tabTitles.add(tabs.getItem(i).getTitle() + (tabs.getItem(i).isChecked() ? " (open)" : ""));
        }
        System.out.println("Tabs: " + String.join(" | ", tabTitles));
        System.out.println("Cards:");
        for (String title : AppTestSupport.texts(screen, R.id.cardTitle)) {
            System.out.println("  " + title);
        }

        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
