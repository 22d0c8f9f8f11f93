/*
 * Emblem list whose getter returns one URL per item, using an empty string for a missing one.
 */
package app.model

data class PodcasterEmblemsInfo(
    val total: Int?,
    val items: List<EmblemsInfo>?
) {
    fun getEmblemsUrlList(): List<String> {
        return items?.map { it.imgUrl ?: "" } ?: emptyList()
    }
}
