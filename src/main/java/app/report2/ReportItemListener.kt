/*
 * Callback invoked when a report item's selection is switched on or off.
 */
package app.report2

import fm.qingting.bj.lib.entity.InformItem

/**
 * @Description: 选中的监听
 */
interface ReportItemListener {

    fun onItemSelected(title: InformItem, selected: Boolean)
}
