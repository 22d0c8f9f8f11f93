/*
 * An ffmpeg argument list seeded with "ffmpeg" at construction; toString puts a space before every
 * argument, giving e.g. " ffmpeg -i in.pcm".
 */
package audio.processing

import java.util.ArrayList

class CommandArgs : ArrayList<String>() {
    init {
        // Make ffmpeg our leading argument.
        add("ffmpeg")
    }

    override fun toString(): String {
        val builder = StringBuilder()
        this.forEach {
            builder.append(" $it")
        }
        return builder.toString()
    }
}
