/*
 * Wraps a nullable list of PkBannerInfo items, defaulting to null.
 */
package app.model

data class PkBannerResponse (
    val items: List<PkBannerInfo>? = null
)
