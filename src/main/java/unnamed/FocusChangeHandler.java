/*
 * Shares one focus-listener class among six preset instances, each sending focus changes to a
 * different static handler on the home fragments. The index is fixed when an instance is built, so
 * one instance can be attached to many views. The view and focus flag are passed through
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.valraria.android.tv.ui.fragment.HomeFragment;
import com.valraria.android.tv.ui.fragment.HomeFragment3;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * The presets cover indices 0 to 5, and index 5 reaches the default branch.
     */
    public static final FocusChangeHandler handler0 = new FocusChangeHandler(0);
    public static final FocusChangeHandler handler1 = new FocusChangeHandler(1);
    public static final FocusChangeHandler handler2 = new FocusChangeHandler(2);
    public static final FocusChangeHandler handler3 = new FocusChangeHandler(3);
    public static final FocusChangeHandler handler4 = new FocusChangeHandler(4);
    public static final FocusChangeHandler handler5 = new FocusChangeHandler(5);
    public final int index;

    public FocusChangeHandler(int i) {
        this.index = i;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Any index outside 0 to 4, including negatives or values above 5 from the public
        // constructor, falls through to the hot-city handler.
        switch (this.index) {
            case 0:
                HomeFragment.handleFocusChange(view, z);
                return;
            case 1:
                HomeFragment3.setCityButtonFocusBackground(view, z);
                return;
            case 2:
                HomeFragment3.setCityDialogFocusBackground(view, z);
                return;
            case 3:
                HomeFragment3.setSearchButtonFocusBackground(view, z);
                return;
            case 4:
                HomeFragment3.scaleOnFocusChange(view, z);
                return;
            default:
                HomeFragment3.setHotCityFocusBackground(view, z);
                return;
        }
    }
}
