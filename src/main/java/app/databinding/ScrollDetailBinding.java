/*
 * Holds nine labels and the ScrollView around them, with no variables declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollDetailBinding extends ViewDataBinding {

    public final ScrollView contentScroll;
    public final TextView labelNonary;
    public final TextView labelOctonary;
    public final TextView labelPrimary;
    public final TextView labelQuaternary;
    public final TextView labelQuinary;
    public final TextView labelSecondary;
    public final TextView labelSenary;
    public final TextView labelSeptenary;
    public final TextView labelTertiary;

    /**
     * The nine labels come first, primary through nonary, and the scroll view last. The fields are
     * declared in a different order. All nine labels share a type, so an order slip compiles but
     * mislabels them.
     */
    protected ScrollDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView labelPrimary, TextView labelSecondary, TextView labelTertiary, TextView labelQuaternary, TextView labelQuinary, TextView labelSenary, TextView labelSeptenary, TextView labelOctonary, TextView labelNonary, ScrollView contentScroll) {
        super(bindingComponent, root, localFieldCount);
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.labelTertiary = labelTertiary;
        this.labelQuaternary = labelQuaternary;
        this.labelQuinary = labelQuinary;
        this.labelSenary = labelSenary;
        this.labelSeptenary = labelSeptenary;
        this.labelOctonary = labelOctonary;
        this.labelNonary = labelNonary;
        this.contentScroll = contentScroll;
    }
}
