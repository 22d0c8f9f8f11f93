/*
 * Runs the host's live-streaming screen for the Program passed in the intent. onCreate builds a
 * StreamingPresenter and fetches the host's info; for an enabled host it builds a ChannelKey, and
 * startStreaming checks audio permission before starting the StreamingEngine. A separate request
 * fetches WebSocket servers and opens a chat client on the first one. The onEvent handlers react
 * to network, stream, host-in, room, guest and chat events by updating the presenter's
 * streamHealth, the status view, the guest list, the unread badge and red-packet state. onDestroy
 * closes the socket, detaches from RedPacketStore and destroys the presenter.
 */
package fm.qingting.live.ui.activities.streaming;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import fm.qingting.live.R;
import fm.qingting.live.api.model.GuestInfo;
import fm.qingting.live.api.model.Program;
import fm.qingting.live.api.upload.ImageUploader;
import fm.qingting.live.chat.ChatMessage;
import fm.qingting.live.chat.WebSocketClient;
import fm.qingting.live.databinding.ActivityStreamingBinding;
import fm.qingting.live.event.EventBuses;
import fm.qingting.live.event.EventForecast;
import fm.qingting.live.event.NetworkEvent;
import fm.qingting.live.event.ProgramStateEvent;
import fm.qingting.live.event.tracking.ImageSentEvent;
import fm.qingting.live.event.tracking.RedPacketSendStartEvent;
import fm.qingting.live.manager.ApiClient;
import fm.qingting.live.manager.Navigator;
import fm.qingting.live.manager.NetworkMonitor;
import fm.qingting.live.manager.RedPacketStore;
import fm.qingting.live.session.LiveSession;
import fm.qingting.live.streaming.StreamHealth;
import fm.qingting.live.streaming.engine.ChannelKey;
import fm.qingting.live.streaming.engine.Connection;
import fm.qingting.live.streaming.engine.StreamingEngine;
import fm.qingting.live.streaming.event.ChatEvents;
import fm.qingting.live.streaming.event.GuestEvents;
import fm.qingting.live.streaming.event.HostInEvents;
import fm.qingting.live.streaming.event.RoomEvents;
import fm.qingting.live.streaming.event.StreamEvents;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.ui.activities.main.ShareDialog;
import fm.qingting.live.ui.dialogs.AudioEffectDialog;
import fm.qingting.live.ui.dialogs.ConfirmDialog;
import fm.qingting.live.ui.dialogs.MessageComposeDialog;
import fm.qingting.live.ui.dialogs.RedPacketSliderDialog;
import fm.qingting.live.ui.dialogs.RewardRankDialog;
import fm.qingting.live.util.ActionCallback;
import fm.qingting.live.util.PermissionHelper;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class StreamingActivity extends BaseActivity<ActivityStreamingBinding> implements StreamingContract.StreamingView, RedPacketStore.Listener {
  /**
   * Request code that onActivityResult checks before it uploads a picked image.
   */
  private static final int REQUEST_CODE_PHOTO = 1;
  /**
   * Stays null when onCreate finishes early on a bad program, which is why onDestroy checks it.
   */
  protected StreamingPresenter presenter;
  protected Snackbar snackbar;
  protected Program program;
  /**
   * Starts false and only onToggleMic flips it, so the first tap passes true to the engine and the
   * presenter.
   */
  protected boolean micEnabled;

  protected UserListAdapter userAdapter = new UserListAdapter();
  /**
   * Assigned only when the server list is non-empty, so it can still be null at onDestroy.
   */
  private WebSocketClient webSocketClient;

  private ChatRoomFragment chatRoomFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before the program check, so the view bindings and privilege buttons are set up even on
    // a launch that finishes at once.
    setupViews();

    program = (Program) getIntent().getSerializableExtra("program");
    // A missing extra or a room_id of -1 ends the activity before a presenter exists and before
    // any network request starts.
    if (program == null || program.room_id == -1) {
      finish();
      return;
    }

    presenter = new StreamingPresenter(program, this);
    // Forecast programs load their forecast here; the Started handler loads it again once
    // streaming begins.
    if (program.isForecast()) {
      presenter.loadForecast();
    }
    binding.setPresenter(presenter);

    binding.guestList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
    binding.guestList.setAdapter(userAdapter);

    long userId = UserSession.getInstance().getUserId();
    // A userId of -1 skips both the host-info and WebSocket requests, so nothing here starts
    // streaming; the red-packet store is still loaded below.
    if (userId != -1) {
      // The first doOnNext reports a null or disabled host and finishes; the filter then drops
      // those values, so the later steps and the subscriber only ever see an enabled host.
      io.reactivex.disposables.Disposable subscription = ApiClient.getInstance().getHostInfo(userId)
                                           .compose(RxUtils.applySchedulers())
                                           .doOnNext(userInfo -> {
                                             if (userInfo == null || !userInfo.isEnabled()) {
                                               String msg = "开始直播失败, 请检查网络设置!";
                                               // Picks the message: a null userInfo keeps the
                                               // network message, while a non-null but disabled
                                               // host gets the permission-or-ban message.
                                               if (userInfo != null && !userInfo.isEnabled()) {
                                                 msg = "你目前不能进行直播, 请确认已开通直播权限,且没有处于封禁状态";
                                               }
                                               ToastUtil.showToast(msg, Toast.LENGTH_SHORT);

                                               finish();
                                             }
                                           })
                                           .filter(userInfo -> userInfo != null && userInfo.isEnabled())
                                           .doOnNext(userInfo -> binding.controlBar.hostInButton.setActivated(userInfo.hostin))
                                           .doOnNext(userInfo -> {
                                             // The presenter's background URL is replaced only
                                             // when the host has a non-default image; otherwise it
                                             // keeps its current value.
                                             if (!userInfo.isDefaultBackgroundImage()) {
                                               presenter.backgroundImageUrl.set(userInfo.background_img_url);
                                             }
                                           })
                                           .doOnNext(userInfo -> LiveSession.getInstance().setProgramId(program.id))
                                           .subscribe(userInfo -> {
                                             // The key is built from the user info's key and TTL
                                             // fields; startStreaming still requires microphone
                                             // permission before the engine uses it.
                                             ChannelKey key = new ChannelKey(userInfo.agora_key, userInfo.agora_key_ttl);
                                             startStreaming(key);
                                           }, e -> {
                                             timber.log.Timber.e(e, "启动推流失败");
                                             ToastUtil.showToast("开始直播失败, 请检查网络设置!", Toast.LENGTH_SHORT);
                                             finish();
                                           });

      subscriptions.a(subscription);

      // Independent of the host-info request: a failure here is only logged, so streaming can go
      // ahead without a chat socket.
      subscription = ApiClient.getInstance().getWebSocketServers(userId, UserSession.getInstance().getToken())
                              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                              .compose(RxUtils.applySchedulers())
                              .subscribe(response -> {
                                           // Only the first server is used; a null or empty list
                                           // leaves webSocketClient null.
                                           if (response.servers != null && response.servers.size() > 0) {
                                             timber.log.Timber.d("Connect to WebSocket Server: %s", response.servers.get(0));
                                             webSocketClient = new WebSocketClient(response.servers.get(0));
                                             webSocketClient.connect(StreamingActivity.this);
                                           }
                                         }, e -> timber.log.Timber.e(e, "Fail to fetch WebSocket Servers")
                              );
      subscriptions.a(subscription);
    }

    // Adding the listener before load means any change notification from load reaches
    // onRedPacketChange.
    RedPacketStore.getInstance().addListener(this);
    RedPacketStore.getInstance().load();
  }

  @Override
  public void onRedPacketChange() {
    timber.log.Timber.d(">>>>>>> red packet onRedPacketChange");
    // Zero hides the icon. Any other count shows it, updates the label and shakes it. For example,
    // a count of 1 shows and shakes the icon but hides the number label (see
    // updateRedPacketCount).
    int count = RedPacketStore.getInstance().getCount();
    if (count == 0) {
      binding.redPacketIcon.setVisibility(View.GONE);
    } else {
      binding.redPacketIcon.setVisibility(View.VISIBLE);
      updateRedPacketCount(count);
      shakeRedPacketIcon();
    }
  }

  private void setupViews() {
    // Keeps the display awake for as long as this window is showing.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Looked up once here; the ChatMessage handler adds every incoming message to this fragment.
    chatRoomFragment = (ChatRoomFragment) getSupportFragmentManager().findFragmentById(R.id.chat_room_fragment);

    setEventBusEnabled(true);

    // Events from imageTip switch to the preview layout, and events from imagePreview switch back
    // to the tip view.
    com.b.a.c.a_2.a(binding.imageTip).subscribe(event -> showVideoView());
    com.b.a.c.a_2.a(binding.imagePreview).compose(RxUtils.onMainThread()).subscribe(event -> showLoadingView());
    // throttleFirst passes only the first event in each one-second window, so rapid repeats open a
    // single slider.
    com.b.a.c.a_2.a(binding.redPacketIcon).compose(RxUtils.onMainThread()).throttleFirst(1, TimeUnit.SECONDS)
                  .subscribe(event -> showRedPacketSlider());

    updatePrivilegeViews();
  }

  /**
   * Privilege 2 reveals the red-packet button and privilege 1024 the send-image button. Neither
   * branch hides anything, so without the privilege the layout's own visibility stays.
   */
  private void updatePrivilegeViews() {
    if (UserSession.getInstance().getUser().hasUserPrivilege(2)) {
      binding.controlBar.redPacketButton.setVisibility(View.VISIBLE);
    }

    if (UserSession.getInstance().getUser().hasUserPrivilege(1024)) {
      binding.controlBar.sendImageButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void closeActivity() {
    finish();
  }

  @Override
  protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_streaming;
  }

  private void shakeRedPacketIcon() {
    // Posting to the view's queue defers the animation until after the visibility change made just
    // before it in onRedPacketChange has been handled.
    binding.redPacketIcon.post(new Runnable() {
      @Override
      public void run() {
        // Rotates between -10 and 10 degrees about the icon's centre. With a 50 ms run, REVERSE
        // mode and 10 repeats there are 11 runs, about 550 ms of shaking.
        Animation shakeAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setDuration(50);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setRepeatCount(10);
        binding.redPacketIcon.startAnimation(shakeAnimation);
      }
    });
  }

  private void showRedPacketSlider() {
    // The slider opens only when the store holds packets, and the tracking event is sent only when
    // it does open.
    if (RedPacketStore.getInstance().getCount() > 0) {
      new RedPacketSliderDialog(this).show();
      EventBuses.tracker.d(new RedPacketSendStartEvent(RedPacketSendStartEvent.SOURCE_SLIDER));
    }
  }

  public void onShare(View view) {
    // The share dialog gets the presenter's current program value.
    ShareDialog dialog = new ShareDialog(this, presenter.program.get());
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    dialog.show();
  }

  public void onSendImage(View view) {
    // Asks for READ_EXTERNAL_STORAGE; a true result goes on to pickImage, and a false one only
    // shows a toast.
    final com.c.a.b_2 permissions = new com.c.a.b_2(this);
    permissions.b(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
               .subscribe(result -> {
                 if (result) {
                   pickImage();
                 } else {
                   ToastUtil.showToast("未授予访问设备上的照片的权限", Toast.LENGTH_SHORT);
                 }
               });
  }

  public void onSendRedPacket(View view) {
    Navigator.getInstance().openSendRedPacket(this);
    // Same tracking event as the slider path, but tagged SOURCE_SEND so the two entry points can
    // be told apart.
    EventBuses.tracker.d(new RedPacketSendStartEvent(RedPacketSendStartEvent.SOURCE_SEND));
  }

  @Override
  public void onBackPressed() {
    // Back never finishes directly; it asks whether to stop the stream.
    showQuitDialog();
  }

  /**
   * Requests phone-state and audio permission, but only RECORD_AUDIO decides the outcome: if it is
   * missing, an indefinite snackbar offers a retry with the same key; if it is granted, the engine
   * starts even when phone state was refused.
   */
  protected void startStreaming(final ChannelKey key) {
    String permissions[] = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
    PermissionHelper.request(this, new ActionCallback() {
      @Override
      public void onPermissionResult(List<String> granted, List<String> denied, boolean never) {
        if (!granted.contains(Manifest.permission.RECORD_AUDIO)) {
          showSnackbar(R.string.msg_no_mic_permission, R.string.retry, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startStreaming(key);
            }
          });
        } else {
          StreamingEngine.getInstance().start(key);
        }
      }

      @Override
      public void onPermissionDenied(List<String> denied) {
        // Passes this callback to showConfirmDialog, so its onConfirm and onCancel handle the
        // user's answer.
        showConfirmDialog("为了保证您能够正常使用，请给予我们录音权限", this);
      }
    }, 0, permissions);
  }

  /**
   * Order of teardown: stop the engine, clear the guest list, refresh the badge, stamp the end
   * time with the current time, post ProgramStateEvent 2 (the start path posts 1), then stop the
   * presenter.
   */
  protected void stopStreaming() {
    StreamingEngine.getInstance().stop();

    userAdapter.clear();
    updateUnreadBadge();

    presenter.program.endTime.set(new DateTime());
    EventBuses.bus.d(new ProgramStateEvent(2, presenter.program.get()));

    presenter.stop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-reads the engine's unread count and guest list each time the screen returns to the front.
    updateUnreadBadge();
    refreshUserList();
  }

  @Override
  protected void onDestroy() {
    if (webSocketClient != null) {
      // Null when no WebSocket server was returned or the user id was -1.
      webSocketClient.close();
    }
    RedPacketStore.getInstance().removeListener(this);
    // The listener is removed before release, so onRedPacketChange is not called during release.
    RedPacketStore.getInstance().release();

    // Null when onCreate finished on a bad program.
    if (presenter != null) {
      presenter.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void registerListeners() {
    super.registerListeners();
    // Paired with unregisterListeners below; both NetworkMonitor and StreamingEngine must be
    // undone there.
    NetworkMonitor.getInstance().register(this);

    StreamingEngine.getInstance().register(this);
  }

  @Override
  protected void unregisterListeners() {
    super.unregisterListeners();
    NetworkMonitor.getInstance().unregister(this);

    StreamingEngine.getInstance().unregister(this);
  }

  public void showQuitDialog() {
    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
    // The warning button stops streaming; the dismiss button leaves the stream running.
    builder.setTitle(getString(R.string.dialog_quit_streaming_title))
           .setPositiveButton(getString(R.string.dialog_quit_streaming_stop), ConfirmDialog.Type.WARNING, dialog -> stopStreaming())
           .setDismissButton(getString(R.string.dialog_quit_streaming_resume))
           .show();
  }

  protected void showMessage(int msgResId, int duration) {
    // The empty listener still gives the snackbar a close action, which dismisses it when tapped.
    showSnackbar(msgResId, R.string.close, duration, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

  protected void showSnackbar(int msgResId, int actionResId, int duration, View.OnClickListener listener) {
    // Each call stores a new snackbar in the field, so dismissSnackbar affects only the most
    // recent one. Its text is forced to white.
    snackbar = Snackbar.a((View) ToastUtil.findView(this, android.R.id.content), msgResId, duration);
    TextView textView = (TextView) snackbar.b().findViewById(R.id.snackbar_text);
    textView.setTextColor(Color.WHITE);
    snackbar.a(actionResId, listener).c();
  }

  protected void dismissSnackbar() {
    if (snackbar != null) {
      snackbar.d();
    }
  }

  public void onOpenAudioEffectView(View view) {
    timber.log.Timber.d(">>>>> click audio effect view");
    new AudioEffectDialog(this).show();
  }

  public void onComposeMessage(View view) {
    new MessageComposeDialog(this).show();
  }

  public void onToggleMic(View view) {
    // The toggled value goes to both the engine and the presenter's observable so the audio and
    // the UI agree.
    micEnabled = !micEnabled;
    StreamingEngine.getInstance().setMicEnabled(micEnabled);

    presenter.micEnabled.set(micEnabled);
  }

  public void onOpenHostInView(View view) {
    binding.hostInPanel.open();
  }

  private void refreshUserList() {
    // Replaces the adapter's contents with the engine's current guest list.
    userAdapter.setGuests(StreamingEngine.getGuestManager().getGuests());
  }

  private void updateUnreadBadge() {
    // Counts unread items since the host-in panel was last closed. Zero hides the badge; above 99
    // it reads "99+". For example, 150 shows "99+" and 7 shows "7".
    int unreads = StreamingEngine.getGuestManager().getUnreadCount(binding.hostInPanel.getLastClosedAt());
    if (unreads == 0) {
      binding.controlBar.unreadBadge.setVisibility(View.GONE);
    } else {
      binding.controlBar.unreadBadge.setVisibility(View.VISIBLE);
      if (unreads > 99) {
        binding.controlBar.unreadBadge.setText("99+");
      } else {
        binding.controlBar.unreadBadge.setText(String.valueOf(unreads));
      }
    }
  }

  public void onClickUserRewardRank(View view) {
    new RewardRankDialog(this).show();
  }

  @Override
  protected String getPageName() {
    return "STREAMING";
  }

  @org.greenrobot.eventbus.l
  public void onEvent(final NetworkEvent event) {
    // Disconnected shows an indefinite message. Connected without wifi shows a 10-second snackbar
    // whose action stops streaming. The reconnected check comes after the wifi check, so a
    // reconnect on mobile data shows the mobile-data warning instead.
    if (!event.connected) {
      showMessage(R.string.msg_network_disconnected, Snackbar.LENGTH_INDEFINITE);
    } else if (event.connected == true && event.wifi == false) {
      showSnackbar(R.string.msg_network_changed_to_3g, R.string.stop_live_streaming, 10000, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          stopStreaming();
        }
      });
    } else if (event.connected == true && event.reconnected == true) {
      showMessage(R.string.msg_network_reconnected, Snackbar.LENGTH_SHORT);
    }

    // Separate from the branches above: any connected event while the engine is streaming marks
    // health GOOD.
    if (event.connected && StreamingEngine.getInstance().isStreaming()) {
      presenter.streamHealth.set(StreamHealth.GOOD);
      binding.streamStatusView.showConnected(true);
    }
  }

  @org.greenrobot.eventbus.l
  public void onEvent(final HostInEvents.ConnectionChangedEvent event) {
    // Only the DOWN state changes anything; other connection states are ignored here.
    if (event.state == Connection.State.DOWN) {
      presenter.streamHealth.set(StreamHealth.DISCONNECTED);
      binding.streamStatusView.showDisconnected(true);
    }
  }

  @org.greenrobot.eventbus.l
  public void onEvent(StreamEvents.Started event) {
    // Clears any pending retry snackbar, since the stream is now running.
    dismissSnackbar();

    Program program = presenter.program.get();

    // State 1 marks the start; stopStreaming posts 2. Forecast programs also post an EventForecast
    // with null and reload the forecast.
    EventBuses.bus.d(new ProgramStateEvent(1, program));
    if (program.isForecast()) {
      EventBuses.bus.d(new EventForecast(null));

      presenter.loadForecast();
    }

    presenter.streamHealth.set(StreamHealth.GOOD);
    binding.streamStatusView.showConnected(true);
  }

  @org.greenrobot.eventbus.l
  public void onEvent(StreamEvents.Disconnected event) {
    presenter.streamHealth.set(StreamHealth.DISCONNECTED);
    binding.streamStatusView.showDisconnected(true);
  }

  @org.greenrobot.eventbus.l
  public void onEvent(StreamEvents.ChannelFailed event) {
    // Retry fetches a fresh channel key and reruns startStreaming, so the permission check runs
    // again. A failed key request is only logged and leaves the snackbar dismissed.
    showSnackbar(R.string.msg_fail_to_streaming_content, R.string.retry, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ApiClient.getInstance().getChannelKey(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken())
                 .compose(RxUtils.applySchedulers())
                 .subscribe(channelKey -> startStreaming(channelKey),
                            e -> timber.log.Timber.e(e, "fail to get channel key")
                 );
      }
    });
  }

  /**
   * Same health update and retry flow as ChannelFailed, plus a toast saying the host-in connection
   * was dropped.
   */
  @org.greenrobot.eventbus.l
  public void onEvent(HostInEvents.ConnectionLostEvent e) {
    presenter.streamHealth.set(StreamHealth.DISCONNECTED);
    binding.streamStatusView.showDisconnected(true);

    ToastUtil.showToast("您的网络异常，已断开连麦", Toast.LENGTH_SHORT);
    showSnackbar(R.string.msg_fail_to_streaming_content, R.string.retry, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ApiClient.getInstance().getChannelKey(UserSession.getInstance().getUserId(), UserSession.getInstance().getToken())
                 .compose(RxUtils.applySchedulers())
                 .subscribe(channelKey -> startStreaming(channelKey),
                            error -> timber.log.Timber.e(error, "fail to get channel key")
                 );
      }
    });
  }

  @org.greenrobot.eventbus.l
  public void onEvent(HostInEvents.MicStateChangedEvent event) {
    // Mirrors the engine's mic state on the host-in button and reloads guests, because the list
    // can change with it.
    binding.controlBar.hostInButton.setActivated(event.enabled);

    userAdapter.setGuests(StreamingEngine.getGuestManager().getGuests());
  }

  @org.greenrobot.eventbus.l
  public void onEvent(StreamEvents.Stopped e) {
    presenter.streamHealth.set(StreamHealth.DISCONNECTED);
    binding.streamStatusView.showDisconnected(true);
  }

  @org.greenrobot.eventbus.l
  public void onEvent(ChatEvents.UnreadChanged event) {
    updateUnreadBadge();
  }

  /**
   * Handlers marked ThreadMode.MAIN are delivered on the main thread because they touch views.
   */
  @org.greenrobot.eventbus.l(a = ThreadMode.MAIN)
  public void onEvent(RoomEvents.UnreadCountChanged e) {
    updateUnreadBadge();
  }

  @org.greenrobot.eventbus.l(a = ThreadMode.MAIN)
  public void onEvent(RoomEvents.UnreadCleared e) {
    updateUnreadBadge();
  }

  @org.greenrobot.eventbus.l(a = ThreadMode.MAIN)
  public void onEvent(GuestEvents.ListChanged e) {
    refreshUserList();
  }

  @org.greenrobot.eventbus.l(a = ThreadMode.MAIN)
  public void onEvent(GuestEvents.JoinFailed e) {
    // The failing guest's name goes into the toast.
    ToastUtil.showToast(String.format("用户%s加入连麦失败", e.guest.name), Toast.LENGTH_SHORT);
  }

  @org.greenrobot.eventbus.l(a = ThreadMode.MAIN)
  public void onEvent(GuestEvents.HungUp e) {
    refreshUserList();

    // A HUNGUP status gives the message that the host ended the call with the guest; any other
    // status gives the message that the guest hung up.
    if (e.guest.status == GuestInfo.Status.HUNGUP) {
      ToastUtil.showToast(String.format("您已挂断与用户%s的连麦", e.guest.name), Toast.LENGTH_SHORT);
    } else {
      ToastUtil.showToast(String.format("%s已挂断连麦", e.guest.name), Toast.LENGTH_SHORT);
    }
  }

  @org.greenrobot.eventbus.l(a = ThreadMode.MAIN)
  public void onEvent(ChatMessage message) {
    // Every message goes to the chat fragment first. Then IMG replaces the preview image,
    // RED_PACKET adds a packet, and RED_PACKET_EXPIRED expires one by its id; other types only
    // appear in chat.
    chatRoomFragment.addMessage(message);

    if (message.type == ChatMessage.Type.IMG) {
      loadBackgroundImage(message.data.img_url);
    } else if (message.type == ChatMessage.Type.RED_PACKET) {
      RedPacketStore.getInstance().addRedPacket(message);
    } else if (message.type == ChatMessage.Type.RED_PACKET_EXPIRED) {
      RedPacketStore.getInstance().expireRedPacket(message.data.red_packet_id);
    }
  }

  /**
   * The callback may be null; both buttons check for it before calling onConfirm or onCancel.
   */
  void showConfirmDialog(String message, final ActionCallback callback) {
    new ConfirmDialog.Builder(this)
            .setTitle(message)
            .setPositiveButton(getString(R.string.confirm), ConfirmDialog.Type.WARNING, dialog -> {
              if (callback != null) {
                callback.onConfirm();
              }
            })
            .setNegativeButton(getString(R.string.cancel), dialog -> {
              if (callback != null) {
                callback.onCancel();
              }
            }).show();
  }

  private void showVideoView() {
    binding.imagePreviewLayout.setVisibility(View.VISIBLE);
    binding.imageTip.setVisibility(View.GONE);
  }

  private void loadBackgroundImage(String url) {
    // When the bitmap arrives it goes into imagePreview and the preview layout replaces the tip.
    // imageTip becomes INVISIBLE here, whereas showVideoView uses GONE.
    Glide.a(this)
         .a(url)
         .j()
         .c()
         .a(new com.bumptech.glide.g.b.h<Bitmap>() {
           @Override
           public void a(Bitmap resource, com.bumptech.glide.g.a.c<? super Bitmap> glideAnimation) {
             binding.imagePreview.setImageBitmap(resource);

             binding.imageTip.setVisibility(View.INVISIBLE);
             binding.imagePreviewLayout.setVisibility(View.VISIBLE);
           }
         });
  }

  private void showLoadingView() {
    binding.imagePreviewLayout.setVisibility(View.GONE);
    binding.imageTip.setVisibility(View.VISIBLE);
  }

  private void updateRedPacketCount(int count) {
    // A count of one or less hides the label. Counts from 2 to 9 show as they are at 12sp; above 9
    // the label shows "9+" at 10sp. For example, 12 shows "9+" in the smaller size.
    if (count <= 1) {
      binding.redPacketCount.setVisibility(View.GONE);
    } else {
      if (count > 9) {
        binding.redPacketCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        binding.redPacketCount.setText("9+");
      } else {
        binding.redPacketCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.redPacketCount.setText(String.valueOf(count));
      }

      binding.redPacketCount.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results with the photo request code are handled; a cancelled pick does
    // nothing.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_CODE_PHOTO) {
        ToastUtil.showToast("图片上传中...", Toast.LENGTH_SHORT);

        // The picked content URI is resolved to a path before upload. The progress callback is
        // empty, so only the toasts report progress.
        String imagePath = ToastUtil.getPath(this, data.getData());
        subscriptions.a(ImageUploader.getInstance().upload(imagePath, (numBytes, totalBytes) -> {
                }).flatMap(imageInfo -> {
                            Map<String, String> postData = new HashMap<>();
                            postData.put("img_url", imageInfo.fullUrl());
                            return ApiClient.getInstance().sendImage(UserSession.getInstance().getUserId(), postData);
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                      .subscribe(result -> {
                                   EventBuses.tracker.d(new ImageSentEvent());
                                   ToastUtil.showToast("图片发送成功", Toast.LENGTH_SHORT);
                                 },
                                 e -> {
                                   timber.log.Timber.e(e, ">>>>> fail to send img");
                                   ToastUtil.showToastRes(R.string.page_program_msg_upload_image_failed, Toast.LENGTH_SHORT);
                                 }));
      }
    }
  }
}
