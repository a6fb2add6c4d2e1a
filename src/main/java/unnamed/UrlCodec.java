package unnamed;

import android.net.Uri;

/**
 * Url pieces: the host, the path without query or fragment, and percent-escapes decoded.
 */
public final class UrlCodec {
    public static String getHost(Uri uri) {
        return uri.getHost() == null ? "" : uri.getHost();
    }

    public static String getPath(String url) {
        if (url == null) return "";
        int end = url.length();
        // Cuts at whichever of '?' or '#' comes first: "a/b.mp4#t?x" gives "a/b.mp4".
        for (char c : new char[]{'?', '#'}) if (url.indexOf(c) >= 0) end = Math.min(end, url.indexOf(c));
        return url.substring(0, end);
    }

    public static String resolve(String url) {
        return Uri.decode(url);
    }
}
