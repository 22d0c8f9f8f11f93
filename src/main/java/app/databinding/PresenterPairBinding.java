/*
 * Carries no views, only protected slots for an ActionSheet.ActionItem and an
 * ActionSheet.ActionSheetListener, with no setters or getters declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bottomsheet.ActionSheet;

public abstract class PresenterPairBinding extends ViewDataBinding {

    protected ActionSheet.ActionItem presenterOne;
    protected ActionSheet.ActionSheetListener presenterTwo;

    protected PresenterPairBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
