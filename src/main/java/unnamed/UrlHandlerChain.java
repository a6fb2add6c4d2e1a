package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * URL处理器链
 * <p>
 * 负责识别URL类型并交给匹配的处理器进行处理。
 * <p>
 * 单例通过静态持有者类懒加载
 */
public final class UrlHandlerChain {

    /**
     * URL处理器列表，按顺序匹配
     */
    public final ArrayList extractors = new ArrayList<>();

    /**
     * URL处理器接口
     */
    public interface UrlHandler {
        /**
         * 释放资源
         */
        void exit();
        
        /**
         * 停止处理
         */
        void stop();
        
        /**
         * 匹配URL是否属于该处理器
         * 
         * @param url URL地址
         * @param host URL主机
         * @return true如果URL匹配
         */
        boolean matches(String url, String host);
        
        /**
         * 重写URL
         * 
         * @param url 原始URL
         * @return 重写后的URL
         * @throws Exception 处理异常
         */
        String rewrite(String url) throws Exception;
    }

    /**
     * 懒加载单例持有者
     */
    public static final class InstanceHolder {
        /**
         * Created eagerly when the holder class initialises; all three handlers are built then, and
         * the constructor runs only once.
         */
        public static volatile UrlHandlerChain instance = new UrlHandlerChain();
    }

    /**
     * 构造函数
     * 按顺序注册各种URL处理器
     */
    public UrlHandlerChain() {
        // Order matters: findHandler returns the first match, so the more specific handlers must
        // stay ahead of FallbackUrlHandler.
        extractors.add(new DirectUrlHandler());
        extractors.add(new ProxyUrlHandler());
        extractors.add(new FallbackUrlHandler());
    }

    /**
     * 解析URL并返回处理结果
     *
     * @param flag 标记对象
     * @return 处理后的URL
     * @throws Exception 处理异常
     */
    public final String resolveUrl(final Flag flag) throws Exception {
        // A null flag, episode or url throws here, before any handler is looked up.
        final String url = flag.getEpisode().getUrl();

        // 查找匹配的URL处理器
        final UrlHandler handler = findHandler((String) url);

        if (handler != null) {
            // Type 0 means some handler matched. The proxy check below then overwrites it with 1,
            // so the order of these two steps matters.
            flag.setType(0);
        }

        if (handler instanceof ProxyUrlHandler) {
            flag.setType(1);
        }

        // With no match, the url is returned unchanged and the flag type is left as it was.
        return handler != null ? handler.rewrite(url) : url;
    }

    /**
     * 查找能处理指定URL的处理器
     * 按注册顺序遍历所有处理器，找到第一个匹配的立即返回
     *
     * @param url URL地址
     * @return 匹配的处理器，如果没有匹配的返回null
     */
    public final UrlHandler findHandler(final String url) {
        // A null url gives an empty host, but it is still passed on to getPath below.
        final String host = url != null ? UrlCodec.getHost(Uri.parse(url)) : "";

        final String path = UrlCodec.getPath((String) url);

        final ArrayList handlers = this.extractors;

        for (final Object item : handlers) {
            final UrlHandler handler = (UrlHandler) item;

            // Handlers are given the path, not the full url, together with the host.
            if (handler.matches(path, host)) {
                return handler;
            }
        }

        return null;
    }

    /**
     * 停止所有处理器
     */
    public final void stopAll() {
        final ArrayList handlers = this.extractors;
        // The list is final and set when the field is declared, so this check never triggers.
        if (handlers == null) return;

        for (final Object obj : handlers) {
            final UrlHandler h = (UrlHandler) obj;
            h.stop();
        }
    }
}
