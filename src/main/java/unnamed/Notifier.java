package unnamed;

/**
 * Toasts as ToastUtil shows them.
 */
public final class Notifier {
    /**
     * Shares ToastUtil's single toast, so any toast still showing is replaced.
     */
    public static void show(String text) {
        ToastUtil.show(text);
    }
}
