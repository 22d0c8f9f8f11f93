/*
 * Carries one page of user accessories along with the total, page number and page size. Every
 * field is nullable but has no default.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class UserAccessoriesResponse(val items: List<UserAccessoryInfo>?,
                                   val total: Int?,
                                   val page: Int?,
                                   val pageSize: Int?)
