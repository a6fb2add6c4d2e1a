package unnamed;

/**
 * dp conversion as DisplayUtil does it.
 */
public final class Dimens {
    public static int dpToPx(int dp) {
        return DisplayUtil.dpToPx(dp);
    }

    /**
     * Same as dpToPx; both names give the same result.
     */
    public static int dp2px(int dp) {
        return DisplayUtil.dpToPx(dp);
    }
}
