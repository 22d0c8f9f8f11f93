/*
 * Pairs an icon and display name with the action run when chosen.
 */
package app.droppop

import android.graphics.drawable.Drawable

data class DropPopInfo(
    val icon: Drawable,
    val name: String,
    val clickListener: Function0<Unit>
)
