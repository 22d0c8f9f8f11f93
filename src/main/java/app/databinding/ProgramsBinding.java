/*
 * Declares the binding holder for a program list screen with a toolbar, a LinearLayout container
 * and a recycler list. A ProgramsViewModel and a ProgramItemListener are kept in protected fields
 * set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.program.ProgramItemListener;
import fm.qingting.live.page.program.ProgramsViewModel;

public abstract class ProgramsBinding extends ViewDataBinding {
  /**
   * Held as a LinearTextBinding3 rather than a plain View.
   */
  public final LinearTextBinding3 toolbar;

  public final LinearLayout container;

  public final DataBindingRecyclerView programList;

  protected ProgramsViewModel viewModel;

  /**
   * Set only through setClickHandler; no getter is declared.
   */
  protected ProgramItemListener clickHandler;

  protected ProgramsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearTextBinding3 toolbar, LinearLayout container, DataBindingRecyclerView programList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
    this.programList = programList;
  }

  public abstract void setViewModel(ProgramsViewModel viewModel);

  /**
   * The subclass stores the handler and decides when it reaches the views.
   */
  public abstract void setClickHandler(ProgramItemListener clickHandler);
}
