package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.areacode.AreaCodeActivity;
import fm.qingting.live.page.areacode.AreaCodeItem;

/**
 * Has no view fields and no setters; viewModel and activity are only protected fields.
 */
public abstract class AreaCodeBinding3 extends ViewDataBinding {

    protected AreaCodeItem viewModel;

    protected AreaCodeActivity activity;

    protected AreaCodeBinding3(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
