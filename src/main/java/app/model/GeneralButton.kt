/*
 * Describes a configurable button that Gson builds, with the SerializedName annotations mapping
 * JSON keys onto the fields. The type string selects countdown or text display.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GeneralButton(
    val name: String?,
    val color: String?,
    @SerializedName("img_url") val imgUrl: String,
    val action: String,
    @SerializedName("action_url") val actionUrl: String,
    @SerializedName("action_schema") val actionScheme: String,
    val type: String?,
    val countdown: BtnCountDown?
) {
    /**
     * Exact, case-sensitive match: a null or unknown type makes both this and isText false.
     */
    fun isCountDown(): Boolean {
        return type == "countdown"
    }

    fun isText(): Boolean {
        return type == "text"
    }

    /**
     * Overrides the data-class default, labels the output GeneralBtn and lists every constructor
     * field in order.
     */
    override fun toString(): String {
        return "GeneralBtn(name=" + name + ", color=" + color + ", imgUrl=" + imgUrl + ", action=" + action +
            ", actionUrl=" + actionUrl + ", actionScheme=" + actionScheme + ", type=" + type + ", countdown=" +
            countdown + ")"
    }
}
