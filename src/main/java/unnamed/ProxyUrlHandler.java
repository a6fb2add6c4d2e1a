package unnamed;

/**
 * A url of the local proxy scheme (proxy://...) goes to the app's local proxy port.
 */
public final class ProxyUrlHandler implements UrlHandlerChain.UrlHandler {
    public static final int PORT = 9978;

    @Override
    public void exit() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean matches(String url, String host) {
        return url.startsWith("proxy://");
    }

    @Override
    public String rewrite(String url) {
        return "http://127.0.0.1:" + PORT + "/proxy?" + url.substring("proxy://".length());
    }
}
