/*
 * An abstract data-binding base for a row with an avatar, a name, a count, a status text and a
 * divider. It holds nickname, RefreshListener and LiveData count variables that subclasses store
 * through the abstract setters and bind to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import podhostin.RandomCallDialog;

public abstract class NicknameBinding extends ViewDataBinding {

    protected String mNickname;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameView;

    protected RandomCallDialog.RefreshListener mHandler;

    /**
     * The count is held as a LiveData, not as a plain Integer, and stays null until setCount is
     * called.
     */
    protected LiveData<Integer> mCount;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView statusView;

    /**
     * The constructor only stores the views, so the nickname, handler and count start as null.
     */
    protected NicknameBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
        , @NonNull ImageView avatarView
        , @NonNull View divider
        , @NonNull TextView nameView
        , @NonNull TextView countView
        , @NonNull TextView statusView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = avatarView;
        this.divider = divider;
        this.nameView = nameView;
        this.countView = countView;
        this.statusView = statusView;
    }

    public abstract void setNickname(@Nullable String Nickname);

    public abstract void setHandler(@Nullable RandomCallDialog.RefreshListener Handler);

    public abstract void setCount(@Nullable LiveData<Integer> count);

}
