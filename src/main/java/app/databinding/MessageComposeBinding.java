/*
 * Declares the views of a message compose dialog, among them an input field, a count text and a
 * check box, with a compose view model and a dialog listener as bound variables. The getters
 * return the fields as last stored, and both are null until a setter runs. The setters are
 * abstract, so a concrete subclass decides how a new value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.dialog.compose.MessageComposeDialog;
import fm.qingting.live.page.streaming.msgcompose.MessageComposeViewModel;

public abstract class MessageComposeBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout composeLayout;

  public final EditText inputText;

  public final TextView countText;

  public final CheckBox checkBox;

  protected MessageComposeViewModel viewModel;

  protected MessageComposeDialog.ComposeListener handler;

  protected MessageComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout composeLayout, EditText inputText, TextView countText,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.composeLayout = composeLayout;
    this.inputText = inputText;
    this.countText = countText;
    this.checkBox = checkBox;
  }

  public MessageComposeDialog.ComposeListener getHandler() {
    return handler;
  }

  public abstract void setHandler(MessageComposeDialog.ComposeListener handler);

  public MessageComposeViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(MessageComposeViewModel viewModel);
}
