/*
 * Holds the views of a forecast form: an action button, an input field, an icon, an overlay,
 * dividers, text views and a content layout. It also keeps protected slots for a ForecastViewModel
 * and a ForecastClickListener, which are filled through the abstract setters. Several constructor
 * parameters are stored under field names that differ from their own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.forecast.ForecastClickListener;
import fm.qingting.live.page.forecast.ForecastViewModel;

public abstract class ForecastBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconView;
    public final View overlayView;
    public final EditText inputField;
    public final View forecastInputDivider;
    public final View forecastTitleTopLine;
    public final View dividerThree;
    public final View dividerFour;
    public final LinearLayout contentLayout;
    public final TextView confirmView;
    public final TextView tvDate;
    public final TextView infoThree;
    public final TextView tvProgram;
    public final TextView tvText;
    public final TextView footerOne;
    public final TextView tvView;
    public final TextView titleView;
    /**
     * No getters exist for these two slots, so only subclasses and this package can read them.
     */
    protected ForecastViewModel mViewModel;
    protected ForecastClickListener mPresenter;

    /**
     * Renames on the way in: dividerOne goes to forecastInputDivider, dividerTwo to
     * forecastTitleTopLine, infoOne to confirmView, infoTwo to tvDate, infoFour to tvProgram,
     * infoFive to tvText and footerTwo to tvView. infoThree and footerOne keep their names.
     * Several parameters share a type, so an order slip compiles but lands in the wrong field.
     */
    protected ForecastBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, TextView titleView, LinearLayout contentLayout, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, EditText inputField, ImageView iconView, View overlayView, TextView infoOne, TextView infoTwo, TextView infoThree, TextView infoFour, TextView infoFive, TextView footerOne, TextView footerTwo) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.forecastInputDivider = dividerOne;
        this.forecastTitleTopLine = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.inputField = inputField;
        this.iconView = iconView;
        this.overlayView = overlayView;
        this.confirmView = infoOne;
        this.tvDate = infoTwo;
        this.infoThree = infoThree;
        this.tvProgram = infoFour;
        this.tvText = infoFive;
        this.footerOne = footerOne;
        this.tvView = footerTwo;
    }

    public abstract void setViewModel(ForecastViewModel viewModel);

    public abstract void setPresenter(ForecastClickListener presenter);
}
