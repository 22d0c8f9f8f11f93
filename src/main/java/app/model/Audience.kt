/*
 * Holds one audience member's profile as parsed by Gson, which also accepts alternate JSON keys
 * for the name, user id and fan id. Derived properties look up the head frame, chat bubble and
 * ripple URLs through a cached map of accessories keyed by type. They also report block status by
 * comparing the disabled-until times with the current time.
 */
package app.model

import app.headframe.LiveShowUrls
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime

data class Audience(
  val avatar: String? = null,
  val role: Int? = null,
  @SerializedName(value = "name", alternate = ["nick_name"])
  val name: String? = null,
  val gender: String? = null,
  val medals: List<Int>? = null,
  val level: Int? = null,
  val age: Int? = null,
  val hao: Int? = null,
  val accessories: List<UserAccessory>? = null,
  @SerializedName("reward_rank")
  val rewardRank: Int? = null,
  @SerializedName(value = "user_id", alternate = ["qingting_id"])
  val userId: String? = null,
  @SerializedName(value = "fan_id", alternate = ["room_id"])
  val fanId: Int? = null,
  @SerializedName("nobility_level")
  val nobilityLevel: Int = 0,
  @SerializedName("disabled_till")
  val disabledTill: DateTime? = null,
  @SerializedName("disabled_enter_till")
  val disabledTillEnter: DateTime? = null,
  @SerializedName("is_cloaking")
  val isCloaking: Boolean? = false,
  @SerializedName("head_frame_id")
  val headFrameId: Int? = null,
  @SerializedName("ip_location")
  val ipLocation: String? = null,
  @SerializedName("is_animated_head_frame")
  val isAnimatedHeadFrame: Boolean? = null,
) : Serializable {

  // Accessories keyed by type, built once and cached
  @Transient
  private var accessoriesMapDelegate: Map<String, UserAccessory>? = null
  /**
   * Built on first read. When types repeat, the last entry wins, and a null type becomes the empty
   * key. The field is transient, so serialization skips it.
   */
  val accessoriesMap: Map<String, UserAccessory> get() = accessoriesMapDelegate.let {
    it ?: (accessories?.associateBy { it.type.orEmpty() } ?: emptyMap()).also {
      accessoriesMapDelegate = it
    }
  }

  val headFrameUrl: String?
    get() {
      // Uses the accessory's animated URL first, then its static URL, and only then builds one
      // from headFrameId.
      return accessoriesMap["p_headframe"]?.animatedFrameUrl
        ?: accessoriesMap["p_headframe"]?.accessoryUrl
        ?: if (headFrameAnimated == true) LiveShowUrls.buildHeadFrameAnimationUrl(headFrameId) else LiveShowUrls.buildHeadFrameUrl(headFrameId)
    }

  val ageString: String get() = age?.toString() ?: "保密"

  val bubble: String? get() = accessoriesMap["chat_bubble"]?.bubbleUrl

  val headFrameAnimated: Boolean? get() {
    // An empty animated URL gives false; only a missing accessory or URL falls back to
    // isAnimatedHeadFrame.
    return (accessoriesMap["p_headframe"]?.animatedFrameUrl?.isNotEmpty()
            ?: isAnimatedHeadFrame)
  }

  val ripple: String? get() = accessoriesMap["sound_wave"]?.rippleUrl

  val isBlocked: Boolean get() = disabledTill?.isAfterNow == true
  val isBlockedEnter: Boolean get() = disabledTillEnter?.isAfterNow == true

  /**
   * Any value other than "f", null included, counts as male.
   */
  val isMale: Boolean get() = gender != "f"
}
