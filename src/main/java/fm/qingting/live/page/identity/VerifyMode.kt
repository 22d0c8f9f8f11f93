package fm.qingting.live.page.identity

import v7.c_2

enum class VerifyMode {
    /**
     * The c_2 values do not follow declaration order. ANT carries "2" and MANUAL "1".
     */
    @c_2("2")
    ANT,

    @c_2("1")
    MANUAL
}
