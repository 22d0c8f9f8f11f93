/*
 * Connects one grid cell's views to an AudioEffectDialog.ItemsAdapter.ViewHolder: the constructor
 * looks up the name, image and indicator views in the cell and stores them on the holder, and
 * unbind clears them again, after which this binding cannot be reused.
 */
package fm.qingting.live.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class AudioEffectDialog$ItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AudioEffectDialog.ItemsAdapter.ViewHolder target;

    public AudioEffectDialog$ItemsAdapter$ViewHolder_ViewBinding(AudioEffectDialog.ItemsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    }

    @Override
    public void unbind() {
        AudioEffectDialog.ItemsAdapter.ViewHolder target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.image = null;
        target.indicator = null;
    }
}
