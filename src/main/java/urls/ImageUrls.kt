/*
 * Builds image URLs for head frames, level icons and noble medals by formatting an id or level
 * into fixed templates.
 */
package urls

object ImageUrls {
    @JvmStatic
    fun headFrameUrl(id: Int?, isStaging: Boolean): String? {
        // A null or 0 id gives null. Otherwise the id fills %d in the staging or production
        // template, so id 12 ends in 12.png.
        return if (id == null || id == 0) null else (if (isStaging) {
            "https://cdn.example/chatroom/head_frames/staging/%d.png"
        } else {
            "https://cdn.example/chatroom/head_frames/prod/%d.png"
        }).format(id)
    }

    @JvmStatic
    fun levelIconUrl(level: Int): String {
        return "https://cdn.example/pms/config/priv/lvic/lv%s@3x.png".format(level.toString())
    }

    @JvmStatic
    fun nobleBigMedalUrl(level: Int): String {
        return "https://cdn.example/zhibo/nobility/big_medals/%s.png".format(level.toString())
    }

    @JvmStatic
    fun nobleMedalUrl(level: Int): String {
        return "https://cdn.example/zhibo/nobility/medals/%s@3x.png".format(level.toString())
    }
}
