/*
 * Holds the result of a social login: the platform plus an optional id and token.
 */
package sns

data class SnsAuthResponse(
    val snsPlatform: SnsPlatform,
    val snsId: String?,
    val snsToken: String?,
) {

    override fun toString(): String {
        return "QTSnsAuthResponse(snsPlatform=$snsPlatform, snsId=$snsId, snsToken=$snsToken)"
    }

}
