/*
 * Binding helper that sets a layout's refresh switch from a nullable flag via booleanOrFalse.
 */
@file:JvmName("SmartRefreshExtKt")

package app.ui

import app.util2.booleanOrFalse
import com.scwang.smartrefresh.layout.SmartRefreshLayout

fun setRefreshEnabled(view: SmartRefreshLayout, b: Boolean?) {
    view.setEnableRefresh(b.booleanOrFalse())
}
