/*
 * Appends a user's medal icons as inline images to a rich-text builder, in a fixed order:
 * privilege role, nobility, each fan medal, then the lvic level. Each icon URL is built from the
 * level number and followed by a space. The builder is returned so calls can be chained.
 */
package app.util5

import android.content.Context
import android.text.SpannableStringBuilder
import richtext.RichTextBuilder

class MedalSpanBuilder(context: Context, builder: SpannableStringBuilder? = null) :
    RichTextBuilder(context, builder) {
    /**
     * @param privilegeRole 可空，贵族等级
     * @param nobilityLevel 新贵族等级
     * @param fanMedals 粉丝勋章，可空
     * @param lvicLevel 爵位等级
     */
    fun appendMedals(
        privilegeRole: Int?,
        nobilityLevel : Int,
        fanMedals: List<Int>?,
        lvicLevel: Int,
        width: Int = Int.MIN_VALUE,
        height: Int = Int.MIN_VALUE,
    ): MedalSpanBuilder {
        //老贵
        privilegeRole?.let {
            // A role or level of zero or below adds nothing. Fan medals have no such check and are
            // appended once per list entry, in list order.
            if (it > 0) {
                val icon = String.format("https://static.example/pms/config/priv/role/%s@3x.png", it.toString())
                appendImage(icon, width, height)
                appendStyled(" ")
            }
        }
        //新贵
        if(nobilityLevel > 0){
            val nobilityIcon = String.format("https://static.example/zhibo/nobility/medals/%s@3x.png", nobilityLevel.toString())
            // 新贵勋章高度按 4:3 放大
            appendImage(nobilityIcon, width, if (height == Int.MIN_VALUE) height else height / 3 * 4)
            appendStyled(" ")
        }
        //粉丝牌
        fanMedals?.let {
            for (m in it) {
                val icon = String.format("https://static.example/pms/config/fan_medals/%s@3x.png", m.toString())
                appendImage(icon, width, height)
                appendStyled(" ")
            }
        }
        //爵位
        if (lvicLevel > 0) {
            val icon = String.format("https://static.example/pms/config/priv/lvic/lv%s@3x.png", lvicLevel.toString())
            appendImage(icon, width, height)
            appendStyled(" ")
        }
        return this
    }
}
