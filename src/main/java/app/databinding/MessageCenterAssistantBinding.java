/*
 * Holds the message center assistant screen's root ConstraintLayout, its SmartRefreshLayout and a
 * status bar placeholder. Three abstract setters supply a title, a MessageItemListener and a
 * MessageCenterAssistantViewModel into protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.commentdetail.MessageItemListener;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterAssistantViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;

public abstract class MessageCenterAssistantBinding extends ViewDataBinding {

    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout;
    public final StatusBarPlaceHolder statusBarPlaceholder;
    /**
     * These fields have no getters here; the abstract setters are the public way to supply them.
     */
    protected String mTitle;
    protected MessageItemListener mPresenter;
    protected MessageCenterAssistantViewModel mViewModel;

    /**
     * Views arrive as root layout, refresh layout, then placeholder; each has its own type, so a
     * swapped argument fails to compile.
     */
    protected MessageCenterAssistantBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, SmartRefreshLayout refreshLayout, StatusBarPlaceHolder statusBarPlaceholder) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.statusBarPlaceholder = statusBarPlaceholder;
    }

    public abstract void setTitle(String title);

    public abstract void setPresenter(MessageItemListener messageItemListener);

    public abstract void setViewModel(MessageCenterAssistantViewModel messageCenterAssistantViewModel);

}
