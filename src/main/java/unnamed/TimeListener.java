/*
 * A single-method callback interface whose implementers react to onTimeChanged.
 */
package unnamed;

public interface TimeListener {
    void onTimeChanged();
}
