/*
 * Holds one nullable version string; nothing here parses or compares it.
 */
package app.model

data class AppVersionInfo(
    val version: String?
)
