package fansrank

/**
 * The rules panel of a rank page: the title slides it in, its close icon slides it out.
 */
interface RegulationPanel {
    fun slideIn()

    fun slideOut()
}
