/*
 * Abstract data-binding base for a label entry. It exposes two views and keeps a LabelItem and a
 * label change listener in protected fields, which have no setter or getter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.createprogram.label.LabelPickFragment;
import fm.qingting.live.page.createprogram.LabelItem;

public abstract class CreateProgramBinding extends ViewDataBinding {

    public final LinearLayout deleteView;

    public final TextView editView;

    protected LabelItem item;

    protected LabelPickFragment.LabelChangeListener handler;

    /**
     * The rootLayout parameter is stored as deleteView and labelText as editView.
     */
    protected CreateProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteView = rootLayout;
        this.editView = labelText;
    }
}
