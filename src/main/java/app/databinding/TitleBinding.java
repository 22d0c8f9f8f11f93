/*
 * Holds one title TextView and a protected AlbumClassifyDialog.ClassifyListener slot that has no
 * setter or getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import album.picker.AlbumClassifyDialog;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView titleView;

    protected AlbumClassifyDialog.ClassifyListener presenter;

    protected TitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
