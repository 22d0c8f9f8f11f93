/*
 * Carries a single on/off flag, which is false unless set.
 */
package app.model

data class ToggleInfo(
        val enabled: Boolean? = false
)
