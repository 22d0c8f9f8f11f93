/*
 * Holds an avatar image and three text views, plus two bindable variables that this class gives no
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding extends ViewDataBinding {

    @Bindable
    protected app.hilt.BlacklistItemListener viewModel;

    @NonNull
    public final ImageView avatarImage;

    @Bindable
    protected app.user.RoomUserItem handler;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView clickView;

    /**
     * Views are assigned by position to renamed fields. nameView goes to clickView, levelView to
     * infoText and infoView to nameText, so the view passed as the name is not the nameText field.
     */
    protected InfoBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , android.widget.ImageView avatarView, TextView nameView, TextView levelView, TextView infoView) {

        super(bindingComponent, root, localFieldCount);

        this.avatarImage = avatarView;
        this.clickView = nameView;
        this.infoText = levelView;
        this.nameText = infoView;
    }
}
