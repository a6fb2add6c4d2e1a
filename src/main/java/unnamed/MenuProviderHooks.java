/*
 * Static no-op hooks for menu creation and preparation that leave the provider and the menu
 * untouched.
 */
package unnamed;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderHooks {
    public static void createMenuHook(MenuProvider menuProvider, @NonNull Menu menu) {
    }

    public static void prepareMenuHook(MenuProvider menuProvider, @NonNull Menu menu) {
    }
}
