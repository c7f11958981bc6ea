/*
 * Drives the app from its launch intent, as a reader would. The static launch helper turns any
 * explicit intent into a fully set-up activity and drains the main looper; StartUpTest and
 * TopListsTest reuse it. The test chains it from the splash to the home screen and saves a picture
 * of each.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user opens it: the manifest's launcher activity, then its Start button.
 * The screens are drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is looked up by the intent's component name, so the intent must be explicit;
        // an intent with no component throws a NullPointerException here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Draining the main looper runs whatever the activity posted during create, start and
        // resume, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theLauncherOpensSplashAndStartReachesTheHomeTabsCategoryCards() throws Exception {
        // The package manager's launcher intent is the manifest's launcher activity, so this
        // checks the manifest too, not just the activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A later run: the onboarding is behind the reader.
        app.getSharedPreferences("MyPrefs12", Context.MODE_PRIVATE).edit().putInt("hasRunBefore", 1).commit();
        Activity splash = launch(launcher);
        assertTrue(splash instanceof SplashActivity);
        Screens.draw(splash, "splash");

        splash.findViewById(R.id.startbtn).performClick();
        // Under Robolectric the click starts nothing; the shadow records the intent, which the
        // test then launches by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityAB.class.getName(), next.getComponent().getClassName());
        Activity home = launch(next);
        RecyclerView cards = home.findViewById(R.id.recyclerhome);
        Screens.draw(home, "home");
        // The home's category list must hold 25 cards and be visible for the test to pass.
        assertEquals(25, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cards.getVisibility());
    }
}
