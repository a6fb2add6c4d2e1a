package unnamed;

/**
 * Any other url is handed to the player as it is.
 */
public final class FallbackUrlHandler implements UrlHandlerChain.UrlHandler {
    @Override
    public void exit() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean matches(String url, String host) {
        // Matches every url, even an empty one; rewrite hands the url back unchanged.
        return true;
    }

    @Override
    public String rewrite(String url) {
        return url;
    }
}
