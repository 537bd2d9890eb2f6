package com.lanralix.driverapp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the app language ("ar" or "en") to a context. The choice is kept in the context's
 * default SharedPreferences, apart from SharedManager, so it can be read before App.onCreate.
 */
public class LocalHelper {

    private static final String SELECTED_LANGUAGE = "selected_language";

    /**
     * Applies the kept language, or the device language when none is kept yet.
     */
    public static Context onAttach(Context context) {
        return onAttach(context, Locale.getDefault().getLanguage());
    }

    /**
     * Applies the kept language, or defaultLanguage when none is kept yet.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, defaultLanguage);
        return setLocale(context, lang);
    }

    /**
     * Keeps lang, makes it the default locale and updates the context's resources. Returns the
     * context to attach: from API 24 a configuration context, before that the given one.
     */
    public static Context setLocale(Context context, String lang) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SELECTED_LANGUAGE, lang).apply();

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    /**
     * Whether the locale now in effect is Arabic.
     */
    public static boolean isArabic() {
        return Locale.getDefault().getLanguage().equals("ar");
    }
}
