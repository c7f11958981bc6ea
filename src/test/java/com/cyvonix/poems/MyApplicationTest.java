/*
 * Checks the start-up work of MyApplication under Robolectric. Once the main looper drains, it has
 * stored two remote defaults as false in "MySharedPref", saved the device language to "MyPref"
 * under "languagetoload" and applied it to the application's resources. A language written later
 * replaces the device one when it is applied again.
 */
package com.cyvonix.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String locale(Context context) {
        // Configuration.locale is printed through Locale.toString, which joins language and
        // country. A device set to fr-rFR would read "fr_FR", so a result of "fr" shows the app
        // applied a language-only locale.
        return String.valueOf(context.getResources().getConfiguration().locale);
    }

    @Test
    public void startsFromTheManifestStoringRemoteDefaultsAndTheDeviceLanguage() {
        assertTrue(app instanceof MyApplication);
        // Lets the work the application posted during start-up run before its results are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences remote = app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        assertTrue(remote.contains("123") && remote.contains("1234567"));
        assertFalse(remote.getBoolean("123", true) || remote.getBoolean("1234567", true));
        // The device's language is stored once, and the app's resources take exactly "en", the
        // form SplashActivity routes to MainActivityAB.
        assertEquals("en", app.getSharedPreferences("MyPref", 0).getString("languagetoload", null));
        assertEquals("en", locale(app));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void aChosenLanguageOutlivesTheDeviceOne() {
        assertEquals("fr", app.getSharedPreferences("MyPref", 0).getString("languagetoload", null));
        assertEquals("fr", locale(app));
        app.getSharedPreferences("MyPref", 0).edit().putString("languagetoload", "de").commit();
        MyApplication.updateLanguage(app);
        assertEquals("de", locale(app));
        assertEquals("de", locale(Utils.newchangeLang(app, "de")));
    }
}
