package app.body

/**
 * Carries only an integer status; no range is checked here.
 */
data class GarbeNiaStatusBody(val status: Int)
