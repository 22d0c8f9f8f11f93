/*
 * Runs an audio-only broadcast. onCreate creates an AudioMediaRecorder, loads the current room,
 * and for an enabled room gives it to the recorder and starts streaming. It then fetches stream
 * servers and connects a StreamingSocket to the first one, with the pager adapter from setupViews
 * as its listener. The mic indicator follows network quality and mute state, and the socket is
 * stopped in onStopped and disconnected in onDestroy.
 */
package fm.qingting.live.ui.activities.streaming;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import fm.qingting.live.R;
import fm.qingting.live.databinding.AudioStreamingActivityBinding;
import fm.qingting.live.api.response.ServersResponse;
import fm.qingting.live.api.model.Room;
import fm.qingting.live.manager.RoomRepository;
import fm.qingting.live.media.StreamState;
import fm.qingting.live.media.event.NetworkQualityEvent;
import fm.qingting.live.media.recorder.AudioMediaRecorder;
import fm.qingting.live.utils.AppContext;
import fm.qingting.live.utils.AppUtils;
import fm.qingting.live.websocket.StreamingSocket;
import fm.qingting.live.ui.activities.main.ShareDialog;

import rx.d_2;

public class AudioStreamingActivity extends BaseStreamingActivity<AudioStreamingActivityBinding> {

    /**
     * Created only in connectSocket, so it stays null if the server fetch fails or returns no
     * servers.
     */
    private StreamingSocket webSocket;
    private StreamPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind streaming view model
        binding.setViewModel(viewModel);

        // A failed recorder creation is logged and the room is then neither loaded nor streamed.
        try {
            recorder = new AudioMediaRecorder(this);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Fail to create AudioMediaRecorder");
        }

        final long roomId = AppContext.getInstance().getRoomId();
        // A room id of -1 or a failed recorder creation ends setup here, so no room is loaded and
        // nothing streams.
        if (roomId == -1L || recorder == null) {
            return;
        }

        // Order matters: checkEnabled reports a null or disabled room and finishes, and
        // isRoomEnabled tests the same condition. The room is handed to the recorder before
        // startStreaming, and the server fetch uses the same roomId.
        final rx.k subscription = RoomRepository.getInstance().getRoom(roomId)
                .b(this::checkEnabled)
                .a(AudioStreamingActivity::isRoomEnabled)
                .b(this::setRoomInfo)
                .b(this::startStreamingSession)
                .b((Room room) -> createStreamSession(roomId, room))
                .a(this::connectSocket, AudioStreamingActivity::logServerError);
        subscriptions.a(subscription);
    }

    final void checkEnabled(Room room) {
        // A null room gets the check-your-network message, while a room that exists but is
        // disabled gets the no-permission-or-banned message; both close the screen.
        if (room == null || !room.isEnabled()) {
            AppUtils.showToast(room != null ? "你目前不能进行直播, 请确认已开通直播权限,且没有处于封禁状态" : "开始直播失败, 请检查网络设置!", 0);
            finish();
        }
    }

    static Boolean isRoomEnabled(Room room) {
        return room != null && room.isEnabled();
    }

    final void setRoomInfo(Room room) {
        recorder.setRoom(room);
    }

    private void startStreamingSession(Room room) {
        startStreaming();
    }

    static d_2<ServersResponse> createStreamSession(long roomId, Room room) {
        // Servers are requested with the room id and the current session token from the app
        // context.
        return RoomRepository.getInstance().getStreamServers(roomId, AppContext.getInstance().getToken());
    }

    private void connectSocket(ServersResponse sessionServers) {
        // Only the first server is used; a null or empty list leaves webSocket null.
        if (sessionServers.servers != null && sessionServers.servers.size() > 0) {
            timber.log.Timber.d(">>>> Connect to WebSocket Server: %s", sessionServers.servers.get(0));

            webSocket = new StreamingSocket(sessionServers.servers.get(0));
            // The adapter is attached only if setupViews has already created it.
            if (pagerAdapter != null) {
                webSocket.addListener(pagerAdapter);
            }
        }
    }

    private static void logServerError(Throwable throwable) {
        // The throwable is not logged or shown; only a fixed debug line is written.
        timber.log.Timber.d(">>>> Fail to fetch WebSocket Servers", new Object[0]);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        pagerAdapter = new StreamPagerAdapter(e());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        android.support.v4.view.af.d(binding.toolbarLayout.toolbar, getResources().getDimension(R.dimen.elevation_toolbar));
        binding.toolbarLayout.toolbar.setBackgroundResource(R.color.colorPrimary);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_streaming_audio;
    }


    public void onShare(View view) {
        ShareDialog dialog = new ShareDialog(this, viewModel.program.toProgram());
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the exit confirmation.
        confirmExit();
    }

    @Override
    @org.greenrobot.eventbus.i
    public void onEvent(NetworkQualityEvent event) {
        super.onEvent(event);

        // GOOD and UNSTABLE light the indicator unless the mic is muted, and every other quality
        // turns it off whatever the mute state.
        switch (event.quality) {
            case GOOD:
            case UNSTABLE:
                if (!micMuted) {
                    binding.controls.micIndicator.turnOn(true);
                }
                break;
            default:
                binding.controls.micIndicator.turnOff(true);
                break;
        }
    }

    @Override
    public void onToggleMic(View view) {
        super.onToggleMic(view);

        if (micMuted) {
            binding.controls.micIndicator.turnOff(true);
        } else {
            // Unmuting lights the indicator only while the recorder reports STREAMING.
            if (recorder != null && recorder.getState() == StreamState.STREAMING) {
                binding.controls.micIndicator.turnOn(true);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "STREAMING-AUDIO";
    }

    @Override
    protected void onStopped() {
        super.onStopped();
        // The socket is stopped only when both the adapter and the socket exist.
        if (pagerAdapter != null && webSocket != null) {
            webSocket.stop(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The socket is disconnected before the base teardown runs.
        if (webSocket != null) {
            webSocket.disconnect();
        }
        super.onDestroy();
    }
}
