package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks what the app signs. The zsign header: the app's RequestSignInterceptor string
 * (scheme://host/path + sorted k=v pairs of the query and form or JSON body + ztime + "+" + key id), MD5 in
 * upper-case hex, then signed by the native library. The stand-in of that library
 * (stubs/native/zznativelib.c) signs with HMAC-SHA256 under its own key, which this copy shares.
 * The chapter token: RemoteApi.fetchSigned's MD5 of the URL's last segment + (ts / 10000 + 5) +
 * the segment before it.
 */
final class Signing {

    static final String KEY_ID = "standin-k1";
    private static final byte[] KEY = "zz-stand-in-signing-key-1".getBytes(StandardCharsets.UTF_8);
    /** The parameters fetchSigned appends after the chapter URL's own. */
    private static final List<String> TOKEN_PARAMS = Arrays.asList("dev_id", "ts", "app_vc", "app_name", "app_vn", "token");

    private Signing() {
    }

    static boolean requestSigned(Req r) {
        String zsign = r.header("zsign");
        String ztime = r.header("ztime");
        if (zsign == null || ztime == null) {
            return false;
        }
        Map<String, String> params = new TreeMap<>();
        String[] parts = r.rawUri.split("\\?");
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
                }
            }
        }
        if (r.isForm()) {
            // Form pairs are signed in their encoded form, as sent.
            for (String pair : r.body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        } else if (!r.body.isEmpty()) {
            try {
                JsonObject json = JsonParser.parseString(r.body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    String s = v.isJsonNull() ? "null" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
                    params.put(e.getKey(), URLEncoder.encode(s, StandardCharsets.UTF_8));
                }
            } catch (RuntimeException notJson) {
                // The app adds no pairs for a body that is not a JSON object.
            }
        }
        StringBuilder sb = new StringBuilder("http://").append(r.hostName()).append(r.path);
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(first ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            first = false;
        }
        sb.append(ztime).append('+').append(KEY_ID);
        String md5 = Catalogue.md5(sb.toString()).toUpperCase(Locale.ROOT);
        return hmacHex(md5).equals(zsign);
    }

    static boolean chapterTokenValid(Req r) {
        String raw = r.exchange.getRequestURI().getRawQuery();
        StringBuilder own = new StringBuilder();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String key = pair.indexOf('=') < 0 ? pair : pair.substring(0, pair.indexOf('='));
                if (TOKEN_PARAMS.contains(key)) {
                    break;
                }
                own.append(own.length() == 0 ? "" : "&").append(pair);
            }
        }
        String url = r.path + (own.length() == 0 ? "" : "?" + own);
        String[] segments = url.split("/");
        long ts;
        try {
            ts = Long.parseLong(r.q("ts"));
        } catch (NumberFormatException e) {
            return false;
        }
        if (segments.length < 2) {
            return false;
        }
        String token = segments[segments.length - 1] + (ts / 10000 + 5) + segments[segments.length - 2];
        return Catalogue.md5(token).equals(r.q("token"));
    }

    private static String hmacHex(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
