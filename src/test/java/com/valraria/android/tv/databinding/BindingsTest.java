/*
 * A Robolectric test that inflates each listed view binding under the app theme and checks,
 * through reflection, that every public instance field holds a view and that bind on the inflated
 * root returns a binding with that same root.
 */
package com.valraria.android.tv.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.valraria.android.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private static final Class<?>[] BINDINGS = {ActivityHomeBinding.class, ActivityUserBinding.class,
            DialogRestartLayoutBinding.class, DialogSiteBinding.class, FragmentHomeUi3Binding.class,
            FragmentHomeUi4Binding.class, ItemHomeTextListBinding.class, ItemRankListBinding.class,
            ViewWidgetDisplayBinding.class};

    @Test
    public void everyBindingFindsEveryViewOfItsLayout() throws Exception {
        // The theme wrapper lets layouts resolve theme attributes while they are inflated.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Class<?> type : BINDINGS) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // getFields lists public fields, inherited ones included; static ones are skipped
            // because they belong to no inflated layout.
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                View view = (View) field.get(binding);
                // A null field means the layout lacks a view the binding expects, and the message
                // names the binding and the field.
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
            }
            assertSame(binding.getRoot(), ((ViewBinding) type.getMethod("bind", View.class).invoke(null, binding.getRoot())).getRoot());
        }
    }
}
