/*
 * Maps each identity document kind to an integer code and the string resource holding its label.
 */
package fm.qingting.live.page.identity

import fm.qingting.live.R

enum class CardType(val type: Int, val textResId: Int) {

    ID_CARD(0, R.string.identity_id_card),

    PASSPORT(1, R.string.identity_passport),

    TAIWAN(2, R.string.identity_taiwan),

    HONGKONG(3, R.string.identity_hongkong);

    companion object {
        /**
         * Codes other than 1, 2 or 3, such as 7 or -1, fall back to ID_CARD.
         */
        fun fromCode(code: Int) = when (code) {
            PASSPORT.type -> PASSPORT
            TAIWAN.type -> TAIWAN
            HONGKONG.type -> HONGKONG
            else -> ID_CARD
        }
    }
}
