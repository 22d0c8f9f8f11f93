/*
 * Holds one platform's app id plus an optional scope and redirect URL, with value equality over
 * all three fields.
 */
package app.share.config

class SnsPlatformConfig(

        //APP ID
        val appId: String,

        //授权范围
        val scope: String? = null,

        //授权后回跳地址
        val redirectUrl: String? = null

) {

    /**
     * Equal only to another SnsPlatformConfig whose three fields all match. A null field matches
     * only null.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else (other is SnsPlatformConfig) && {
            (appId == other.appId && scope == other.scope && redirectUrl == other.redirectUrl)
        }()
    }

    /**
     * Combines the field hashes with factor 31 and counts a null field as 0.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QTSnsPlatformConfig(appId=$appId, scope=$scope, redirectUrl=$redirectUrl)"
    }

}
