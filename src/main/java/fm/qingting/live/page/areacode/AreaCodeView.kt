/*
 * Marker type that AreaCodeActivity implements; it declares no members.
 */
package fm.qingting.live.page.areacode

interface AreaCodeView
