package remoteconfig2

import android.content.Context
import remoteconfigapi.CacheStore
import java.io.File
import java.io.IOException

/**
 * The config JSON in one file of the app's files directory. Writes go to a temporary file that
 * then replaces the old one, so a failed write leaves the previous config readable.
 */
class RemoteConfigFileStore(context: Context) : CacheStore {

    private val file = File(context.filesDir, FILE_NAME)

    override fun readCachedJson(): String? {
        if (!file.exists()) return null
        return file.readText(Charsets.UTF_8)
    }

    override fun writeCachedJson(json: String) {
        file.parentFile?.mkdirs()
        val tmp = File(file.parentFile, "$FILE_NAME.tmp")
        tmp.writeText(json, Charsets.UTF_8)
        if (!tmp.renameTo(file)) {
            tmp.delete()
            throw IOException("Cannot write remote config cache to $file")
        }
    }

    companion object {
        private const val FILE_NAME = "remote_config.json"
    }
}
