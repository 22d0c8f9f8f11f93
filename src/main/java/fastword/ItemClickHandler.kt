package fastword

/**
 * The handler of the fast-word card (zhibo_fast_word_view_layout): its empty icon calls onClick.
 */
interface ItemClickHandler {

    fun onClick()

}
