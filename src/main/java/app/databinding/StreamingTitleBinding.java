/*
 * Holds one TextView, titleView, exactly as passed to the constructor, alongside a click handler
 * and a chat message item declared as bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A single title view. handler and viewModel have no setters in this class.
 */
public abstract class StreamingTitleBinding extends ViewDataBinding {

    @Bindable
    protected fm.qingting.live.page.streaming.StreamingActivity.ClickListener handler;

    @Bindable
    protected app.chat.ChatMessageItem viewModel;

    @NonNull
    public final TextView titleView;

    protected StreamingTitleBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, TextView titleView) {

        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
    }
}
