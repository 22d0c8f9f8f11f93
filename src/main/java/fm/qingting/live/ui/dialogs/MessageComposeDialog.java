/*
 * Shows a bottom-anchored compose dialog over a dimmed background that sends either a chat message
 * or, when the notice checkbox is checked, a new room notice. The first subscriber enables the
 * send button for non-empty text and disables it for empty text. The second one, on each emission,
 * fills the field with the room's current notice when the box is checked and clears it otherwise.
 * send posts through ApiClient with RxUtils schedulers, tracks success, shows a toast on failure
 * and dismisses without waiting. A one-time tip dialog appears on show until the KEY_MSG_TIP flag
 * is stored in UserSession.
 */
package fm.qingting.live.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.c.a_2;
import com.b.a.d.c;

import fm.qingting.live.R;
import fm.qingting.live.tracking.EventTracker;
import fm.qingting.live.tracking.Events;
import fm.qingting.live.manager.ApiClient;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MessageComposeDialog extends AppCompatDialog {
    @BindView(R.id.message)
    EditText mEditText;
    @BindView(R.id.send)
    TextView mTvSend;
    @BindView(R.id.sw_notice)
    CheckBox mCbNotice;

    public MessageComposeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_compose);
        ButterKnife.bind(this);

        configureWindow();
        showKeyboard();

        c.a(mEditText).subscribe(s -> {
            // Empty text disables the button, so an empty message cannot be sent by tapping it;
            // any other length enables it.
            if (s.length() == 0) {
                disableSend();
            } else {
                enableSend();
            }
        });
        a_2.a(mCbNotice).subscribe(o -> {
            // Checking the box loads the current room notice and selects it, so typing replaces
            // it; unchecking clears the field.
            if (mCbNotice.isChecked()) {
                mEditText.setText(UserSession.getInstance().getRoomInfo().notice);
                mEditText.selectAll();
            } else {
                mEditText.setText(null);
            }
        });
        // The tip waits for the show event so it appears over the visible compose dialog; once the
        // flag is stored, later dialogs skip it.
        if (!UserSession.getInstance().getBoolean("KEY_MSG_TIP", false)) {
            setOnShowListener(dialog -> showNoticeTip());
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        // ADJUST_RESIZE lets the window shrink above the soft keyboard so the input stays in view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Black at alpha 0x9A of 0xFF, about 60 percent, dims what lies behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0x9A000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(attributes);
    }

    private void enableSend() {
        mTvSend.setTextColor(0xFFFF5E38);
        mTvSend.setClickable(true);
    }

    /**
     * Clickability is turned off as well as the colour, so a tap on the disabled button does not
     * reach send.
     */
    private void disableSend() {
        mTvSend.setTextColor(0xffcccccc);
        mTvSend.setClickable(false);
    }

    @OnClick(R.id.cancel)
    public void cancel(View view) {
        dismiss();
    }

    // Swallows clicks on the content area so they do not reach the views behind it
    @OnClick(R.id.content)
    public void ignore(View view) {

    }

    @OnClick(R.id.send)
    public void send(View view) {
        // Read once into a final, so the request body and the tracking lambdas use the same text
        // and length.
        final String msg = mEditText.getText().toString();
        // The checkbox chooses the endpoint: checked posts the text as the room notice and is
        // tracked with type 1; unchecked posts a chat message with the user's id and name and is
        // tracked with type 0.
        if (mCbNotice.isChecked()) {
            Map body = new HashMap<>();
            body.put("notice", msg);
            // On success the notice only tracks MessageSent with the text length; on failure it
            // logs and shows a short toast.
            ApiClient.getInstance().sendNotice(UserSession.getInstance().getRoomId(), body)
                    .compose(RxUtils.schedulers())
                    .subscribe(r -> EventTracker.instance.track(new Events.MessageSent(1, msg.length())), throwable -> {
                        timber.log.Timber.e(throwable, "send notice failed");
                        ToastUtil.show("公告发送失败, 请稍后再试", Toast.LENGTH_SHORT);
                    });
        } else {
            Map body = new HashMap<>();
            body.put("user_id", UserSession.getInstance().getUserId());
            body.put("name", UserSession.getInstance().getUser().name);
            body.put("message", msg);
            ApiClient.getInstance().sendMessage(UserSession.getInstance().getRoomId(), body)
                    .compose(RxUtils.schedulers())
                    .subscribe(r -> EventTracker.instance.track(new Events.MessageSent(0, msg.length())), throwable -> {
                        timber.log.Timber.e(throwable, "send message failed");
                        ToastUtil.show("消息发送失败, 请稍后再试", Toast.LENGTH_SHORT);
                    });
        }
        // The dialog is dismissed without waiting for the request, so the failure toast may appear
        // after it is gone.
        dismiss();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Builds a tip dialog with a transparent background from dialog_notice_tip. A tap on its view
     * dismisses it, and any dismissal stores KEY_MSG_TIP, so the tip is shown only once.
     */
    private void showNoticeTip() {
        View view = getLayoutInflater().inflate(R.layout.dialog_notice_tip, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .b(view)
                .b();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> UserSession.getInstance().putBoolean("KEY_MSG_TIP", true));
        dialog.show();
    }
}
