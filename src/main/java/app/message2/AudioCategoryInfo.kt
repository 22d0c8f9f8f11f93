/*
 * Holds a nullable list of audio category items plus a default item.
 */
package app.message2

data class AudioCategoryInfo(
    val items: List<AudioCategoryItem>?,
    val default: AudioCategoryItem?
)
