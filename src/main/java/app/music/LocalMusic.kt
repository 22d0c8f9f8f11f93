/*
 * Models a local music track by file path, with optional name and duration, as a Serializable
 * value. Two tracks are equal only when all three fields match, and hashCode stays consistent with
 * that.
 */
package app.music

import java.io.Serializable

class LocalMusic(
    val path: String,
    val name: String?,
    val duration: Long?,
) : Serializable {

    override fun equals(other: Any?): Boolean =
        this === other || (other is LocalMusic &&
                path == other.path &&
                name == other.name &&
                duration == other.duration)

    /**
     * Folds the fields with the usual multiplier of 31, and a null name or duration adds 0. For
     * example, a null name and duration give 31 * 31 * path.hashCode().
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalMusic(path=$path, name=$name, duration=$duration)"
    }

}
