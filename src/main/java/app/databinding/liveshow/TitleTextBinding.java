/*
 * Abstract binding holding one TextView, passed to the constructor as TitleText and exposed as the
 * public field txtFooter.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final TextView txtFooter;


    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView TitleText) {
        super(bindingComponent, root, localFieldCount);
        this.txtFooter = TitleText;
    }

}
