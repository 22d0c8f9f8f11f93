/*
 * Single-method callback taking a visibility flag and an animate flag.
 */
package app.player;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible, boolean animate);
}
