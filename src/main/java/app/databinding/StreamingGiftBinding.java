/*
 * Abstract data-binding base with no view fields; it carries three binding variables, a gift click
 * handler, a card action callback and a streaming view model, each set through an abstract setter
 * the concrete subclass implements, and none has a getter here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.card.GiftBriefView;
import fm.qingting.live.page.streaming.StreamingViewModel;
import app.streaming.dialog.StreamingCardDialog;

public abstract class StreamingGiftBinding extends ViewDataBinding {

  protected GiftBriefView.GiftBriefClickHandler gift;

  protected StreamingCardDialog.CardActionCallback item;

  protected StreamingViewModel viewModel;

  protected StreamingGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGift(GiftBriefView.GiftBriefClickHandler gift);

  public abstract void setItem(StreamingCardDialog.CardActionCallback item);

  public abstract void setViewModel(StreamingViewModel viewModel);
}
