/*
 * Holds a PK score, top ranks, result code and props, with helpers that cap the shown score and
 * read list entries.
 */
package fm.qingting.lib.zhibo.entity

import collection.itemOrNull
import app.util2.orZero
import androidx.annotation.Keep

@Keep
data class PkCreditInfo(
    val credit: Int? = null,
    val rankList: List<PkTopRank>? = null,
    val result: Int? = null,
    val props: List<PkProps>? = null,
    val enablePropsEffect: Boolean? = null
) {
    /**
     * A credit of 123456 shows as "99999+", while 500 shows as "500".
     */
    fun currentCredit(): String =
        if (credit.orZero() < 100000) credit.orZero().toString() else "99999+"

    fun currentProps(): PkProps? = props?.itemOrNull(0)

    fun rankAvatar(index: Int): String? {
        return rankList?.itemOrNull(index)?.avatar
    }

    fun pkDraw(): Boolean = result == 3

    fun pkWin(): Boolean = result == 1

    /**
     * Codes 1, 2 and 3 all count as finished.
     */
    fun pkFinish(): Boolean = result == 1 || result == 2 || result == 3
}
