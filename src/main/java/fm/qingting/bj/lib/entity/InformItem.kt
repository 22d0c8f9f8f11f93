/*
 * Holds a notice entry with non-null id, title and pos strings.
 */
package fm.qingting.bj.lib.entity

data class InformItem(val id: String, val title: String, val pos: String)
