/*
 * Stand-in for the LocalizationActivity library, which no registry here serves: a small working
 * replacement with only the members this app calls. The chosen language is kept in its own
 * SharedPreferences file and applied to the resources of the activity and of the application.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLocale(getCurrentLanguage());
        super.onCreate(savedInstanceState);
    }

    /** The stored language, or the device's locale when none was chosen yet. */
    public Locale getCurrentLanguage() {
        String language = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        return language == null ? Locale.getDefault() : new Locale(language);
    }

    /** Stores the language and applies it; the screen is recreated only when the language changed. */
    public void setLanguage(String language) {
        if (getCurrentLanguage().getLanguage().equals(language)) {
            return;
        }
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
        applyLocale(new Locale(language));
        recreate();
    }

    @SuppressWarnings("deprecation")
    private void applyLocale(Locale locale) {
        for (Resources resources : new Resources[]{getResources(), getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
