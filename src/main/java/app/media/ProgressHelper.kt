/*
 * Ties a stream of upload responses to a progress dialog. Each response, observed on the main
 * thread, opens the dialog if needed and updates its percentage, and a response that carries a URL
 * closes it. An error in the stream also closes the dialog.
 */
package app.media

import android.text.TextUtils
import app.R
import app.dialog.TitledProgressDialog
import app.util2.orZero
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import io.reactivex.rxjava3.core.Observable

/**
 * 在进度对话框中显示上传进度，上传完成或出错时关闭对话框
 */
fun Observable<UploadResponse>.watchDownloadProgress(progressDialog: TitledProgressDialog): Observable<UploadResponse>
        = observeOnMain().doOnNext {
    updateProgress(progressDialog, it)
}.doOnError { dismissOnError(progressDialog, it) }

private fun updateProgress(progressDialog: TitledProgressDialog, response: UploadResponse) {
    // The first response opens the dialog with the loading title and resets it to 0.
    if (!progressDialog.isShowing) {
        progressDialog.setTitleRes(R.string.loading).show()
        progressDialog.setProgress(0)
    }
    // A non-empty url marks the upload as finished.
    if (!TextUtils.isEmpty(response.url)) {
        progressDialog.dismiss()
    } else {
        // Percentage of bytes written over content length. For example, 512 of 2048 bytes gives
        // 512*100/2048 = 25. A null length yields null, which becomes 0.
        val progress = response.contentLength?.let { (response.bytesWrite.orZero() * 100 / it).toInt() }
        progressDialog.setProgress(progress.orZero())
    }
}

private fun dismissOnError(progressDialog: TitledProgressDialog, e: Throwable) {
    progressDialog.dismiss()
}
