/*
 * Binds the host-in dialog: a list of HostInUser rows, an enabled flag shown through a cover
 * drawable, a checkbox and a count text, and two sort tabs. Three LiveData values from
 * HostInViewModel are observed in local slots 0 to 2; a change sets one dirty bit through
 * onFieldChange, and executeBindings re-reads only the values whose own bit, or the viewModel or
 * initial bit, is set. Four ClickHandler ids route taps: 1 closes and 2 and 3 change the sort mode
 * through listState, while 4 refreshes the audience list on viewModel. Click targets are read at
 * tap time, so listeners are attached only on the initial bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.CheckBindingAdapter;
import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import cn.udesk.R;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.hostin.HostInViewModel;
import hostin.ui.HostInDialog;
import app.model.HostInUser;
import resources.ResourceUtils;

import java.util.List;

public class HostInBinding2 extends HostInBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Five views are found by id into slots 9 to 13; R.id.content comes from a resource class
     * while the rest are raw ids.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131296897, 9);
        viewsWithIds.put(R.id.content, 10);
        viewsWithIds.put(2131297942, 11);
        viewsWithIds.put(2131297771, 12);
        viewsWithIds.put(2131296664, 13);
    }

    // bits 0x1: host list, 0x2: host-in enabled, 0x4: sort mode, 0x8: viewModel, 0x10: listState,
    // 0x20: initial bind
    private long dirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener defaultSortClickListener;
    private final View.OnClickListener levelSortClickListener;
    private final View.OnClickListener closeClickListener;

    public HostInBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private HostInBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observed-field slots, matching the three updateLiveDataRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (eightbitlab.com.blurview.BlurView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (fm.qingting.lib.view.DataBindingRecyclerView) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.actionButton.setTag(null);
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.tabOneButton.setTag(null);
        this.tabTwoButton.setTag(null);
        this.contentFrame.setTag(null);
        this.listView.setTag(null);
        this.agreeCheck.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // onClick's switch depends on these ids: 1 close, 2 default sort, 3 level sort, 4 refresh.
        refreshClickListener = new ClickHandler(this, 4);
        defaultSortClickListener = new ClickHandler(this, 2);
        levelSortClickListener = new ClickHandler(this, 3);
        closeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Slot 0 listener: a notification with fieldId 0 marks the host list dirty and returns true to
     * request a rebind; other field ids are ignored.
     */
    private boolean onChangeHostList(LiveData<List<HostInUser>> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 listener for the enabled flag; marks 0x2.
     */
    private boolean onChangeFlag(LiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 listener; it tracks the sort mode LiveData and marks 0x4.
     */
    private boolean onChangeRole(LiveData<HostInViewModel.SortMode> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, View view) {
            switch(callbackId) {
                case 1: {
                    HostInDialog.HostInActionListener listState = this.listState;
                    if (listState != null) {
                        listState.onClose();
                    }
                    break;
                }
                case 2: {
                    HostInDialog.HostInActionListener listState = this.listState;
                    if (listState != null) {
                        listState.onSortModeChanged(HostInViewModel.SortMode.DEFAULT);
                    }
                    break;
                }
                case 3: {
                    HostInDialog.HostInActionListener listState = this.listState;
                    if (listState != null) {
                        listState.onSortModeChanged(HostInViewModel.SortMode.LEVEL);
                    }
                    break;
                }
                case 4: {
                    HostInViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.refreshAudiences();
                    }
                    break;
                }
            }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHostList((LiveData) object, fieldId);
            case 1 :
                return onChangeFlag((LiveData) object, fieldId);
            case 2 :
                return onChangeRole((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (146 == variableId) {
                setViewModel((HostInViewModel) variable);
            }
            else if (50 == variableId) {
                setListState((HostInDialog.HostInActionListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListState(HostInDialog.HostInActionListener listState) {
        this.listState = listState;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HostInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HostInViewModel viewModel = this.viewModel;
        HostInDialog.HostInActionListener listState = this.listState;
        List<HostInUser> viewModelHostList = null;
        boolean hostInEnabled = false;
        Drawable coverBackground = null;
        String countTextValue = null;
        boolean roleSortModeDEFAULT = false;
        boolean roleSortModeLEVEL = false;

        // 0x3f covers all six input bits, and the three nested checks pick which LiveData to
        // touch. For example, a sort-mode change alone sets 0x4, which matches only 0x2c, so the
        // list and the enabled flag are left as they were.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                LiveData<List<HostInUser>> hostList = null;
                if (viewModel != null) {
                    hostList = viewModel.getAudiences();
                }
                // Registering a different or null LiveData in slot 0 detaches the previous
                // observer, so the old view model's list no longer triggers rebinds.
                updateLiveDataRegistration(0, hostList);
                if (hostList != null) {
                    viewModelHostList = hostList.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<Boolean> flag = null;
                if (viewModel != null) {
                    flag = viewModel.getHostInEnabled();
                }
                updateLiveDataRegistration(1, flag);
                // safeUnbox turns a null LiveData or a null value into false, so a missing flag
                // shows the disabled drawable and text.
                hostInEnabled = ViewDataBinding.safeUnbox(flag != null ? flag.getValue() : null);
                if (hostInEnabled) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                // The drawable and the string are each picked from two fixed resources by the
                // flag, using the views' own context and resources.
                coverBackground = hostInEnabled
                        ? ResourceUtils.getDrawable(this.coverView.getContext(), 2131231100)
                        : ResourceUtils.getDrawable(this.coverView.getContext(), 2131231099);
                countTextValue = this.countText.getResources().getString(hostInEnabled ? 2131755353 : 2131755357);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<HostInViewModel.SortMode> viewModelSortMode = null;
                if (viewModel != null) {
                    viewModelSortMode = viewModel.getSortMode();
                }
                updateLiveDataRegistration(2, viewModelSortMode);
                HostInViewModel.SortMode role = null;
                if (viewModelSortMode != null) {
                    role = viewModelSortMode.getValue();
                }
                // A null sort mode leaves both tabs unchecked.
                roleSortModeDEFAULT = role == HostInViewModel.SortMode.DEFAULT;
                roleSortModeLEVEL = role == HostInViewModel.SortMode.LEVEL;
            }
        }
        // The host-list mask includes 0x10 because listState is passed to bindData as the row
        // handler.
        long hostListDirty = dirtyFlags & 0x39L;
        long initialBind = dirtyFlags & 0x20L;
        int sortModeLEVELGetTitleResId = 0;
        int sortModeDEFAULTGetTitleResId = 0;
        // Tab titles depend only on the enum values, so they are read once, on the initial bind.
        if (initialBind != 0) {
            sortModeLEVELGetTitleResId = HostInViewModel.SortMode.LEVEL.getTitleResId();
            sortModeDEFAULTGetTitleResId = HostInViewModel.SortMode.DEFAULT.getTitleResId();
        }
        if (initialBind != 0) {
            // Refresh goes on actionButton and close on avatarView.
            ViewClickBindings.setOnClick(this.actionButton, refreshClickListener, null);
            ViewClickBindings.setOnClick(this.avatarView, closeClickListener, null);
            this.tabOneButton.setText(sortModeDEFAULTGetTitleResId);
            ViewClickBindings.setOnClick(this.tabOneButton, defaultSortClickListener, null);
            this.tabTwoButton.setText(sortModeLEVELGetTitleResId);
            ViewClickBindings.setOnClick(this.tabTwoButton, levelSortClickListener, null);
        }
        // The cover, checkbox and count text share one condition, so they are always updated
        // together from the same flag value.
        if ((dirtyFlags & 0x2aL) != 0) {
            DrawableBindingAdapter.setBackground(this.coverView, coverBackground);
            CheckBindingAdapter.setChecked(this.agreeCheck, hostInEnabled);
            TextBindingAdapter.setText(this.countText, countTextValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CheckBindingAdapter.setChecked(this.tabOneButton, roleSortModeDEFAULT);
            CheckBindingAdapter.setChecked(this.tabTwoButton, roleSortModeLEVEL);
        }
        if (hostListDirty != 0) {
            // A null list, from a missing view model or an unset LiveData, is passed through as
            // null.
            DataBindingRecyclerView.bindData(this.listView, viewModelHostList, listState);
        }
    }
}
