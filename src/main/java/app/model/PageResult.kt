/*
 * A generic page of items with its page number, size and overall total.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PageResult<T> {
    var items: ArrayList<T>? = null

    @SerializedName("page_num")
    var pageNum = 0

    @SerializedName("page_size")
    var pageSize = 0
    var total = 0
}
