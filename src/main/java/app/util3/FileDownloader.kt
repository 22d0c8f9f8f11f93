/*
 * Downloads URLs to local files over an OkHttp client limited to HTTP/1.1, returning each as an
 * RxJava Single and sharing one in-flight download per URL within an instance. The base directory
 * is fixed at construction from ResourceType, and NamingStrategy turns a URL into a file name.
 * Each file sits in its own folder named after that name without its extension. download keeps a
 * cached Single in pendingDownloads until it succeeds or fails. downloadAll merges many downloads
 * with bounded concurrency and drops the failures.
 */
package app.util3

import android.content.Context
import android.net.Uri
import app.util2.md5Hex
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class FileDownloader(
    context: Context,
    private val namingStrategy: NamingStrategy,
    resourceType: ResourceType,
) {
    /**
     * Resolved once at construction, and StorageUtil creates the directory if it is missing.
     */
    private val directory = resourceType.resolveDirectory(context)
    private val client: OkHttpClient = OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1)).build()
    /**
     * Keyed by URL only. A second call with the same URL but a different subFolder, made while the
     * first is pending, gets the first Single and its directory.
     */
    private val pendingDownloads = ConcurrentHashMap<String, Single<File>>()

    enum class NamingStrategy {
        PATH {
            override fun toFileName(url: String): String {
                val uri = Uri.parse(url)
                // Falls back to the MD5 name when the URL has no path segment. URLs ending in the
                // same segment map to the same file.
                return uri.lastPathSegment ?: MD5.toFileName(url)
            }
        },
        MD5 {
            override fun toFileName(url: String): String {
                return url.md5Hex()
            }
        };

        abstract fun toFileName(url: String): String
    }

    enum class ResourceType {
        FILES {
            override fun resolveDirectory(context: Context): File {
                return StorageUtil.getExternalFilesDir(context)
            }
        },
        CACHE {
            override fun resolveDirectory(context: Context): File {
                return StorageUtil.getCacheDir(context)
            }
        };

        abstract fun resolveDirectory(context: Context): File
    }

    /**
     * - 下载失败不重试
     * - 目标文件已存在时直接返回
     */
    @Throws(IOException::class)
    private fun downloadToFile(url: String, dir: File): File {
        val fileName = namingStrategy.toFileName(url)
        // For example, "photo.jpg" lands in dir/photo/photo.jpg. An MD5 name has no dot, so the
        // whole hash names both the folder and the file.
        val dstDir = File(dir, fileName.substringBeforeLast('.'))
        val dstFile = File(dstDir, fileName)
        // An existing file is returned without any network call or check of its contents.
        if (dstFile.exists()) {
            return dstFile
        }
        val request = Request.Builder().url(url).get().build()
        // The body is written to a ".temp" sibling and then renamed, so dstFile appears only after
        // the copy finishes. A later attempt overwrites a leftover temp file.
        val callTempFile = File(dstDir, "$fileName.temp")
        // execute blocks the calling thread, which is the IO scheduler thread chosen in download.
        val resp = client.newCall(request).execute()
        resp.use { resp ->
            if (!resp.isSuccessful) {
                // Non-2xx responses become IOException, which use closes the response around.
                throw IOException("HTTP ${resp.code} for $url")
            }
            // The destination folder is created only after a successful response.
            if (dstDir.exists().not()) {
                dstDir.mkdirs()
            }
            val body = resp.body
            body?.byteStream()?.use { inputStream ->
                FileOutputStream(callTempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                    outputStream.flush()
                }
            }
            callTempFile.renameTo(dstFile)
            return dstFile
        }
    }

    /**
     * Each failure is replaced by an empty stream so other URLs still complete. With concurrency
     * above 1, files are emitted in completion order rather than input order.
     */
    fun downloadAll(url: Iterable<String>, subFolder: String? = null, concurrency: Int = 1): Observable<File> {
        return Observable.merge(url.map {
            download(it, subFolder).toObservable().onErrorResumeWith(Observable.empty())
        }, concurrency)
    }

    /**
     * 同一个[FileDownloader]下去重
     */
    fun download(url: String, subFolder: String?): Single<File> {
        val cached = pendingDownloads[url]
        if (cached != null) {
            return cached
        }
        // fromCallable defers the work until subscription. cache() runs it once and replays the
        // file or error to every subscriber.
        val single = Single.fromCallable {
            val dir = if (subFolder.isNullOrEmpty()) directory else File(directory, subFolder)
            downloadToFile(url, dir)
        }.doOnSuccess {
            // Clearing the entry on termination lets a later call start fresh, which then returns
            // quickly through the existing-file check.
            pendingDownloads.remove(url)
        }.doOnDispose {
            pendingDownloads.remove(url)
        }.doOnError {
            pendingDownloads.remove(url)
        }.cache()
        .subscribeOn(Schedulers.io())
        // If another thread registered first, its Single is returned and this one is never
        // subscribed.
        return pendingDownloads.putIfAbsent(url, single) ?: single
    }

    companion object
}
