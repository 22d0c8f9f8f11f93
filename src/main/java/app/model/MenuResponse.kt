/*
 * Wraps the menu_items array. The list is null when that key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MenuResponse(
        @SerializedName("menu_items")
        val items: List<MenuInfo>?
)
