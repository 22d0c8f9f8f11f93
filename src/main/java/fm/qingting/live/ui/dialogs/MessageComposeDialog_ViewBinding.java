/*
 * Connects MessageComposeDialog to its layout by assigning the edit text, send text view and
 * notice checkbox to the dialog's fields. It also attaches debouncing click listeners that forward
 * clicks on the send, cancel and content views to the dialog's send, cancel and ignore methods.
 * The three clicked views are kept so that unbind can detach their listeners as well as null the
 * fields.
 */
package fm.qingting.live.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class MessageComposeDialog_ViewBinding implements Unbinder {
    private MessageComposeDialog target;

    private View sendView;
    private View cancelView;
    private View ignoreView;

    public MessageComposeDialog_ViewBinding(MessageComposeDialog target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'mEditText'", EditText.class);
        // The send view is both a field and a click target, so it is found once and then cast
        // instead of being looked up twice.
        View sendButton = Utils.findRequiredView(source, R.id.send, "field 'mTvSend' and method 'send'");
        target.mTvSend = Utils.castView(sendButton, R.id.send, "field 'mTvSend'", TextView.class);
        sendView = sendButton;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // double tap calls send once.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.send(clicked);
            }
        });
        target.mCbNotice = Utils.findRequiredViewAsType(source, R.id.sw_notice, "field 'mCbNotice'", CheckBox.class);
        View cancelButton = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel(clicked);
            }
        });
        // The content view has no field; its listener only routes clicks to ignore.
        View contentButton = Utils.findRequiredView(source, R.id.content, "method 'ignore'");
        ignoreView = contentButton;
        contentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ignore(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MessageComposeDialog target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mTvSend = null;
        target.mCbNotice = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the dialog after unbind.
        sendView.setOnClickListener(null);
        sendView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        ignoreView.setOnClickListener(null);
        ignoreView = null;
    }
}
