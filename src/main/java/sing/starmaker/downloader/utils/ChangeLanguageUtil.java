package sing.starmaker.downloader.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.mobile.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.SupportLanguage;

/**
 * Applies the language stored under "language_name". An empty or unknown name keeps the device
 * language.
 */
public class ChangeLanguageUtil {

    public static List<SupportLanguage> getSupportLanguages() {
        List<SupportLanguage> languages = new ArrayList<>();
        languages.add(new SupportLanguage("English", Locale.ENGLISH));
        languages.add(new SupportLanguage("Espa\u00f1ol", new Locale("es")));
        return languages;
    }

    /**
     * The chosen locale, or null for the device language.
     */
    public static Locale getSelectedLocale() {
        String name = SPUtils.getString("language_name", "");
        for (SupportLanguage language : getSupportLanguages()) {
            if (language.name.equals(name)) {
                return language.locale;
            }
        }
        return null;
    }

    /**
     * A context whose resources use the chosen language; context itself for the device language.
     */
    public static Context wrapContext(Context context) {
        Locale locale = getSelectedLocale();
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Switches the resources of context itself to the chosen language.
     */
    public static void updateLanguage(Context context) {
        Locale locale = getSelectedLocale();
        if (locale != null) {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
