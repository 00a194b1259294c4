/*
 * Joins a base URL and a parameter map into one string, in the map's iteration order.
 */
package app.device;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Appends URL-encoded query parameters to a URL, after '?' or '&' as the URL already needs.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String build(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // A base already holding '?' gets '&' before its first pair: "a?x=1" with {b=2} gives
        // "a?x=1&b=2".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // Form encoding turns a space into '+'. A null value arrives here as the text "null"
            // through String.valueOf.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
