/*
 * Maps items to leanback presenters. Plain items are looked up by their exact class. A ListRow is
 * looked up first by the class of the presenter its own adapter uses, and otherwise falls back to
 * the plain map. getPresenters returns everything registered either way.
 */
package com.valraria.android.tv.ui.custom;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a presenter by the item's class; a ListRow is picked further by the presenter class of
 * its own adapter.
 */
public class CustomSelector extends PresenterSelector {
    private final Map<Class<?>, Presenter> presenters = new HashMap<>();
    private final Map<Class<?>, Presenter> rowPresenters = new HashMap<>();
    private final List<Presenter> all = new ArrayList<>();

    public void addPresenter(Class<?> itemClass, Presenter presenter) {
        presenters.put(itemClass, presenter);
        all.add(presenter);
    }

    /**
     * The presenter is keyed by the row presenter class, so it is chosen for any ListRow whose
     * adapter uses a presenter of that class.
     */
    public void addPresenter(Class<?> itemClass, Presenter presenter, Class<?> rowPresenterClass) {
        rowPresenters.put(rowPresenterClass, presenter);
        all.add(presenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ListRow) {
            // The adapter is asked with a null item, which suits adapters whose selector returns
            // one presenter whatever the item.
            Presenter inner = ((ListRow) item).getAdapter().getPresenter(null);
            if (inner != null && rowPresenters.containsKey(inner.getClass())) return rowPresenters.get(inner.getClass());
        }
        // Only an exact class match counts: a subclass of a registered class gets null.
        return presenters.get(item.getClass());
    }

    @Override
    public Presenter[] getPresenters() {
        return all.toArray(new Presenter[0]);
    }
}
