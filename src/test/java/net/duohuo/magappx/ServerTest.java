package net.duohuo.magappx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import forum.ForumServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the replacement server of stubs/ on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ForumServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back.
        server = ForumServer.start(0);
        // Set in each test before any screen is built.
        System.setProperty("magappx.server", "http://127.0.0.1:" + server.http.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // stop(0) does not wait for open exchanges to end.
        server.http.stop(0);
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds. Each round gives the server real time and
        // lets the main looper run its posted work.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    /** Taps the view as a user would, letting its debounce pass before the next tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started, as the system resolves its intent. */
    protected static Activity follow(Activity from) throws Exception {
        Intent it = shadowOf(from).getNextStartedActivity();
        // Resolves the class the same way the manifest maps the intent.
        Class<?> type = Class.forName(from.getPackageManager().resolveActivity(it, 0).activityInfo.name);
        // Built from a copy, so the recorded intent is left unchanged.
        return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), new Intent(it)).setup().get();
    }

    /** Hands the finished screen's result back to the activity that started it. */
    protected static void back(Activity to, Activity from) {
        shadowOf(to).receiveResult(new Intent(from.getIntent()).setComponent(null), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    protected static String picture() throws Exception {
        // A 40 by 30 black JPEG, enough for an upload without a fixture file.
        File file = File.createTempFile("pic", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }
}
