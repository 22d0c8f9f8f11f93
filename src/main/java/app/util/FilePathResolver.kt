/*
 * Resolves a content or file Uri to a filesystem path string, or null. Document Uris are split by
 * provider authority. External storage ids map directly onto storage paths, and download ids lose
 * a "raw:" prefix or are resolved by display name or a _data query. Media ids become an _id lookup
 * in the matching MediaStore table. Plain content Uris go through the same _data query, and file
 * Uris return their own path.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 根据Uri获取文件绝对路径
 */
object FilePathResolver {

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    @SuppressLint("NewApi")
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // Stays null for document Uris of other authorities and for schemes other than content and
        // file.
        var path: String? = null

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // dropLastWhile removes trailing empty parts: "primary:" splits to ["primary", ""]
                // and becomes ["primary"], so getOrElse below yields "".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg".
                // Another volume, such as "1A2B-3C4D:Music/x.mp3", becomes
                // "/storage/1A2B-3C4D/Music/x.mp3".
                path = if ("primary".equals(type, ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split.getOrElse(1) { "" }
                } else {
                    "/storage/" + docId.replace(":", "/")
                }
            } else if (isDownloadsDocument(uri)) {
                if (docId.startsWith("raw:")) {
                    // Ids starting with "raw:" already carry the absolute path after the prefix.
                    path = docId.replaceFirst("raw:", "")
                } else {
                    val name = queryDisplayName(context, uri)
                    // Takes the file to sit in the public Download folder under its display name,
                    // and returns early, skipping the query below.
                    if (name != null) return Environment.getExternalStorageDirectory().toString() + "/Download/" + name

                    try {
                        val contentUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            // Below API 26 the id is parsed as a number and appended to the public
                            // downloads Uri. A non-numeric id throws NumberFormatException, which
                            // is caught below and leaves path null.
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                        } else {
                            uri
                        }
                        path = queryDataColumn(context, contentUri, null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (isMediaDocument(uri)) {
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                // A type other than image, video or audio leaves contentUri null, and
                // queryDataColumn then returns null.
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                // For "image:42" this looks up _id 42 in the images table.
                val selectionArgs = arrayOf(split[1])
                path = queryDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            // For a Uri where isGooglePhotosUri holds, the last path segment is returned as the
            // path without any query.
            path = if (isGooglePhotosUri(uri)) {
                uri.lastPathSegment
            } else {
                queryDataColumn(context, uri, null, null)
            }
        } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
            path = uri.path
        }

        return path
    }

    private fun queryDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)

        // Any exception, including the one from uri!! on a null uri, is printed and turns into
        // null, and the finally closes the cursor on every path.
        try {
            cursor = context.contentResolver
                    .query(uri!!, projection, selection, selectionArgs, null)
            // Only the first row is read, and a null cursor or an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME)
        var cursor: Cursor? = null
        // Unlike queryDataColumn this has no catch, so a failing query propagates out of
        // getPathFromUri.
        try {
            val colName = MediaStore.Files.FileColumns.DISPLAY_NAME
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            return if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(colName))
            } else null
        } finally {
            cursor?.close()
        }
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return ("com.android.externalstorage.documents" == uri.authority)
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return ("com.android.providers.downloads.documents" == uri.authority)
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return ("com.android.providers.media.documents" == uri.authority)
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return ("com.google.android.apps.photos.content" == uri.authority)
    }

}
