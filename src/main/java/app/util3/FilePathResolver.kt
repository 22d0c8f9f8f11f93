/*
 * Turns a content or file Uri into a filesystem path string. getRealPath chooses a lookup based on
 * the Uri's authority and scheme. Document Uris from the external storage, downloads and media
 * providers are mapped to paths or looked up through the "_data" column. Other content Uris are
 * queried directly, and file Uris return their own path. getPath always calls getRealPath, but on
 * API 29 and later it returns the path of a cache copy instead. getExtension uses getRealPath and
 * falls back to the MIME type, and copyToCache uses that extension to name its copy.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException

object FilePathResolver {
    /**
     * Opens the Uri read-only and copies its bytes to "<current millis>.<extension>" in the cache
     * dir; the descriptor is closed by use once the copy returns, and a null descriptor throws
     * NullPointerException.
     */
    private fun copyToCache(context: Context, uri: Uri): File {
        val extension = getExtension(context, uri)
        val pfd2: ParcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")!!
        pfd2.use {
            val fd2: FileDescriptor = pfd2.fileDescriptor
            val file2 = File(StorageUtil.getCacheDir(context), System.currentTimeMillis().toString() + "." + extension)
            StorageUtil.copyStreamToFile(FileInputStream(fd2), file2.absolutePath)
            return file2
        }
    }

    private fun queryDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = "_data"
        val projection = arrayOf(column)
        try {
            // A null cursor yields null; an empty cursor leaves moveToFirst false, so getString
            // throws and the catch below turns that into null, as it does for a null uri.
            val cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null) ?: return null
            cursor.use {
                it.moveToFirst()
                val columnIndex = it.getColumnIndexOrThrow(projection[0])
                return it.getString(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        // Returns null when the query gives no cursor or no rows; unlike the other query helpers,
        // exceptions here are not caught.
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            } else {
                null
            }
        }
    }

    private fun queryMimeType(context: Context, uri: Uri): String? {
        val column = "mime_type"
        val projection = arrayOf(column)
        try {
            // Same pattern as queryDataColumn: any failure, including an empty result, ends in
            // null.
            val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return null
            cursor.use {
                it.moveToFirst()
                val columnIndex = it.getColumnIndexOrThrow(projection[0])
                return it.getString(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getPath(context: Context, uri: Uri): String? {
        val path = getRealPath(context, uri)
        // On API 29 and later the resolved path is discarded, even when it is non-null, and the
        // content is copied through the ContentResolver instead.
        if (AndroidVersion.isAndroidQOrLater()) {
            val cacheFile = copyToCache(context, uri)
            return cacheFile.absolutePath
        }

        return path
    }

    fun getExtension(context: Context, uri: Uri) : String {
        // For example, "/sdcard/a.tar.gz" yields "gz", and a path with no dot, or no path, yields
        // "". The MIME fallback turns "image/png" into "png", a type without '/' into "unknown",
        // and no type into "unknown".
        var extension: String = (getRealPath(context, uri) ?: "").substringAfterLast('.', "")
        if (extension.isEmpty()) {
            extension = queryMimeType(context, uri)?.substringAfterLast('/', "unknown") ?: "unknown"
        }

        return extension
    }

    @SuppressLint("NewApi")
    fun getRealPath(context: Context, uri: Uri): String? = when {
        // DocumentProvider
        DocumentsContract.isDocumentUri(context, uri) -> {
            when {
                // ExternalStorageProvider
                isExternalStorageDocument(uri) -> {
                    // For example, "primary:DCIM/x.jpg" splits into ["primary", "DCIM/x.jpg"].
                    // "primary:" drops its trailing empty part, so getOrElse supplies "" and the
                    // path ends in "/".
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]

                    // The primary volume maps under the external storage directory. Other volumes
                    // map to "/storage/<volume>/<path>".
                    if ("primary".equals(type, ignoreCase = true)) {
                        "${Environment.getExternalStorageDirectory()}/${split.getOrElse(1) { "" }}"
                    } else {
                        "/storage/${docId.replace(":", "/")}"
                    }
                }
                // DownloadsProvider
                isDownloadsDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)

                    // The part after the "raw:" prefix is used as the path; replaceFirst removes
                    // only the first occurrence.
                    if (id.startsWith("raw:")) {
                        id.replaceFirst("raw:".toRegex(), "")
                    } else {
                        queryDisplayName(context, uri)?.let { fileName ->
                            val downloadDir = File(Environment.getExternalStorageDirectory(), "Download")
                            // Canonical path comparison stops a display name containing "..", or
                            // separators, from pointing outside Download; the file's existence is
                            // not checked, and the return leaves getRealPath directly.
                            if (isInsideDir(downloadDir, File(downloadDir, fileName))) {
                                return "${Environment.getExternalStorageDirectory()}/Download/$fileName"
                            }
                        }

                        try {
                            // A non-numeric id makes Long.valueOf throw NumberFormatException,
                            // which the catch turns into null.
                            val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                uri
                            } else {
                                ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    java.lang.Long.valueOf(id)
                                )
                            }

                            contentUri.let {
                                return queryDataColumn(context, it, null, null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        null
                    }
                }
                // MediaProvider
                isMediaDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    // For example, "image:42" queries the images table with _id=42; an unknown
                    // type gives a null Uri, which queryDataColumn turns into null.
                    val contentUri =  when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }

                    queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                }
                else -> null
            }
        }
        // MediaStore (and general)
        "content".equals(uri.scheme!!, ignoreCase = true) -> {
            // uri.scheme!! throws for a Uri with no scheme; Google Photos Uris return their last
            // path segment unchanged.
            if (isGooglePhotosUri(uri)) uri.lastPathSegment else queryDataColumn(context, uri, null, null)
        }
        // File
        "file".equals(uri.scheme!!, ignoreCase = true) -> uri.path
        else -> null
    }

    /**
     * @param uri
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri) =
        "com.android.providers.downloads.documents" == uri.authority

    /**
     * The appended separator means that "Download2/x" and the Download directory itself do not
     * count as inside; an IOException from canonicalisation counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean = try {
        file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
    } catch (e: IOException) {
        false
    }

    /**
     * @param uri
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri) =
        "com.android.externalstorage.documents" == uri.authority

    /**
     * @param uri
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri) =
        "com.google.android.apps.photos.content" == uri.authority

    /**
     * @param uri
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri) =
        "com.android.providers.media.documents" == uri.authority
}
