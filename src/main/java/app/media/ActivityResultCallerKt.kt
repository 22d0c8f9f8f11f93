/*
 * Turns screens opened for a result into suspending calls. Each function wraps a launch through
 * ActivityResultFragment in suspendCoroutine and resumes the caller from the result callback with
 * the picked value, or with null or an empty list when nothing is picked. The camera and gallery
 * functions first request runtime permissions and throw an Exception with a string resource
 * message when any permission is refused. getPictureFromGalleryOrCamera shows an ActionSheet and
 * forwards to one of those two functions. It passes their result or exception back to its own
 * caller.
 */
package app.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.areacode.AreaCode
import app.bottomsheet.ActionSheet
import com.lyft.android.scissors.ImageCroppingActivity
import app.result.contract.ActivityResultPassthroughContract
import app.result.contract.TakePictureContract
import fm.qingting.live.R
import fm.qingting.live.page.areacode.AreaCodeActivity
import fm.qingting.live.page.localmusic.LocalMusicActivity
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.music.LocalMusic
import app.permission.ActivityResultFragment
import app.permission.requestPermissions
import app.util.FilePathResolver
import app.util3.StorageUtil
import util.UriPathUtil
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Opens ImageCroppingActivity on srcUri, with its output placed under the app's pictures
 * directory, and suspends until that screen finishes. A result other than RESULT_OK, or one
 * without the path extra, gives null.
 */
suspend fun cropPicture(
    activity: FragmentActivity,
    srcUri: String,
    ratio: Float = 0f,
    maxWidth: Int = 0,
    maxHeight: Int = 0,
    quality: Int = 0
): String? {
    // The zero defaults are passed to ImageCroppingActivity.q.b as they are; the result is the
    // path read from the extra keyed by ImageCroppingActivity.outputExtra.
    return suspendCoroutine { continuation ->
        ActivityResultFragment<Intent, ActivityResult>().launch(
            activity,
            ActivityResultPassthroughContract(),
            ActivityResultCallback {
                val result = it.takeIf { it.resultCode == Activity.RESULT_OK }
                val outputPath =
                    result?.data?.getStringExtra(ImageCroppingActivity.outputExtra)

                // The coroutine stays suspended until the cropping screen delivers a result to
                // this callback.
                continuation.resume(outputPath)
            },
            ImageCroppingActivity.createIntent(
                activity,
                StorageUtil.getPicturesDir(activity).absolutePath,
                srcUri,
                ratio,
                maxWidth,
                maxHeight,
                quality
            )
        )
    }
}

/**
 * Offers gallery or camera in an action sheet and suspends until the chosen picker finishes or the
 * sheet is cancelled.
 */
