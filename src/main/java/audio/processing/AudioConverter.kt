/*
 * Converts a headerless raw PCM file (16-bit little-endian, 44100 Hz, mono) into the output file
 * through FFmpegCmd; any existing output is deleted first, and a missing source is reported
 * through the listener's onFailure.
 */
package audio.processing

import fm.qingting.audioeditor.FFmpegCmd
import java.io.File

object AudioConverter {
    fun convert(srcFile: File, outputFile: File, listener: FFmpegCmd.ExecListener) {
        if (outputFile.exists()) {
            outputFile.delete()
        }
        if (!srcFile.exists()) {
            listener.onFailure()
            return
        }

        val args = CommandArgs()
        args += "-f"
        args += "s16le"
        args += "-ar"
        args += "44100"
        args += "-ac"
        args += "1"
        args += "-i"
        args += srcFile.absolutePath
        args += outputFile.absolutePath

        val cmd = args.toTypedArray()
        // 88200 bytes per second of 16-bit mono PCM at 44100 Hz.
        val fileDuration: Long = 1000 * srcFile.length() / 88200

        // fileDuration is in milliseconds: 882000 bytes give 1000 * 882000 / 88200 = 10000.
        FFmpegCmd.exec(cmd, fileDuration, listener)
    }
}
