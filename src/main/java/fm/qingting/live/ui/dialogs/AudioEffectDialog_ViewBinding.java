/*
 * Connects AudioEffectDialog to its layout: the constructor finds the grid and the blur background
 * view in the source view and assigns them to the dialog's fields, and each lookup requires the
 * view to exist with the expected type. unbind nulls both fields and the stored target, so a
 * second call throws.
 */
package fm.qingting.live.ui.dialogs;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;
import fm.qingting.live.ui.views.blurview.BlurView;

public class AudioEffectDialog_ViewBinding implements Unbinder {
    private AudioEffectDialog target;

    public AudioEffectDialog_ViewBinding(AudioEffectDialog target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mGridView'", GridView.class);
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackgroundView'", BlurView.class);
    }

    @Override
    public void unbind() {
        AudioEffectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.mBackgroundView = null;
    }
}
