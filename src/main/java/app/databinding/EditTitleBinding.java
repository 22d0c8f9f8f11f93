/*
 * Keeps an editable text input and a title bar view from one layout, storing each in a final field
 * after the ViewDataBinding base constructor receives the root view and binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.view.TitleBarView;

public abstract class EditTitleBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  @NonNull
  public final TitleBarView titleBar;

  protected EditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText input,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.titleBar = titleBar;
  }
}
