package dalsavo

/**
 * The rules panel of a rank page: the title slides it in, its close icon slides it out.
 */
interface DalsaVoInfo2 {
    fun slideIn()

    fun slideOut()
}
