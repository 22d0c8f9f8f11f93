/*
 * Titled group of AreaCode entries; the title and the list may both be null.
 */
package app.areacode

data class AreaCodeGroup(val title: String?, val countries: List<AreaCode>?)
