package com.valraria.android.tv.ui.adapter;

import com.valraria.android.tv.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import unnamed.ButtonItem;
import unnamed.RefreshEvent;

/**
 * The home toolbar's buttons, each on or off; a click turns one over and the home shows only
 * those that are on.
 */
public class ButtonsAdapter extends ChipAdapter<ButtonItem> {
    /**
     * Every instance shares this one static, fixed-size list. On/off state lives in the items
     * themselves and survives a new adapter. Entries cannot be added or removed.
     */
    public static final List<ButtonItem> ITEMS = Arrays.asList(new ButtonItem(R.id.search, "搜索"), new ButtonItem(R.id.live, "直播"),
            new ButtonItem(R.id.history, "历史"), new ButtonItem(R.id.keep, "收藏"), new ButtonItem(R.id.user, "我的"), new ButtonItem(R.id.service, "客服"));

    public ButtonsAdapter() {
        super(ITEMS);
    }

    @Override
    protected String text(ButtonItem item) {
        return item.name + (item.isOn() ? "  ✓" : "");
    }

    @Override
    protected boolean activated(ButtonItem item) {
        return item.isOn();
    }

    @Override
    protected void onClick(ButtonItem item, int position) {
        // The item is toggled before the row is rebound and before the event is posted, so both
        // see the new state.
        item.toggle();
        notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.BUTTONS));
    }
}
