package unnamed;

import java.util.Locale;

/**
 * A url whose path ends in a media file plays as it is.
 */
public final class DirectUrlHandler implements UrlHandlerChain.UrlHandler {
    private static final String[] MEDIA = {".m3u8", ".mp4", ".flv", ".mkv", ".ts", ".mp3", ".avi", ".mov", ".m4a"};

    @Override
    public void exit() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean matches(String url, String host) {
        // Lower-cased so ".MP4" matches. The whole url is tested, so "a.mp4?x=1" does not match.
        String path = url.toLowerCase(Locale.ROOT);
        for (String ext : MEDIA) if (path.endsWith(ext)) return true;
        return false;
    }

    @Override
    public String rewrite(String url) {
        return url;
    }
}
