/*
 * Pairs one bottom bar item with an observable visibility flag that starts as true.
 */
package bottombar

import androidx.databinding.ObservableField

class BottomBarState(
    val bottomBar: BottomBarItem
) {
    var visible = ObservableField(true)
        private set
}
