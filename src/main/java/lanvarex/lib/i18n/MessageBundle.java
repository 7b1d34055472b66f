/*
 * Loads one ResourceBundle per added locale for a base name, using UTF8Control, and looks up
 * messages by locale and key. The first locale added becomes the fallback for any locale that was
 * not added. A missing key does not throw: it returns "<key>", and "<<key>>" when no locale has
 * been added yet. getMessages lists the entries of the chosen bundle, sorted by key.
 */
package lanvarex.lib.i18n;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

import lanvarex.lib.misc.Pair;

/**
 * Implement a facility to handle message bundle.
 */
public class MessageBundle {

    public MessageBundle(String baseName) {
        _baseName = baseName;
    }

    public void addLocale(MessageLocale... locales) {
        if (locales != null) {
            for (MessageLocale locale : locales) {
                if (!hasLocale(locale)) {
                    // getBundle throws MissingResourceException when no bundle exists for the base
                    // name; locales added before that call stay registered.
                    ResourceBundle bundle = ResourceBundle.getBundle(_baseName, locale.getLocale(), new UTF8Control());
                    _bundles.put(locale, bundle);

                    // Set only once, so the first successfully added locale stays the fallback for
                    // good.
                    if (_defaultBundle == null) {
                        _defaultBundle = bundle;
                    }
                }
            }
        }
    }

    public List<MessageLocale> getLocales() {
        // A new list in the TreeMap's key order, so changing it does not affect the bundle.
        return new ArrayList<>(_bundles.keySet());
    }

    public String getMessage(MessageLocale locale, String key, Object... params) {
        ResourceBundle bundle = _bundles.get(locale);
        if (bundle == null) {
            bundle = _defaultBundle;
        }

        if (bundle != null) {
            try {
                String msg = bundle.getString(key);

                // MessageFormat runs only when parameters are given, so "Found {0} files" with 3
                // gives "Found 3 files", while a call with no parameters returns the raw text,
                // braces and apostrophes as written.
                if (msg != null && params.length > 0) {
                    msg = MessageFormat.format(msg, params);
                }

                if (msg == null) {
                    msg = "(null)";
                }

                return msg;
            } catch (MissingResourceException ex) {
                return "<" + key + ">";
            }
        } else {
            return "<<" + key + ">>";
        }
    }

    /**
     * Returns null only when no locale has been added.
     */
    public List<Pair<String, String>> getMessages(MessageLocale locale) {
        ResourceBundle bundle = _bundles.get(locale);
        if (bundle == null) {
            bundle = _defaultBundle;
        }

        if (bundle != null) {
            List<Pair<String, String>> list = new ArrayList<>();

            // ResourceBundle.keySet also includes keys inherited from parent bundles.
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                String value = bundle.getString(key);
                list.add(new Pair<>(key, value));
            }

            // Sorted by String.compareTo on the key, which is case-sensitive, so "Z" sorts before
            // "a".
            Collections.sort(list, new CmpMsgKey());

            return list;
        } else {
            return null;
        }
    }

    public boolean hasLocale(MessageLocale locale) {
        // TreeMap finds keys through compareTo, so two MessageLocale objects built from the same
        // country, language and variant count as the same locale.
        return _bundles.containsKey(locale);
    }

    ////  Declarations  ////////////////////////////////////////////////////////////////////////////////////////////////////
    private final String _baseName;
    /**
     * Ordered by MessageLocale.compareTo.
     */
    private final Map<MessageLocale, ResourceBundle> _bundles = new TreeMap<>();
    private ResourceBundle _defaultBundle = null;

    ////  Nested Classes  //////////////////////////////////////////////////////////////////////////////////////////////////
    private class CmpMsgKey implements Comparator<Pair<String, String>> {

        @Override
        public int compare(Pair<String, String> o1, Pair<String, String> o2) {
            String keyA = o1.getFirst();
            String keyB = o2.getFirst();

            return keyA.compareTo(keyB);
        }
    }

}
