/*
 * Two upload modes, each carrying the string sent as the method in the token request.
 */
package app.upload3

@Suppress("unused")
enum class UploadMethod(private val value: String) {
    FORM("formapi"), REST("restapi");

    fun getValue(): String {
        return value
    }
}
