/*
 * Holds one Gson-deserialized page: total, page number, items and the JSON "pagesize" field, each
 * possibly null.
 */
package fm.qingting.live.api.common

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class PageModel<T>(
    val total: Int?,
    val page: Int?,
    val items: List<T>?,
    @SerializedName("pagesize") val pagesSize: Int?
)
