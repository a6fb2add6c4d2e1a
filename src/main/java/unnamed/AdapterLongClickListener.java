/*
 * Routes a long-click on a view to the static handleLongClick of one of three holder classes,
 * chosen by the kind code given at construction. At click time, owner is cast to that holder type
 * and item to VodInfo, so both must match the kind or the cast throws.
 */
package unnamed;

import android.view.View;

import com.valraria.android.tv.ui.holder.VodListHolder;
import com.valraria.android.tv.ui.holder.VodOvalHolder;
import com.valraria.android.tv.ui.holder.VodRectHolder;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public AdapterLongClickListener(Object object, Object object2, int n) {
        this.kind = n;
        this.owner = object;
        this.item = object2;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 3: {
                return VodListHolder.handleLongClick((VodListHolder)this.owner, (VodInfo)this.item, view);
            }
            case 4: {
                return VodOvalHolder.handleLongClick((VodOvalHolder)this.owner, (VodInfo)this.item, view);
            }
            case 5: {
                return VodRectHolder.handleLongClick((VodRectHolder)this.owner, (VodInfo)this.item, view);
            }
        }
        // Kinds other than 3, 4 and 5 return false, so the long-click is not consumed and the
        // view's default handling goes ahead.
        return false;
    }

    public final Object owner;
    public final Object item;
}
