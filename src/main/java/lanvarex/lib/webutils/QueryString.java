/*
 * Builds a URL query string pair by pair in one buffer and parses such strings back into decoded
 * name/value pairs. Both directions use UTF-8 form encoding. The constructor and add append to the
 * same buffer, and getQuery returns the buffer alone or after a URL and "?".
 */
package lanvarex.lib.webutils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import lanvarex.lib.misc.Pair;

public class QueryString {

    public QueryString(String name, String value) {
        encode(name, value);
    }

    public QueryString() {
    }

    public static List<Pair<String, String>> parseQuery(String query) {
        List<Pair<String, String>> ret = new ArrayList<>();
        if(query != null) {
            // An empty query gives one pair with an empty name and value, and so does an empty
            // piece between two "&". Trailing "&" are dropped by split.
            String[] params = query.split("&");
            for(String param : params) {
                String[] parts = param.split("=", 2);
                String name = parts[0];
                // a parameter without value ("a" or "a=") gets an empty value; the value keeps any
                // further "=" ("a=b=" gives "b=")
                String value = parts.length > 1 ? parts[1] : "";
                try {
                    // Decoding turns "+" into a space and %XX escapes into UTF-8 bytes; a
                    // malformed escape throws IllegalArgumentException.
                    name = URLDecoder.decode(name, CHARSET);
                    value = URLDecoder.decode(value, CHARSET);
                } catch(UnsupportedEncodingException ex) {
                    throw new RuntimeException("Broken VM does not support UTF-8", ex);
                }
                ret.add(new Pair<>(name, value));
            }
        }
        return ret;
    }

    public void add(String name, String value) {
        // The separator goes only between pairs, so the first pair is written without a leading
        // "&".
        if(_query.length() > 0) {
            _query.append("&");
        }
        encode(name, value);
    }

    public String getQuery() {
        return _query.toString();
    }

    public String getQuery(String url) {
        StringBuilder ret = new StringBuilder();
        ret.append(url);
        // The "?" is always appended, so an empty query gives the URL followed by a bare "?".
        ret.append("?");
        ret.append(_query);
        return ret.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    private void encode(String name, String value) {
        try {
            // URLEncoder writes spaces as "+", which parseQuery decodes back to spaces.
            _query.append(URLEncoder.encode(name, CHARSET));
            _query.append("=");
            _query.append(URLEncoder.encode(value, CHARSET));
        } catch(UnsupportedEncodingException ex) {
            throw new RuntimeException("Broken VM does not support charset " + CHARSET, ex);
        }
    }
    /*************************************************************************/
    private static final String CHARSET = "UTF-8";
    private final StringBuilder _query = new StringBuilder();
}
