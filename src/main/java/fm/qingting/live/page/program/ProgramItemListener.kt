/*
 * Callback that receives the draft item whose row menu was tapped.
 */
package fm.qingting.live.page.program

interface ProgramItemListener {
    fun onItemMenuClick(item: AudioDraftItem)
}
