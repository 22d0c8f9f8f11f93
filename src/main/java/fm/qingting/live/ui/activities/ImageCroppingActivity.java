/*
 * Screen that loads an image into a crop view, crops it to an aspect ratio chosen by the caller
 * and returns the cropped file's path. The caller gives the source in the "src_uri" extra and the
 * ratio as a CropRatio under "type" or as a float under "ratio". The crop button runs cropAndSave,
 * which writes the file off the main thread and finishes with RESULT_OK and a "dest_uri" extra.
 */
package fm.qingting.live.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fm.qingting.live.R;
import fm.qingting.live.databinding.ImageCroppingBinding;
import fm.qingting.live.util.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ImageCroppingActivity extends BaseActivity<ImageCroppingBinding> {

    /**
     * Preset ratios of width over height; when one is passed as "type", it overrides any "ratio"
     * float.
     */
    public enum CropRatio {SQUARE, REC4BY3, REC16BY9}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxUtils.clicks(binding.cropButton, this::cropAndSave);

        // Loads the source only on first creation, so recreating the activity does not load it
        // again.
        if (savedInstanceState == null) {
            String src_uri = this.getIntent().getStringExtra("src_uri");
            binding.cropView.b().a(new GlideImageLoader()).a(src_uri);
        }
        CropRatio ratioFlag = (CropRatio) this.getIntent().getSerializableExtra("type");
        // Falls back to 4:3 when no float is passed; WebViewActivity passes its page-supplied
        // ratio here without a type, so that value is used unchanged.
        float ratio = this.getIntent().getFloatExtra("ratio", 1.3333F);
        if (ratioFlag != null) {
            switch (ratioFlag) {
                case SQUARE:
                    ratio = 1.0F;
                    break;
                case REC16BY9:
                    ratio = 1.7778F;
                    break;
                case REC4BY3:
                    ratio = 1.3333F;
                    break;
                default:
                    break;
            }
        }
        binding.cropView.setViewportRatio(ratio);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_image_cropping;
    }

    /**
     * Swaps the button for the progress bar so a second crop cannot start while one is running;
     * both handlers swap them back whichever way the work ends.
     */
    public void cropAndSave() {
        // show progress bar
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.cropButton.setVisibility(View.GONE);

        File croppedImageFile = new File(getExternalCacheDir(), "cropped_cover.jpg");
        // Crop and write run on the io scheduler into a fixed cache file that each crop
        // overwrites. The result is held for one second, and the handlers run on the main thread
        // because they touch views. On error the activity stays open with no result.
        RxSubscriptions.add(
                Observable.fromCallable(() ->
                        binding.cropView.b().a().a(croppedImageFile))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.cropButton.setVisibility(View.VISIBLE);

                            Intent data = new Intent();
                            data.putExtra("dest_uri", croppedImageFile.toString());
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }, throwable -> {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.cropButton.setVisibility(View.VISIBLE);
                        })

        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Loader given to the crop view; its method builds a Glide request for the given image object
     * and loads it into the supplied ImageView.
     */
    private class GlideImageLoader implements com.lyft.android.scissors.a_2 {
        @Override
        public void a(Object image, ImageView imageView) {
            Glide.a(ImageCroppingActivity.this)
                    .a(image)
                    .j()
                    .a(true)
                    .a(com.bumptech.glide.load.b.b_2.NONE)
                    .a(imageView);
        }
    }
}
