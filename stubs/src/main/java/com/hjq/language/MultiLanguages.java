/* Stand-in for hjq MultiLanguages (com.hjq.language, not served by the registry): keeps the chosen app Locale in SharedPreferences and applies it to the resources configuration. */
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * App language switching. setAppLanguage remembers the Locale and applies it to the app's
 * resources; init and attach re-apply a remembered Locale at start. With nothing remembered the
 * app follows the system language.
 */
public final class MultiLanguages {
    private static final String PREFS = "hjq_multi_languages";
    private static final String KEY_LOCALE = "app_locale";

    private static Application sApplication;

    private MultiLanguages() {
    }

    /** Call in Application.onCreate: applies the remembered Locale to the app's resources. */
    public static void init(Application application) {
        sApplication = application;
        Locale saved = getSavedLanguage(application);
        if (saved != null) {
            applyLocale(application.getResources(), saved);
        }
    }

    /** Call in attachBaseContext: returns a context whose configuration has the remembered Locale. */
    public static Context attach(Context base) {
        Locale saved = getSavedLanguage(base);
        if (saved == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(saved);
        return base.createConfigurationContext(config);
    }

    /** The system's language, whatever the app has chosen. */
    public static Locale getSystemLanguage() {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    /** The app's language: the remembered one, else the system's. */
    private static Locale getAppLanguage(Context context) {
        Locale saved = getSavedLanguage(context);
        return saved != null ? saved : getSystemLanguage();
    }

    /**
     * Remembers locale as the app language and applies it to the resources. Returns true only when
     * it differs from the app language in use before (the caller then recreates its screens).
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        prefs(context).edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        if (changed) {
            applyLocale(context.getResources(), locale);
            Context app = sApplication != null ? sApplication : context.getApplicationContext();
            if (app != null && app.getResources() != context.getResources()) {
                applyLocale(app.getResources(), locale);
            }
        }
        return changed;
    }

    private static Locale getSavedLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
