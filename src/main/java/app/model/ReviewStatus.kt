/*
 * Maps numeric review codes to enum states, with NORMAL as the fallback.
 */
package app.model

enum class ReviewStatus(val status: Int) {
    EXPIRED(-1), //已过期
    NORMAL(0), //正常
    PENDING(10), //待审核
    REJECT(20); //打回

    companion object {
        /**
         * Code 0 has no branch of its own; it, null and unknown codes like 5 all fall through to
         * NORMAL.
         */
        fun getStatus(status: Int?): ReviewStatus {
            return when (status) {
                EXPIRED.status -> EXPIRED
                PENDING.status -> PENDING
                REJECT.status -> REJECT
                else -> NORMAL
            }
        }
    }
}
