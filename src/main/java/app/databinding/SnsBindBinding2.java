/*
 * Abstract binding for a social-account binding row, holding a title and a description text plus
 * two @Bindable slots: an SnsBindItem named platformHandler and an SnsItemClickListener named
 * accountHandler. Neither slot has accessors here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.snsbind.SnsBindItem;
import fm.qingting.live.page.snsbind.SnsItemClickListener;

public abstract class SnsBindBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @Bindable
    protected SnsBindItem platformHandler;

    @Bindable
    protected SnsItemClickListener accountHandler;

    /**
     * The two text views are the only views exposed; both are set once here.
     */
    protected SnsBindBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descText = descText;
    }
}
