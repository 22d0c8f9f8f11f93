/*
 * One vendor push service: set up by init, registered later, token possibly null.
 */
package app.push3

interface PushChannel {
    val name: String
    fun register()
    fun init()
    fun getToken(): String?
}
