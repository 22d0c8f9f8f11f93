/*
 * Holds references to the five views of the button bar, passed in by a subclass constructor and
 * fixed for the binding's life; it declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ButtonBarBinding: a close button and a tab group of three navigation texts, no variables.
 */
public abstract class ButtonBarBindingBase extends ViewDataBinding {

    public final ConstraintLayout navigationTabGroup;
    public final ImageView buttonClose;
    public final TextView navigationMine;
    public final TextView navigationList;
    public final TextView navigationLive;

    protected ButtonBarBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout navigationTabGroup, ImageView buttonClose, TextView navigationMine,
            TextView navigationList, TextView navigationLive) {
        // localFieldCount is forwarded unchanged as the number of observable slots the subclass
        // may register.
        super(bindingComponent, root, localFieldCount);
        this.navigationTabGroup = navigationTabGroup;
        this.buttonClose = buttonClose;
        this.navigationMine = navigationMine;
        this.navigationList = navigationList;
        this.navigationLive = navigationLive;
    }
}
