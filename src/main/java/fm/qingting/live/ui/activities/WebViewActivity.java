/*
 * Hosts a WebViewFragment for a page named by intent extras and serves the page's image-upload
 * requests. When the page asks for an image, the fragment reports a ratio through onRatioChanged.
 * A gallery result (request 1) or camera result (request 2) then goes to ImageCroppingActivity
 * with that ratio. Its result (request 3) is uploaded behind a progress dialog, and the fragment
 * passes the uploaded URL back to the page. Back presses step through web history before they
 * leave the activity.
 */
package fm.qingting.live.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import fm.qingting.live.R;
import fm.qingting.live.databinding.WebViewActivityBinding;
import fm.qingting.live.upload.ImageUploader;
import fm.qingting.live.util.ToastUtil;

public class WebViewActivity extends BaseActivity<WebViewActivityBinding> {

    /**
     * Aspect ratio last reported by the page and forwarded to the cropper; it stays 1 until the
     * page sets one.
     */
    private float viewportRatio = 1.f;

    private WebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null here, so the activity has to be started with at least one
        // extra.
        binding.setTitle(getIntent().getExtras().getString("INTENT_KEY_TITLE", ""));
        if (getIntent().getExtras().getBoolean("INTENT_KEY_FULL",false)) {
            binding.toolbarLayout.toolbar.setVisibility(View.GONE);
        }
        // loadPage is called at once, so this lookup must already return the fragment during
        // onCreate.
        webViewFragment =(WebViewFragment) f().a(R.id.web_view_fragment);
        webViewFragment.loadPage(getIntent().getExtras().getString("INTENT_KEY_URL", ""));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void onRatioChanged(float r) {
        viewportRatio = r;
        super.applyRatio();
    }

    public void setToolbarTitle(String title) {
        binding.setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            // 从相册选择的时候有返回的data，拍照的时候无back data
            if (requestCode == 3) {
                String croppedImage = data.getStringExtra("dest_uri");
                ProgressDialog progress = new ProgressDialog(this);
                progress.setTitle(R.string.upload_image_progress_title);
                progress.setIndeterminate(false);
                progress.setCancelable(false);
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setProgress(0);
                progress.setMax(100);
                progress.show();

                // The dialog is dismissed on both completion and error; on success the fragment
                // hands fileData.fullUrl() to the page's pending callback.
                RxSubscriptions.add(
                        ImageUploader
                                .getInstance()
                                .upload(
                                        croppedImage,
                                        (bytesWritten, contentLength) ->
                                                WebViewActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The percentage is computed in long arithmetic
                                                        // before narrowing; for example, 512 of 2048 bytes
                                                        // gives 51200 / 2048 = 25. The update is posted so
                                                        // that the dialog changes on the UI thread.
                                                        progress.setProgress((int) (bytesWritten * 100L / contentLength));
                                                    }
                                                })
                                )
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnComplete(progress::dismiss)
                                .doOnError(t -> progress.dismiss())
                                .subscribe(fileData -> {
                                            // 上传成功后回调js方法，并回传新图片
                                            webViewFragment.sendUrlToWeb(fileData.fullUrl());
                                        }, t -> {
                                            timber.log.Timber.e(t, "上传图片失败");
                                            ToastUtil.showToastRes(R.string.page_program_msg_upload_image_failed, Toast.LENGTH_SHORT);
                                        }
                                )
                );
            } else {
                // Gallery results carry the picked URI in data, while camera results reuse
                // cameraImageUri. Missing data or any other request code leaves the URI null and
                // shows a failure toast.
                Uri sourceImageUri = null;
                if (requestCode == 1 && data != null) {
                    sourceImageUri = data.getData();
                    timber.log.Timber.d(">>>> Choose cover image from gallery: %s", sourceImageUri);
                } else if (requestCode == 2) {
                    sourceImageUri = cameraImageUri;
                    timber.log.Timber.d(">>>> Choose cover image via camera: %s", sourceImageUri);
                }

                if (sourceImageUri == null) {
                    ToastUtil.showToast("选择图片失败!", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(WebViewActivity.this, ImageCroppingActivity.class);
                    intent.putExtra("src_uri", sourceImageUri.toString());
                    intent.putExtra("ratio", viewportRatio);
                    startActivityForResult(intent, 3);
                }
            }
        }
    }

    // 判断返回按钮
    @Override
    public void onBackPressed() {
        if (webViewFragment.canGoBackInWeb()) {
            webViewFragment.goBackInWeb();
        } else {
            super.onBackPressed();
        }
    }

}
