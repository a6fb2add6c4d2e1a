package unnamed;

import com.github.catvod.utils.Prefers;

/**
 * A home toolbar button, shown while its setting is on.
 */
public final class ButtonItem {
    public final int id;
    public final String name;

    public ButtonItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isOn() {
        // The stored key is the "off" flag, so a button with nothing stored counts as on.
        return !Prefers.getBoolean("button_off_" + id);
    }

    public void toggle() {
        // Storing the current isOn value flips it: an on button stores true and becomes off.
        Prefers.put("button_off_" + id, isOn());
    }
}
