/*
 * Abstract binding base for a detail layout with two constraint layouts, a footer icon, seven text
 * views and a divider. Its protected variables hold the strings and the enabled flag that a
 * subclass writes into those views. The constructor only passes the component, root and
 * observable-slot count to ViewDataBinding and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout highlightLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final TextView extraTitle;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    protected String tag;
    protected String remark;
    /**
     * Boxed Boolean, so it can be null when no value was set, unlike a primitive flag.
     */
    protected Boolean enabled;
    protected String label;
    protected String title;
    protected String price;
    protected String description;
    protected String subtitle;

    /**
     * The parameters map by position and not by name: root goes to infoLayout, container to
     * highlightLayout, and text1 to text7 go to labelText, labelTitle, extraTitle, subtitleText,
     * priceText, titleText and descriptionText, so callers must keep this order.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root, ImageView icon, androidx.constraintlayout.widget.ConstraintLayout container
        , TextView text1, TextView text2, TextView text3, TextView text4
        , TextView text5, TextView text6, TextView text7, View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLayout = root;
        this.footerIcon = icon;
        this.highlightLayout = container;
        this.labelText = text1;
        this.labelTitle = text2;
        this.extraTitle = text3;
        this.subtitleText = text4;
        this.priceText = text5;
        this.titleText = text6;
        this.descriptionText = text7;
        this.divider = divider;
    }

}
