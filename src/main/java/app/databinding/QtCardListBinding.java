/*
 * Holds one QtCardView plus a title and a list of QtCardItem entries, both supplied through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.card.QtCardView;

import java.util.List;

public abstract class QtCardListBinding extends ViewDataBinding {

    public final QtCardView cardView;
    /**
     * Neither field has a getter here, so only subclasses and this package read them.
     */
    protected String title;
    protected List<QtCardView.QtCardItem> cards;

    protected QtCardListBinding(Object bindingComponent, View root, int localFieldCount, QtCardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

    public abstract void setTitle(String title);

    public abstract void setCards(List<QtCardView.QtCardItem> cards);
}
