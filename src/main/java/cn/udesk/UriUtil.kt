/*
 * Turns a content or file Uri into a filesystem path, and can copy the target into the app cache
 * when a path is not usable. getRealPath picks a strategy by Uri kind: document Uris are routed by
 * provider authority to external-storage, downloads or media handling, other content Uris query
 * the _data column, and file Uris return their path. getCompatPath and getFileExtension build on
 * getRealPath; on Android Q and later getCompatPath instead copies the bytes via
 * copyUriTarget2AppCache, which names the copy from getFileExtension. getDataColumn and
 * getMimeTypeColumn catch failures and return null, while getDownloadFilePath lets them propagate;
 * all close their cursors in finally.
 */
package cn.udesk

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object UriUtil {

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @SuppressLint("NewApi")
    fun getRealPath(context: Context, uri: Uri): String? {
        var realPath: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                // The id is split on ':' into volume and relative path; trailing empty parts are
                // dropped, so an id with nothing after the colon leaves a single element and
                // split[1] throws.
                val split = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                if ("primary".equals(type, true)) {
                    // For example, "primary:DCIM/a.jpg" becomes the external storage root followed
                    // by "/DCIM/a.jpg".
                    realPath = "${Environment.getExternalStorageDirectory()}" + "/" + split[1]
                } else {
                    // Other volumes keep the whole id with every ':' turned into '/'. For example,
                    // "1234-5678:Music/b.mp3" gives "/storage/1234-5678/Music/b.mp3".
                    realPath = "/storage/" + documentId.replace(":".toRegex(), "/")
                }
            } else if (isDownloadsDocument(uri)) {
                var id = DocumentsContract.getDocumentId(uri)
                // Ids with a "raw:" prefix already carry an absolute path, so stripping the prefix
                // is the whole result.
                realPath = if (id.startsWith("raw:")) {
                    id.replaceFirst("raw:".toRegex(), "")
                } else {
                    // The returns inside this inline run leave getRealPath directly; only when
                    // both lookups fail does control fall through to the null below.
                    run {
                        // First try: the provider's display name, appended to the public Download
                        // folder. This call sits outside the try, so an exception from its query
                        // reaches getRealPath's caller.
                        val downloadFileName = getDownloadFilePath(context, uri)
                        if (downloadFileName != null) {
                            return Environment.getExternalStorageDirectory()
                                    .toString() + "/Download/" + downloadFileName
                        }
                        try {
                            return getDataColumn(
                                context,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                    uri
                                else
                                    ContentUris.withAppendedId(
                                        Uri.parse(
                                            "content://downloads/public_downloads"
                                        ),
                                        id.toLong()
                                    ),
                                null,
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    null
                }
            } else if (isMediaDocument(uri)) {
                // Media ids have the form type:rowId; for example "image:42" queries the external
                // images table with _id = 42.
                val split = DocumentsContract.getDocumentId(uri).split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // A type other than image, video or audio leaves contentUri null; getDataColumn
                // then fails on uri!! inside its own try and returns null.
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                realPath = getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme!!, true)) {
            if (isGooglePhotosUri(uri)) {
                // For this authority the last path segment is taken as the path without querying
                // the provider.
                realPath = uri.lastPathSegment
            } else {
                realPath = getDataColumn(context, uri, null, null)
            }
        } else if ("file".equals(uri.scheme!!, true)) {
            realPath = uri.path
        }

        return realPath
    }

    /**
     * 返回适配的文件路径，支持android Q
     */
    fun getCompatPath(context: Context, uri: Uri): String? {
        var realPath = getRealPath(context, uri)
        // Below Q the path from getRealPath is returned; from Q on every call makes a new cache
        // copy and returns its path, so callers get a readable file even when no real path exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cacheFile = copyUriTarget2AppCache(context, uri)
            return cacheFile.absolutePath
        }
        return realPath
    }

    /**
     * 文件后缀名
     */
    fun getFileExtension(context: Context, uri: Uri): String? {
        val path = getRealPath(context, uri) ?: ""
        // Text after the last '.', or empty when there is none; for "/a/b.jpg" this gives "jpg".
        var extension = path.substringAfterLast('.', "")
        if (extension.isEmpty()) {
            val mimeType = getMimeTypeColumn(context, uri)
            if (mimeType != null) {
                // Falls back to the MIME subtype, e.g. "image/png" gives "png"; a MIME type
                // without '/' gives "unknown", as does a missing one.
                extension = mimeType.substringAfterLast('/', "unknown")
            } else {
                return "unknown"
            }
        }
        return extension
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    fun copyFile(fis: FileInputStream, outFilePath: String): Boolean {
        // Both streams are closed by use; the result is true only when at least one byte was
        // copied, so an empty source reports false.
        fis.use { fis ->
            FileOutputStream(outFilePath).use { fos ->
                val copyBytes = fis.copyTo(fos)
                return copyBytes > 0
            }
        }
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     */
    private fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            // uri!! on null and a missing _data column both throw inside the try, so they end in
            // null rather than reaching the caller.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return null
    }

    private fun getDownloadFilePath(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DISPLAY_NAME
        val projection = arrayOf(column)
        // Returns the first row's display name, or null when the cursor is null or has no rows.
        try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /* 获取mimeType类型 */
    private fun getMimeTypeColumn(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.MIME_TYPE
        val projection = arrayOf(column)
        try {
            // Same pattern as getDataColumn but for the MIME type column; any failure ends in
            // null, which getFileExtension maps to "unknown".
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 将android Q的Uri文件复制在APP Cache目录下，然后返回
     */
    private fun copyUriTarget2AppCache(context: Context, uri: Uri): File {
        val fileExtension = getFileExtension(context, uri)
        // If the provider returns no descriptor, the !! on the next line throws out of
        // getCompatPath.
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val inputStream = parcelFileDescriptor!!.fileDescriptor

        val cacheDir = getAppCacheDir(context)
        val timestamp = System.currentTimeMillis()
        // The copy is named after the current millisecond time and the extension, for example
        // "123.png" at time 123.
        var cache = File(cacheDir, "$timestamp.$fileExtension")
        // If the extension holds a path separator or "..", the canonical parent is no longer the
        // cache dir and the name falls back to "<timestamp>.unknown", keeping the copy directly
        // inside the cache directory.
        if (cache.canonicalFile.parentFile != cacheDir.canonicalFile) {
            cache = File(cacheDir, "$timestamp.unknown")
        }
        // use closes the descriptor after copying; copyFile closes the FileInputStream wrapped
        // around it.
        parcelFileDescriptor.use { copyFile(FileInputStream(inputStream), cache.absolutePath) }
        return cache
    }

    /**
     * 获取缓存目录，优先外部目录
     */
    private fun getAppCacheDir(context: Context, isExternal: Boolean = false): File {
        // With the default isExternal = false and mounted external storage, the external cache dir
        // is used, falling back to the internal one when it is null; otherwise the internal cache
        // dir is used.
        val cacheDir = if (!isExternal && hasSDCard()) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }

        // ensure creates the directory chain when it is missing and returns the same File.
        return ensure(cacheDir)
    }

    private fun hasSDCard(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    private fun ensure(dir: File): File {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
