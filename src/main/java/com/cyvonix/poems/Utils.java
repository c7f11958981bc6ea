/*
 * Switches the app's language: one static helper builds a Locale from a language code, makes it
 * the JVM default, pushes it into the given context's Resources, and returns a wrapper around a
 * context built from that same configuration.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Utils {

    /**
     * Applies the language to the given context's resources, which is all that callers ignoring
     * the result (MyApplication.updateLanguage) get, and returns a context wrapper whose
     * configuration has that language's locale, for attachBaseContext.
     */
    public static ContextWrapper newchangeLang(Context context, String lang) {
        Locale locale = new Locale(lang);
        // This is process-wide, so later formatting that names no explicit locale uses it too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copying the current configuration keeps every other setting and changes only the locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }
}
