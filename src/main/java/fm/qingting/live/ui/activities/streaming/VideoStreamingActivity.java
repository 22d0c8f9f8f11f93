/*
 * Runs a camera broadcast. It draws behind the status bar on Lollipop and later, and creates a
 * VideoMediaRecorder on the layout's aspect frame and GL surface. It then loads the room from
 * params.room_id and starts streaming once both the room and the recorder exist. The recorder
 * pauses and resumes with the activity, and the handlers show the share panel and switch cameras.
 */
package fm.qingting.live.ui.activities.streaming;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import fm.qingting.live.R;
import fm.qingting.live.databinding.VideoStreamingActivityBinding;
import fm.qingting.live.api.model.Room;
import fm.qingting.live.manager.RoomRepository;
import fm.qingting.live.media.recorder.VideoMediaRecorder;
import fm.qingting.live.utils.AppUtils;

public class VideoStreamingActivity extends BaseStreamingActivity<VideoStreamingActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later the layout extends under a transparent status bar; older versions
        // keep the default window.
        if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // bind streaming view model
        binding.setViewModel(viewModel);

        final AspectFrameLayout aspectFrameLayout = (AspectFrameLayout) findViewById(R.id.aspect_frame_layout);
        // The REAL show mode is set before the recorder is built on this layout.
        aspectFrameLayout.setShowMode(AspectFrameLayout.SHOW_MODE.REAL);

        final GLSurfaceView surfaceView = (GLSurfaceView) findViewById(R.id.surface_view);

        try {
            recorder = new VideoMediaRecorder(this, aspectFrameLayout, surfaceView);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Fail to create AudioMediaRecorder");
        }

        // The room comes from the base class's params, and unlike the audio screen no enabled
        // check is made before streaming.
        final rx.k subscription = RoomRepository.getInstance().getRoom(params.room_id)
                .c(this::startRoomStream);
        subscriptions.a(subscription);
    }

    private void startRoomStream(Room room) {
        // A failed recorder creation or a null room silently skips streaming.
        if (recorder != null && room != null) {
            recorder.setRoom(room);
            startStreaming();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_streaming_video;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open share panel; only a back press with the panel hidden
        // asks to exit.
        if (binding.sharePanel.isShowing()) {
            binding.sharePanel.hide();
        } else {
            confirmExit();
        }
    }

    public void onShare(View view) {
        binding.sharePanel.show(viewModel.program.toProgram());
    }

    public void onSwitchCamera(View view) {
        if (recorder != null) {
            timber.log.Timber.d("Switch Camera", new Object[0]);
            recorder.switchCamera();
        }
    }

    @Override
    protected String getPageName() {
        return "STREAMING-VIDEO";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // recorder is null if its creation threw in onCreate, so both lifecycle hooks check it.
        if (recorder != null) {
            recorder.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recorder != null) {
            recorder.resume();
        }
    }
}
