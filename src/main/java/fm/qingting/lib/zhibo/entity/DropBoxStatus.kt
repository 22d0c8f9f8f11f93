package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep as j_2

/*
 * 宝箱状态
 */
@j_2
enum class DropBoxStatus{
    /**
     * Reordering these constants changes their ordinals and the values() order.
     */
    STATUS_CLAIM,
    STATUS_CLAIM_RESULT,
    STATUS_CLAIM_RESULT_DETAIL
}
