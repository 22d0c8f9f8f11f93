/*
 * Holds a single empty view and a section item variable, mviewModel, for a concrete binding
 * subclass; nothing is bound in this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.messages.model.SectionItem;

public abstract class PlainViewBinding extends ViewDataBinding {
  public final View emptyView;

  protected SectionItem mviewModel;

  protected PlainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }
}
