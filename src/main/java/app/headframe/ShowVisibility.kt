/*
 * Names where a show is visible, each with an integer code.
 */
package app.headframe

enum class ShowVisibility(val value: Int) {
    SHOW_ON_CLIENT(1), // 客户端可见
    SHOW_ON_LIVE(2)  // 直播间可见
}
