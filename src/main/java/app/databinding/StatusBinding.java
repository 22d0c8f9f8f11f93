/*
 * Holds a divider, an avatar image and three text views, and declares viewModel and handler
 * variables that this class gives no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;

    @Bindable
    protected app.commentdetail.CommentItemListener viewModel;

    @Bindable
    protected app.messages.model.ConversationItem handler;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView selectedText;

    /**
     * Views are stored by position under new names: iconView becomes avatarView, nameView becomes
     * nicknameText, contentView becomes contentText and timeView becomes selectedText.
     */
    protected StatusBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , View dividerView, ImageView iconView, TextView nameView, TextView contentView, TextView timeView) {

        super(bindingComponent, root, localFieldCount);

        this.dividerView = dividerView;
        this.avatarView = iconView;
        this.nicknameText = nameView;
        this.contentText = contentView;
        this.selectedText = timeView;
    }
}
