/*
 * Downloads a document named by a URL into a fixed directory and opens it with an external viewer
 * chosen by the user. openUrl is the entry point: an existing local copy opens at once; otherwise
 * the network is checked, a mobile-data confirmation may be shown, and the file is handed to
 * DownloadManager. Pending downloads live in mDownloadingMap, and a completion receiver is
 * registered only while that map may hold entries. When the matching completion broadcast arrives,
 * the entry is dropped and the file is opened, so a download always ends in openFile.
 */
package fm.qingting.live.tool

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.util5.ToastHelper
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import javax.inject.Provider as DialogProvider
import app.util.FileHelper
import java.io.File

/**
 * Belongs to one FragmentActivity: it registers a receiver on it, starts activities from it and
 * follows its lifecycle.
 */
class Reader(
        private val mActivity: FragmentActivity,
        private val mDownloadManager: DownloadManager,
        private val mDownloadDirectoryPath: String,
        private val mToastMaker: ToastHelper,
        private val mNetworkMonitor: NetworkMonitor,
        private val mAlertDialogProvider: DialogProvider<ConfirmDialog>
) {

    /**
     * Non-null only between registerReceiver and unregisterReceiver; the null check makes both
     * calls idempotent.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    init {
        // Unregisters at ON_DESTROY so the completion receiver never outlives the activity it was
        // registered on.
        mActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unregisterReceiver()
        })
    }

    /**
     * Maps the local file path built by toFile to the DownloadManager id from enqueue. Entries are
     * added after a successful enqueue and removed on the matching completion broadcast or on a
     * failed start.
     */
    private val mDownloadingMap: HashMap<String, Long> = HashMap()

    /**
     * True only when the URL yields a file whose extension is a key of mimeTypes. For example, a
     * URL whose path is "/files/report.pdf" gives "report.pdf", then "pdf", which is present. A
     * null or empty path gives false.
     */
    fun isSupportedDocument(url: String): Boolean {
        val mimeType = toFile(url)?.let { file ->
            FileHelper.getExtension(file.name).let { extension ->
                return@let mimeTypes[extension]
            }
        }

        return mimeType != null
    }

    /**
     * Keeps only the last segment of the URL's encoded path and places it in
     * mDownloadDirectoryPath. The query string is ignored, and percent escapes stay as they are,
     * so "a%20b.pdf" is kept literally as the name.
     */
    private fun toFile(uri: String?): File? {
        if (TextUtils.isEmpty(uri)) return null
        val filePath = Uri.parse(uri).encodedPath
        return if (TextUtils.isEmpty(filePath)) null
        else filePath!!.substring(filePath.lastIndexOf("/") + 1, filePath.length).let {
            File("$mDownloadDirectoryPath/$it")
        }
    }

    /**
     * Returns true only for a tracked file whose DownloadManager row is PENDING or RUNNING. A
     * missing row or any other status returns false, which lets openUrl start a new download.
     */
    private fun isDownloading(file: File): Boolean {
        if (mDownloadingMap.containsKey(file.path)) {
            val query = DownloadManager.Query().setFilterById(mDownloadingMap[file.path]!!)
            val cursor = mDownloadManager.query(query) ?: return false
            if (!cursor.moveToFirst()) {
                cursor.close()
                return false
            }
            if (cursor.moveToFirst()) {
                val colIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                val downloadStatus = cursor.getInt(colIndex)
                val isDoing = downloadStatus == DownloadManager.STATUS_PENDING
                        || downloadStatus == DownloadManager.STATUS_RUNNING
                if (isDoing) {
                    cursor.close()
                    return true
                }
            }
            cursor.close()
        }
        return false
    }

    /**
     * Each early return leaves state untouched. Only startDownload, reached directly on Wi-Fi or
     * through the dialog, adds a map entry.
     */
    fun openUrl(url: String) {
        val file = toFile(url) ?: return
        if (FileHelper.isFileExists(file)) {
            openFile(file)
        } else {
            // Stops a second tap from enqueuing a duplicate download of the same file.
            if (isDownloading(file)) return

            if (!mNetworkMonitor.isConnected) {
                mToastMaker.show(R.string.no_available_network)
                return
            }

            // Connected but not on Wi-Fi means metered data, so the user is asked to confirm
            // before downloading.
            if (!mNetworkMonitor.isWifiConnected) {
                showNetworkDialog(url, file)
            } else {
                startDownload(url, file)
            }
        }
    }

    private fun openFile(file: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(mActivity,
                    mActivity.packageName + ".fileprovider", file)
            val mimeType = mimeTypes[FileHelper.getExtension(file.name)]
            intent.setDataAndType(uri, mimeType ?: "text/*")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Needed when the context cannot start a task itself; for an activity it does no harm.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.choose_app)))
        } catch (e: Exception) {
            mToastMaker.show(R.string.no_app)
        }
    }

    /**
     * Registers the receiver only once, however many downloads are started.
     */
    private fun registerReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {

                    if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                        // get the refid from the download manager
                        val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        // Broadcast ids that match no tracked download are ignored. The loop
                        // breaks right after removing the entry, so the key set is not iterated
                        // further once it has changed.
                        for (path in mDownloadingMap.keys) {
                            val value = mDownloadingMap[path]
                            if (value != null && value == referenceId) {
                                mDownloadingMap.remove(path)
                                openFile(File(path))
                                break
                            }
                        }
                    }

                    // Runs after every broadcast, so the receiver goes away as soon as the last
                    // tracked download has been handled.
                    if (mDownloadingMap.isEmpty()) {
                        unregisterReceiver()
                    }
                }
            }
            mActivity.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    private fun unregisterReceiver() {
        if (downloadReceiver != null) {
            mActivity.unregisterReceiver(downloadReceiver)
            downloadReceiver = null
        }
    }

    /**
     * The receiver is registered before enqueue so that a fast completion cannot be missed. The
     * destination is the public Downloads directory under the same file name that toFile produced.
     * The MIME type comes from the platform map and may be null.
     */
    private fun startDownload(url: String, file: File) {
        registerReceiver()
        try {
            val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.name)
            request.setAllowedOverRoaming(true)
            request.setVisibleInDownloadsUi(false)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHelper.getExtension(file.name))
            request.setMimeType(mimeType)
            val referenceId = mDownloadManager.enqueue(request)
            mDownloadingMap[file.path] = referenceId
        } catch (e: Exception) {
            // If enqueue fails, the receiver is dropped when nothing else is pending, and the raw
            // URL is offered to any app that can view it. If that also fails, a toast reports that
            // no download manager was found.
            try {
                mDownloadingMap.remove(file.path)
                if (mDownloadingMap.isEmpty()) unregisterReceiver()
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                mActivity.startActivity(intent)
            } catch (e: Exception) {
                mToastMaker.show(R.string.no_download_manager_found)
            }
        }
    }

    /**
     * The dialog gets a cancel button and a DANGER-styled confirm button, and only the confirm
     * button starts the download.
     */
    private fun showNetworkDialog(url: String, file: File) {
        mAlertDialogProvider.get().apply {
            setTitleText(mActivity.getString(R.string.load_net_hint))
            addCancelButton()
        }.addTypedButton({
            startDownload(url, file)
        }, ConfirmDialog.ButtonConfig.ButtonType.DANGER).show()
    }

    companion object {

        /**
         * Shared by all instances. It decides both isSupportedDocument and the intent type in
         * openFile. Keys are compared exactly against the result of FileHelper.getExtension.
         */
        private val mimeTypes: HashMap<String, String> = hashMapOf(
                "doc" to "application/msword",
                "dot" to "application/msword",

                "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "doc" to "application/msword",
                "dot" to "application/msword",

                "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "dotx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
                "docm" to "application/vnd.ms-word.document.macroEnabled.12",
                "dotm" to "application/vnd.ms-word.template.macroEnabled.12",

                "xls" to "application/vnd.ms-excel",
                "xla" to "application/vnd.ms-excel",
                "xlt" to "application/vnd.ms-excel",

                "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "xltx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
                "xlsm" to "application/vnd.ms-excel.sheet.macroEnabled.12",
                "xltm" to "application/vnd.ms-excel.template.macroEnabled.12",
                "xlam" to "application/vnd.ms-excel.addin.macroEnabled.12",
                "xlsb" to "application/vnd.ms-excel.sheet.binary.macroEnabled.12",

                "ppt" to "application/vnd.ms-powerpoint",
                "pot" to "application/vnd.ms-powerpoint",
                "pps" to "application/vnd.ms-powerpoint",
                "ppa" to "application/vnd.ms-powerpoint",

                "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "potx" to "application/vnd.openxmlformats-officedocument.presentationml.template",
                "ppsx" to "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
                "ppam" to "application/vnd.ms-powerpoint.addin.macroEnabled.12",
                "pptm" to "application/vnd.ms-powerpoint.presentation.macroEnabled.12",
                "potm" to "application/vnd.ms-powerpoint.template.macroEnabled.12",
                "ppsm" to "application/vnd.ms-powerpoint.slideshow.macroEnabled.12",

                "mdb" to "application/vnd.ms-access",

                "pdf" to "application/pdf"
        )
    }
}
