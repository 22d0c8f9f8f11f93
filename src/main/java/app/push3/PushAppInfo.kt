/*
 * Optional app id and key passed to the notification click handler.
 */
package app.push3

class PushAppInfo(val appId: String? = null, val appKey: String? = null)
