/*
 * A form for sending a red packet to the user's room. The amount and share inputs drive the send
 * button, and a click either sends the packet or opens a recharge page. The two input streams are
 * combined into updateSendButton, which also runs each time the balance loads from onResume.
 * updateSendButton sets actionMode, and the click handler reads actionMode to choose between
 * sending and recharging. balance, maxAmount and maxShares are the limits it checks against.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import fm.qingting.live.R;
import fm.qingting.live.analytics.EventTracker;
import fm.qingting.live.analytics.event.RedPacketSendResultEvent;
import fm.qingting.live.analytics.event.RedPacketSendStartEvent;
import fm.qingting.live.core.ApiClient;
import fm.qingting.live.core.Navigator;
import fm.qingting.live.databinding.ActivityRedPacketSendBinding;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class RedPacketSendActivity extends BaseActivity<ActivityRedPacketSendBinding> {

    public ObservableField<String> title = new ObservableField<>("发红包");
    /**
     * This starts at Integer.MAX_VALUE, so no insufficient-balance state appears before the
     * account loads, or at all if loading fails.
     */
    private int balance = Integer.MAX_VALUE;
    /**
     * Both limits are read from the session when the activity is constructed and are not refreshed
     * afterwards.
     */
    private int maxAmount = UserSession.getInstance().getMaxRedPacketAmount();
    private int maxShares = UserSession.getInstance().getMaxRedPacketShares();
    /**
     * Only updateSendButton writes this.
     */
    private int actionMode = 0;
    //0 发红包  1充值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);
        setupListeners();
    }

    private void setupListeners() {
        binding.setTitle(title.get());
        toggleHintOnEmpty(binding.amountInput, binding.amountHint);
        toggleHintOnEmpty(binding.sharesInput, binding.sharesHint);

        binding.toolbar.actionButton.setText("红包记录");

        disposables.a(
                com.b.a.c.a_2.a(binding.toolbar.actionButton)
                        .subscribe(o -> Navigator.getInstance().openReceivedRedPacketHistory(this), RxUtils::handleError)
        );

        // combineLatest waits until both inputs have produced a value, then recomputes on each
        // change to either. The combined value itself is discarded; only the updateSendButton call
        // matters. If Integer.parseInt rejects a value, for example one beyond int range, this
        // stream ends in RxUtils.handleError and the button stops following the inputs.
        disposables.a(
                Observable.combineLatest(
                        amountChanges(binding.amountInput),
                        amountChanges(binding.sharesInput),
                        (amount, shares) -> {
                            updateSendButton(amount, shares);
                            return amount;
                        }
                )
                        .subscribe(amount -> {

                        }, RxUtils::handleError)
        );

        disposables.a(
                com.b.a.c.a_2.a(binding.sendButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (actionMode == 1) {
                                Navigator.getInstance().openWebView(this, "https://m.live.example/pay/fund-recharge?goback=1"
                                        , "充值", true);
                            } else {
                                JsonObject body = new JsonObject();
                                body.addProperty("room_id", UserSession.getInstance().getRoomId());
                                body.addProperty("user_id", UserSession.getInstance().getUserId());
                                try {
                                    // Empty or unparsable input returns silently, before the start
                                    // event is tracked or any request is made.
                                    body.addProperty("amount", Integer.parseInt(binding.amountInput.getText().toString()));
                                    body.addProperty("shares", Integer.parseInt(binding.sharesInput.getText().toString()));
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                EventTracker.instance.track(new RedPacketSendStartEvent(RedPacketSendStartEvent.TYPE_SEND));
                                String msg = binding.messageInput.getText().toString();
                                // An empty message sends the input's hint text instead.
                                body.addProperty("message", TextUtils.isEmpty(msg) ? binding.messageInput.getHint().toString() : msg);
                                disposables.a(
                                        ApiClient.redPacketApi().sendRedPacket(body)
                                                .compose(RxUtils.ioToMain())
                                                .subscribe(
                                                        m -> {
                                                            EventTracker.instance.track(new RedPacketSendResultEvent(RedPacketSendResultEvent.SUCCESS));
                                                            // A successful send closes the form.
                                                            finish();
                                                        }, throwable -> {
                                                            // HTTP 401 shows a no-permission toast, and any
                                                            // other error shows a generic failure toast. Both
                                                            // paths track a failure event and pass the error to
                                                            // RxUtils.handleError.
                                                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                                                ToastUtil.show("没有发送红包权限", Toast.LENGTH_SHORT);
                                                            } else {
                                                                ToastUtil.show("发送红包失败,请稍后重试", Toast.LENGTH_SHORT);
                                                            }
                                                            EventTracker.instance.track(new RedPacketSendResultEvent(RedPacketSendResultEvent.FAILURE));
                                                            RxUtils.handleError(throwable);
                                                        }
                                                )
                                );
                            }
                        })
        );
    }

    private void toggleHintOnEmpty(TextView input, View hint) {
        // The hint view is visible only while the input's text is empty.
        disposables.a(
                com.b.a.d.c.a(input)
                        .map(p -> p.toString())
                        .subscribe(s -> {
                            if (TextUtils.isEmpty(s)) {
                                hint.setVisibility(View.VISIBLE);
                            } else {
                                hint.setVisibility(View.GONE);
                            }
                        })
        );
    }

    private Observable<Integer> amountChanges(TextView amount) {
        // Quick typing yields one value 200 ms after the last change. Empty text counts as 0. The
        // result is moved to the main thread because updateSendButton touches views.
        return com.b.a.d.c.a(amount)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(p -> p.toString())
                .map(s -> TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void updateSendButton(int amount, int shares) {

        // Not enough balance for an otherwise valid amount: the button leads to recharging
        if (balance == 0 || balance < amount && amount <= maxAmount) {
            actionMode = 1;
            binding.sendButton.setEnabled(true);
            binding.sendButton.setText("余额不足，请充值");
            return;
        }

        actionMode = 0;
        binding.sendButton.setText("发红包");

        // A zero amount, zero shares or zero balance keeps the button disabled unless a check
        // below applies.
        boolean enabled = amount != 0 && shares != 0 && balance != 0;

        if (amount > balance) {
            binding.sendButton.setText("余额不足，请到示例电台充值");
        } else {
            binding.sendButton.setText("发红包");
        }

        if (amount > maxAmount) {
            binding.amountError.setText(String.format("一次最多只能发%d金豆豆", maxAmount));
            binding.amountError.setVisibility(View.VISIBLE);
            enabled = false;
        } else {
            // INVISIBLE rather than GONE keeps the error's space, so the layout does not shift
            // when the error appears.
            binding.amountError.setVisibility(View.INVISIBLE);
        }

        if (shares > maxShares) {
            binding.sharesError.setText(String.format("红包个数不能超过%d个", maxShares));
            binding.sharesError.setVisibility(View.VISIBLE);
            enabled = false;
        } else {
            binding.sharesError.setVisibility(View.INVISIBLE);
        }

        // For example, an amount of 5 with 10 shares is rejected. This text is set last, so it
        // replaces any max-shares message set just above.
        if (amount > 0 && shares > 0 && amount < shares) {
            binding.sharesError.setText("红包个数不可大于金豆豆数");
            binding.sharesError.setVisibility(View.VISIBLE);
            enabled = false;
        }

        binding.sendButton.setEnabled(enabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded on every resume, which includes returning from the recharge
        // page.
        loadBalance();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_red_packet_send;
    }

    private void loadBalance() {
        disposables.a(
                ApiClient.redPacketApi().getAccount(UserSession.getInstance().getUserId())
                        .compose(RxUtils.ioToMain())
                        .subscribe(
                                m -> {
                                    balance = m.balance;
                                    binding.balanceText.setText(String.format("金豆豆剩余数: %d", m.balance));
                                    // The current text is read directly here, bypassing the 200 ms
                                    // debounce of the input streams.
                                    updateSendButton(parseAmount(binding.amountInput), parseAmount(binding.sharesInput));
                                }, throwable -> {
                                    // On failure, balance keeps its previous value, which is
                                    // Integer.MAX_VALUE if it never loaded.
                                    ToastUtil.show("获取账户余额失败", Toast.LENGTH_SHORT);
                                    Log.e("asdf", "获取账户余额失败", throwable);
                                }
                        )
        );

    }

    private int parseAmount(EditText input) {
        String text = input.getEditableText().toString();
        // Integer.parseInt throws NumberFormatException for text that is not a number or is beyond
        // int range.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }
}
