package com.zalrora.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: does the host's part and no more. It starts the stand-in backend
 * with its seed data, points the app's host settings at it, signs a seed user in when
 * -Dstart.user names one, launches the launcher activity (or the one -Dstart.screen names), runs
 * the main looper while the screens work and start one another, then prints the activity on top
 * and the texts it shows and writes target/start.png. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        TestHost.start();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            // Signed in, the app has the camera and microphone, as the sign-in flow leaves them.
            TestHost.signIn(user);
            TestHost.grantCameraAndMicrophone();
        }
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("start.screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        Activity top = launch(intent);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                top = launch(next);
            }
        }
        System.out.println("on top: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        View root = top.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target/start.png");
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
