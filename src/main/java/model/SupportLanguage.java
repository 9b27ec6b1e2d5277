package model;

import java.util.Locale;

/**
 * A language the app offers: its display name and locale.
 */
public class SupportLanguage {
    public final String name;
    public final Locale locale;

    public SupportLanguage(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }
}
