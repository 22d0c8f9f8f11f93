/*
 * Hosts the main screen as a web page in WebViewFragment and does the native image picking and
 * upload for that page. onCreate loads the page with the session's user id and token.
 * onActivityResult routes results by request code: a gallery pick (1) or a camera shot (2) gives a
 * source Uri, which is sent to ImageCroppingActivity under code 3. The cropped file from code 3 is
 * uploaded, and its URL goes back to the page through onImageUploaded. Back presses move back
 * through the page's history first and leave the activity only when the page has nowhere to go
 * back to.
 */
package fm.qingting.live.ui.activities.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import fm.qingting.live.R;
import fm.qingting.live.api.upload.ImageUploader;
import fm.qingting.live.databinding.MainActivityBinding;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.ui.activities.ImageCroppingActivity;
import fm.qingting.live.ui.activities.WebViewFragment;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

public class MainActivity extends BaseActivity<MainActivityBinding> {

    private WebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is taken from the inflated layout rather than added in code, so the layout
        // must declare it under web_view_fragment before loadUrl runs on the next line.
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        // The user id fills the path segment and the token fills the user_token query parameter.
        // Both are read only once, at creation.
        webViewFragment.loadUrl(String.format("https://m.stream-host.example/push-stream/%s?user_token=%s",
                UserSession.INSTANCE.getUserId(), UserSession.INSTANCE.getToken()));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected String getPageName() {
        return "HOME";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result for any request code returns here, so backing out of the
        // picker, camera or cropper shows no toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri fileUri = null;
        // Codes 1 and 2 fall through to the cropping step below, while code 3 returns early after
        // starting the upload.
        if (requestCode == 3) {
            // The cropped image is ready: upload it and hand its URL to the web page.
            String destFile = data.getStringExtra("dest_uri");
            // The determinate horizontal dialog runs on a 0–100 scale. It cannot be cancelled, so
            // it stays up until the upload stream dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle(R.string.upload_image_progress_title);
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setProgress(0);
            dialog.setMax(100);
            dialog.show();
            // The dialog is dismissed on completion and also on error, so either outcome closes it
            // before the result or the failure toast is handled.
            subscriptions.a(ImageUploader.getInstance()
                    .upload(destFile, (p, t) -> runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is posted to the UI thread because the dialog must be
                            // updated there. Multiplying by 100L before dividing keeps integer
                            // precision: p = 250 and t = 1000 give 25000 / 1000 = 25.
                            dialog.setProgress((int) (p * 100L / t));
                        }
                    }))
                    .compose(RxUtils.applySchedulers())
                    .doOnComplete(dialog::dismiss)
                    .doOnError(e -> dialog.dismiss())
                    .subscribe(imageInfo -> {
                        // Only the full URL of the uploaded image is passed to the page.
                        webViewFragment.onImageUploaded(imageInfo.fullUrl());
                    }, e -> {
                        // By the time this runs, doOnError has already closed the dialog, so only
                        // logging and the toast are left.
                        timber.log.Timber.e(e, "上传图片失败");
                        ToastUtil.show(R.string.page_program_msg_upload_image_failed, Toast.LENGTH_SHORT);
                    }));
            return;
        } else if (requestCode == 1 && data != null) {
            // The gallery result carries the picked Uri in its data. When data is null this branch
            // is skipped, fileUri stays null and the failure toast below is shown.
            fileUri = data.getData();
            timber.log.Timber.d(">>>> Choose cover image from gallery: %s", fileUri);
        } else if (requestCode == 2) {
            // For the camera branch the Uri comes from cameraUri, and the result intent is not
            // read.
            fileUri = cameraUri;
            timber.log.Timber.d(">>>> Choose cover image via camera: %s", fileUri);
        }

        // Any other request code also reaches this point with a null Uri, so it shows the same
        // failure toast.
        if (fileUri == null) {
            ToastUtil.show("选择图片失败!", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(this, ImageCroppingActivity.class);
            intent.putExtra("src_uri", fileUri.toString());
            // cropRatio is passed on as the ratio extra. The cropper's result comes back to this
            // method under code 3 and is read from its dest_uri extra.
            intent.putExtra("ratio", cropRatio);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onBackPressed() {
        // Page history is consumed first, so the activity closes only from the first page.
        if (webViewFragment.canGoBack()) {
            webViewFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