suspend fun getPictureFromGalleryOrCamera(activity: FragmentActivity): String? {
    return suspendCoroutine { continuation ->
        ActionSheet(activity)
            .addItemRes(R.string.title_from_gallery) {
                // The chosen picker is a suspend function, so it runs in a new coroutine on the
                // activity's lifecycleScope, and its result resumes the outer continuation.
                activity.lifecycleScope.launch {
                    try {
                        continuation.resume(getPictureFromGallery(activity))
                    } catch (throwable: Throwable) {
                        // Any Throwable reaches this function's caller instead of the
                        // lifecycleScope, including the permission and missing-app Exceptions the
                        // pickers throw.
                        continuation.resumeWithException(throwable)
                    }
                }
            }
            .addItemRes(R.string.title_from_camera) {
                activity.lifecycleScope.launch {
                    try {
                        // This is the same forwarding as the gallery item, so a capture that is
                        // not confirmed passes through as null.
                        continuation.resume(getPictureFromCamera(activity))
                    } catch (throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                }
            }
            // The cancel text, back, a tap outside or a swipe down end the pick with null.
            .setCancelHandler { continuation.resume(null) }
            .apply { setOnCancelListener { continuation.resume(null) } }
            .show()
    }
}

/**
 * Opens AreaCodeActivity and suspends until it returns.
 */
suspend fun pickAreaCode(activity: FragmentActivity): AreaCode? {
    return suspendCoroutine { continuation ->
        ActivityResultFragment<Intent, ActivityResult>().launch(
            activity,
            ActivityResultPassthroughContract(),
            ActivityResultCallback {
                // An OK result gives the AreaCode under "KEY_RESULT_ITEM"; a cancel gives null.
                val result = it.takeIf { it.resultCode == Activity.RESULT_OK }

                // The cast to AreaCode? lets a missing extra pass through as null.
                continuation.resume(result?.data?.getSerializableExtra("KEY_RESULT_ITEM") as AreaCode?)
            },
            Intent(
                activity,
                AreaCodeActivity::class.java
            )
        )
    }
}

/**
 * Lets the user choose audio files in a system GET_CONTENT chooser that allows several picks. It
 * suspends until the chooser returns, then gives the files whose paths could be resolved.
 */
suspend fun pickLocalAudioFiles(activity: FragmentActivity): List<File> {
    return suspendCoroutine { continuation ->
        ActivityResultFragment<Intent, ActivityResult>().launch(
            activity,
            ActivityResultPassthroughContract(),
            ActivityResultCallback {
                val result = it.takeIf { it.resultCode == Activity.RESULT_OK }
                // Without an OK result or its Intent, the caller gets an empty list rather than
                // null.
                val data = result?.data ?: return@ActivityResultCallback continuation.resume(emptyList())
                val results = ArrayList<File>()
                // A single pick arrives in data.data and several arrive in clipData, which is read
                // only when data.data is null.
                if (data.data != null) {
                    FilePathResolver.getPathFromUri(activity, data.data!!)?.let {
                        results += it.let(::File)
                    }
                } else {
                    data.clipData?.let {
                        // Uris that FilePathResolver cannot turn into a path are dropped. For
                        // example, three picked items with one unresolved give a list of two
                        // Files.
                        repeat(it.itemCount) { index ->
                            FilePathResolver
                                .getPathFromUri(activity, it.getItemAt(index).uri)?.let {
                                    results += it.let(::File)
                                }
                        }
                    }
                }
                // An OK result with neither data nor clipData also ends here with an empty list.
                continuation.resume(results)
            },
            Intent("android.intent.action.GET_CONTENT")
                .putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                .setType("audio/*")
        )
    }
}

/**
 * Opens LocalMusicActivity in its selectable mode and suspends until it returns the chosen
 * LocalMusic items.
 */
suspend fun pickLocalMusic(activity: FragmentActivity): List<LocalMusic> {
    return suspendCoroutine { continuation ->
        ActivityResultFragment<Intent, ActivityResult>().launch(
            activity,
            ActivityResultPassthroughContract(),
            ActivityResultCallback {
                // An OK result gives the list under "INTENT_SELECTED_MUSICS"; a cancel gives an
                // empty list.
                val result = it.takeIf { it.resultCode == Activity.RESULT_OK }

                // The unchecked cast takes the extra as List<LocalMusic>, and the elvis operator
                // turns a missing extra into an empty list.
                continuation.resume(result?.data?.getSerializableExtra("INTENT_SELECTED_MUSICS") as List<LocalMusic>? ?: emptyList())
            },
            LocalMusicActivity.createIntent(
                activity,
                LocalMusicActivity.PageType.SELECTABLE
            )
        )
    }
}

/**
 * Asks for camera and storage permissions and has TakePictureContract write the photo to a file
 * under the pictures directory. It returns that file's absolute path, or null when the capture is
 * not confirmed.
 */
suspend fun getPictureFromCamera(activity: FragmentActivity): String? {
    return coroutineScope {
        // check permission
        val permissionResult = requestPermissions(
            activity,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // A single refused permission among the three is enough to throw.
        if (permissionResult.containsValue(false)) {
            throw Exception(activity.getString(R.string.msg_no_camera_permission))
        }

        // camera temp file
        val file = File(
            StorageUtil.getPicturesDir(activity),
            "tmp.jpg"
        )

        // The camera app gets a content Uri from the FileProvider whose authority is the package
        // name plus ".fileprovider". getUriForFile throws if no path configured for that provider
        // covers the pictures directory.
        val fileUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileprovider",
            file
        )

        suspendCoroutine { continuation ->
            ActivityResultFragment<Uri, Boolean>().launch(
                activity,
                TakePictureContract(),
                ActivityResultCallback { isOk ->
                    if (isOk) {
                        // Every call uses the same tmp.jpg name, so each capture writes to the
                        // path an earlier caller may still hold.
                        continuation.resume(file.absolutePath)
                    } else {
                        continuation.resume(null)
                    }
                },
                fileUri
            )
        }
    }
}

/**
 * Asks for storage permissions and opens an ACTION_PICK chooser on external images. It returns the
 * picked image's path from UriPathUtil, or null on cancel.
 */
suspend fun getPictureFromGallery(activity: FragmentActivity): String? {
    return coroutineScope {
        // check permission
        val permissionResult = requestPermissions(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Any refused permission throws before the chooser Intent is built.
        if (permissionResult.containsValue(false)) {
            throw Exception(activity.getString(R.string.msg_no_camera_permission))
        }

        // check activity cap
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // A null from resolveActivity means no installed app handles ACTION_PICK on images, so the
        // call fails with an Exception instead of launching.
        if (pickPhoto.resolveActivity(activity.packageManager) == null) {
            throw Exception(activity.getString(R.string.msg_no_external_activity))
        }

        suspendCoroutine { continuation ->
            ActivityResultFragment<Intent, ActivityResult>().launch(
                activity,
                ActivityResultPassthroughContract(),
                ActivityResultCallback {
                    val result = it.takeIf { it.resultCode == Activity.RESULT_OK }
                    // Only an OK result carries the Uri, and a null Uri skips UriPathUtil and
                    // gives null.
                    val selectedImage = result?.data?.data

                    continuation.resume(
                        selectedImage?.let {
                            UriPathUtil.getPath(activity, selectedImage)
                        }
                    )

                },
                pickPhoto
            )
        }
    }
}

/** The extension forms some screens call: the same pick and crop on the receiving activity. */
@JvmName("pickPictureFromGalleryOrCamera")
suspend fun FragmentActivity.getPictureFromGalleryOrCamera(): String? = getPictureFromGalleryOrCamera(this)

/**
 * Only srcUri and ratio are passed, so maxWidth, maxHeight and quality stay at cropPicture's zero
 * defaults.
 */
@JvmName("cropPictureOf")
suspend fun FragmentActivity.cropPicture(srcUri: String, ratio: Float = 0f): String? = cropPicture(this, srcUri, ratio)
