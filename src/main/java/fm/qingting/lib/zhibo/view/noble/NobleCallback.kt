/*
 * Receives the list's retry action and clicks on single NobleInfo entries.
 */
package fm.qingting.lib.zhibo.view.noble

interface NobleCallback {
    fun onRetry()
    fun onInfoClick(info: NobleInfo)
}
