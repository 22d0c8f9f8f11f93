/*
 * Abstract data-binding base for a layout with a divider and an action text, taking three
 * variables: title and content strings and a PromptDialog cancel listener. Subclasses implement
 * the three setters. The getters return the protected fields directly, so each yields null until a
 * subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.identity.PromptDialog;

public abstract class IdentityInputBinding extends ViewDataBinding {
  public final View divider;

  public final TextView actionText;

  protected String title;

  protected String content;

  protected PromptDialog.OnCancelListener listener;

  protected IdentityInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.actionText = actionText;
  }

  public abstract void setTitle(String title);

  public abstract void setListener(PromptDialog.OnCancelListener listener);

  public abstract void setContent(String content);

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PromptDialog.OnCancelListener getListener() {
        return listener;
    }
}
