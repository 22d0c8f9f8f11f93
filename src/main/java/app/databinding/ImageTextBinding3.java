/*
 * Keeps references to three icons, an actions layout and title and subtitle texts, plus a nullable
 * item field. No setter or binding logic is declared, so only subclasses assign and show the item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.live.smallanim.SmallAnimItem;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    @Nullable
    protected SmallAnimItem item;

    /**
     * The three ImageView parameters share a type, so their position alone decides which icon
     * field each view lands in.
     */
    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , LinearLayout actionsLayout
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.actionsLayout = actionsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
