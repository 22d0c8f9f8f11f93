package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a layout with seven text views, an icon and a divider, plus eight variables.
 */
public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final View divider;
    protected String mTag;
    protected String mRemark;
    /**
     * mEnabled is a boxed Boolean, so besides true and false it can be null.
     */
    protected Boolean mEnabled;
    protected String mLabel;
    protected String mTitle;
    protected String mPrice;
    protected String mDescription;
    protected String mSubtitle;

    /**
     * The root field is a view of its own, separate from the _root passed to the superclass.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root, ImageView icon, androidx.constraintlayout.widget.ConstraintLayout container
        , TextView text1, TextView text2, TextView text3, TextView text4
        , TextView text5, TextView text6, TextView text7, View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.divider = divider;
    }

}
