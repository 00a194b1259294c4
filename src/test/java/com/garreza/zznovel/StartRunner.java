package com.garreza.zznovel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garreza.zznovel.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StandInServer;


/**
 * The program's start (README: bash start.sh): the stand-in server on loopback, the app's base URL
 * setting pointed at it, SplashActivity launched under Robolectric, then each activity the app itself
 * starts. Each screen's visible text is printed and its screenshot saved in target/start/.
 * On a first run the guide waits for the user: the runner taps its start button, as a user would.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        StandInServer server = TestSupport.startServer();
        File dir = new File("target/start");
        dir.mkdirs();
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int screen = 1; screen <= 6 && activity != null; screen++) {
                settle(3000);
                show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    View start = activity.findViewById(R.id.guide_start);
                    if (start != null && start.isShown()) {
                        System.out.println("(tap: start)");
                        start.performClick();
                        settle(3000);
                        next = shadowOf(activity).getNextStartedActivity();
                    }
                }
                if (next == null || next.getComponent() == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    static void settle(long millis) throws InterruptedException {
        TestSupport.settle(millis);
    }

    static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " (" + png.getName() + ")");
        for (String text : TestSupport.texts(activity)) {
            System.out.println("  " + text);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
