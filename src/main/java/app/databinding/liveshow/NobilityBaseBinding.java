/*
 * Abstract base for a nobility row binding, holding the row item and the listener that subclass
 * setters fill and that executeBindings and onClick read.
 */
package app.databinding.liveshow;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.bj.lib.ui.nobility.OnlineNobilityView;
import app.nobility.NobilityOnlineItem;

public abstract class NobilityBaseBinding extends ViewDataBinding {

    protected NobilityOnlineItem item;
    protected OnlineNobilityView.NobilityListener presenter;


    protected NobilityBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
