/*
 * Abstract binding base for a badge layout made of a background view, an icon and a label; the
 * constructor passes the component, root and observable-slot count to ViewDataBinding and stores
 * the three views for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.report.ReportFragment;
import app.report.ReportViewModel;

public abstract class BadgeBinding extends ViewDataBinding {

    @NonNull
    public final View background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    /**
     * badgeHandler is typed as a report item and badgeState as the item click listener; nothing
     * here sets either, so both stay null until a subclass assigns them.
     */
    protected ReportViewModel.ReportItem badgeHandler;
    protected ReportFragment.ReportItemClickListener badgeState;

    protected BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View background, ImageView icon, TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.label = label;
    }

}
