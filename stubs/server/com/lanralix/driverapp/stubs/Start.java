// The start (README): runs the app under Robolectric against the stand-in servers. It launches the
// manifest's launcher activity, follows the screens the app opens, and leaves a picture of the
// screen it reaches in target/start.png.
package com.lanralix.driverapp.stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServers.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // Each screen may open the next one after a call to the stand-ins: wait up to 10 s for it.
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 10000; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (launch != null) {
                screen = (Activity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                        .setup().get();
                System.out.println("Start: " + screen.getClass().getSimpleName());
                quietSince = System.currentTimeMillis();
            }
            launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start: picture of " + screen.getClass().getSimpleName() + " in target/start.png");
    }
}
