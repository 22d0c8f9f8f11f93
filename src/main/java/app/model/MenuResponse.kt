package app.model

import v7.c_2

/**
 * items can be null as well as empty; callers must handle both.
 */
data class MenuResponse(
        @c_2("menu_items")
        val items: List<MenuInfo>?
)
