package unnamed;

/**
 * A short notice: shown as a toast, dismissed by cancelling it.
 */
public final class Notice {
    public static void show(String text) {
        ToastUtil.show(text);
    }

    /**
     * Cancels whatever toast ToastUtil showed last, not only one shown from here.
     */
    public static void dismiss() {
        ToastUtil.cancel();
    }
}
