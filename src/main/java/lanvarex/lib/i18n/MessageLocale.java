/*
 * Wraps a java.util.Locale so it can serve as a sorted map key. Ordering compares the text
 * country:language:variant, so two instances built from equal parts compare as equal. The class
 * also gives the language code, the language's display name in another locale, and one shared root
 * instance.
 */
package lanvarex.lib.i18n;

import java.util.Locale;

public class MessageLocale implements Comparable<MessageLocale> {

////  Constructors  ////////////////////////////////////////////////////////////////////////////////////////////////////
    public MessageLocale(String language) {
        _locale = new Locale(language);
    }

    public MessageLocale(String language, String country) {
        _locale = new Locale(language, country);
    }

    public MessageLocale(String language, String country, String variant) {
        _locale = new Locale(language, country, variant);
    }

    /**
     * Package-private constructor; getRootLocale uses it to wrap Locale.ROOT.
     */
    MessageLocale(Locale locale) {
        _locale = locale;
    }

    ////  Methods  /////////////////////////////////////////////////////////////////////////////////////////////////////

    public static MessageLocale getRootLocale() {
        // Created on the first call and reused afterwards, so later calls return the same object.
        if (_root == null) {
            _root = new MessageLocale(Locale.ROOT);
        }

        return _root;
    }

    @Override
    public int compareTo(MessageLocale o) {
        String thisString = this.toString();
        String otherString = o.toString();

        return thisString.compareTo(otherString);
    }

    public String getLanguage(Locale locale) {
        // Names this locale's language in the given locale, so language "de" shown in English
        // gives "German".
        return _locale.getDisplayLanguage(locale);
    }

    public Locale getLocale() {
        return _locale;
    }

    public String getlanguageCode() {
        // The Locale constructor lowercases the language, so this returns a code such as "en".
        return _locale.getLanguage();
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();

        ret.append(_locale.getCountry());
        ret.append(':');
        ret.append(_locale.getLanguage());
        ret.append(':');
        ret.append(_locale.getVariant());

        return ret.toString();
    }

    ////  Declarations  ////////////////////////////////////////////////////////////////////////////////////////////////
    private static MessageLocale _root = null;

    private final Locale _locale;
}
