/*
 * Holds only a nullable total count of a podcaster's follows.
 */
package app.model

data class PodcasterFollows(
    val total: Int?,
)
