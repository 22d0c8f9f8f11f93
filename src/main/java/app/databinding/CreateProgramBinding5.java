/*
 * Abstract data-binding base for a single keyword text view, holding a keyword item and a
 * label-select listener as protected binding variables that only subclasses can assign, since no
 * setters or getters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.createprogram.KeywordItem;
import app.createprogram.label.LabelSearchFragment;

public abstract class CreateProgramBinding5 extends ViewDataBinding {

  public final TextView keywordText;

  protected KeywordItem viewModel;

  protected LabelSearchFragment.OnLabelSelectListener item;

  protected CreateProgramBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keywordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordText = keywordText;
  }
}
