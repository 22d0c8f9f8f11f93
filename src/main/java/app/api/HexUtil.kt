package app.api

/**
 * Hex text of a byte array, two digits a byte, as the encryption headers carry it.
 */
object HexUtil {
    private const val LOWER = "0123456789abcdef"
    private const val UPPER = "0123456789ABCDEF"

    @JvmStatic
    fun bytesToHex(bytes: ByteArray, upperCase: Boolean): String {
        val digits = if (upperCase) UPPER else LOWER
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            sb.append(digits[v ushr 4]).append(digits[v and 0x0f])
        }
        return sb.toString()
    }
}
