package app.common

/**
 * Hex text of a byte array, as the log uploader signs its requests.
 */
object BytesEncoder {
    private val LOWER = "0123456789abcdef".toCharArray()
    private val UPPER = "0123456789ABCDEF".toCharArray()

    /** Two hex digits a byte, lower case when lowerCase is true. */
    @JvmStatic
    fun encode(bytes: ByteArray, lowerCase: Boolean): String {
        val digits = if (lowerCase) LOWER else UPPER
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            out[i * 2] = digits[v ushr 4]
            out[i * 2 + 1] = digits[v and 0x0F]
        }
        return String(out)
    }
}
