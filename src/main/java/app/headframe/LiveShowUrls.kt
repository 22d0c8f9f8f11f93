/*
 * Builds the live-show web and asset URLs. The val fields are fixed once, when the object first
 * initializes, and most come from ServerHosts.liveHost. So the live.api.base property must be set
 * before ServerHosts is first touched. The build functions return a formatted CDN address, or null
 * when any input fails its check. Fields containing %s are templates for the caller to fill with
 * String.format.
 */
package app.headframe

import app.util2.orZero

object LiveShowUrls {
    @JvmField val podcasterToolUrl: String = ServerHosts.liveHost + "podcaster_tool"
    @JvmField val payVliveshowUrl: String = ServerHosts.liveHost + "pay/vliveshow"
    @JvmField val protocolPodcasterUrl: String = ServerHosts.liveHost + "protocol/podcaster"
    /**
     * Unlike the other fields, this one goes through ServerHosts.host directly. A non-empty
     * live.api.base therefore replaces this whole origin as well.
     */
    @JvmField val contractUrl: String = ServerHosts.host("https://contracts.example/") + "contract/62bc09d63d17b56e2d223f3e/index.html"
    @JvmField val protocolLiveshowUrl: String = ServerHosts.liveHost + "protocol/liveshow"
    @JvmField val liveshowToolUrl: String = ServerHosts.liveHost + "podcaster_tool/liveshow"
    @JvmField val fansClubMembersUrl: String = ServerHosts.liveHost + "podcaster_tool/fans_club/members"
    @JvmField val guildProrationUrl: String = ServerHosts.liveHost + "podcaster_tool/guild/prorations/%s"
    /**
     * Must stay below guildProrationUrl, because object fields initialize in order. It carries
     * three %s, filled as proration id, invitation id and guild id: (7, 9, 3) gives
     * .../prorations/7?invitation_id=9&guild_id=3.
     */
    @JvmField val guildProrationInviteUrl: String = guildProrationUrl + "?invitation_id=%s&guild_id=%s"
    @JvmField val protocolSdkUrl: String = ServerHosts.liveHost + "protocol/sdk"

    @JvmField val liveshowBannerUrl: String = ServerHosts.liveHost + "liveshow/%s/activities?type=banner"
    /**
     * A fixed address that the live.api.base override never touches.
     */
    @JvmField val privacyConfigUrl: String = "https://static-cdn.example/pms/config/priv/lv.json"

    fun buildAccessoryUrl(accessoryId: String?, version: Int?, name: String?, extension: String?): String? {
        // 检查所有参数是否有效
        if (!isAccessoryArgsValid(version, accessoryId, name, extension)) {
            return null
        }
        // Example: (a1, 3, icon, png) yields .../accessories/a1/3/icon.png.
        return "https://static-cdn.example/pms/config/accessories/%s/%d/%s.%s".format(accessoryId, version, name, extension)
    }

    fun buildBadgeUrl(accessoryId: String?, version: Int?): String? {
        // Needs a non-empty id and a version that is positive after orZero(). (a1, 3) gives
        // .../accessories/a1/3.png, while a version of 0 gives null.
        if (!accessoryId.isNullOrEmpty() && (version.orZero() > 0)) {
            return "https://static-cdn.example/pms/config/accessories/%s/%d.png".format(accessoryId, version)
        }
        return null
    }

    fun buildHeadFrameAnimationUrl(headFrameId: Int?): String? {
        if (headFrameId != null && headFrameId != 0) {
            return "https://static-cdn.example/chatroom/head_frames/prod/animation/%d.svga".format(headFrameId)
        }
        return null
    }

    fun buildHeadFrameUrl(headFrameId: Int?): String? {
        if (headFrameId != null && headFrameId != 0) {
            return "https://static-cdn.example/chatroom/head_frames/prod/%d.png".format(headFrameId)
        }
        return null
    }

    // Helper to check if all arguments for accessory URL are valid
    private fun isAccessoryArgsValid(version: Int?, accessoryId: String?, name: String?, extension: String?): Boolean {
        return version.orZero() > 0 && // Ensure version is > 0
                !accessoryId.isNullOrEmpty() &&
                !name.isNullOrEmpty() &&
                !extension.isNullOrEmpty()
    }

    // Monthly ranks of a podcaster
    @JvmField val monthlyRanksUrl: String = ServerHosts.liveHost + "liveshow_billboards/stars/monthly_ranks?podcaster_id=%s"

    // Gift collection of a podcaster
    @JvmField val giftCollectionUrl=ServerHosts.liveHost + "gift_collections/%s/podcaster?inline=1"
}
