/*
 * Carries one nullable audience count; null stays null, not zero.
 */
package app.model

data class AudienceCount(
    val num: Int?
)
