/*
 * Declares three drop-box states in ordinal order: claim, claim result, result detail.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

/*
 * 宝箱状态
 */
@Keep
enum class DropBoxStatus{
    STATUS_CLAIM,
    STATUS_CLAIM_RESULT,
    STATUS_CLAIM_RESULT_DETAIL
}
