/*
 * Binds a label row from a LabelItem: the label data drives the tag count and the edit and delete
 * styling, an observable title fills editView, and an observable selected state changes the
 * colours. A LabelChangeListener receives edit and delete clicks. executeBindings registers the
 * two observables as local fields 0 and 1, so their changes reach onFieldChange, set dirty bits
 * and trigger a rebind without setItem being called again. Each pass copies and clears dirtyFlags,
 * works out text, colour, background and visibility, and touches only the views whose inputs
 * changed. Click listeners are attached on the full pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import resources.ResourceUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.db.albumdraft.LabelData;
import fm.qingting.live.page.createprogram.LabelItem;
import app.createprogram.label.LabelPickFragment;

import java.util.List;

public class LabelItemBinding extends CreateProgramBinding implements ClickHandler.ClickCallback {

    /**
     * There are no includes and no id map, so mapBindings finds all 4 views by their binding tags
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts rootHandlerSlot = null;

    @Nullable
    private static final SparseIntArray rootSparseIds = null;

    /**
     * Shows the number of tags and is visible only when there are at least two.
     */
    private final TextView countView;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    private final View.OnClickListener editClickListener;

    @NonNull
    private final View.OnClickListener deleteClickListener;

    // 0x1 title field, 0x2 selected field, 0x4 item, 0x8 handler, 0x10 everything
    private long dirtyFlags = -1L;

    public LabelItemBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View view) {
        // There are four binding slots: 0 is the ConstraintLayout root, 2 is the count view, and 1
        // and 3 go to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, rootHandlerSlot, rootSparseIds));
    }

    private LabelItemBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View view, @NonNull Object[] bindings) {
        // localFieldCount 2 reserves listener slots for the title and selected observables that
        // executeBindings registers.
        super(bindingComponent, view, 2
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
        );

        root = (ConstraintLayout) bindings[0];
        // mapBindings found each view by its tag, so each tag is cleared once the view is held.
        root.setTag((Object)null);

        countView = (TextView) bindings[2];
        countView.setTag((Object)null);

        deleteView.setTag((Object)null);

        editView.setTag((Object)null);

        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(view);

        // Each ClickHandler carries a source id (2 for delete, 1 for edit), and onClick switches
        // on that id.
        deleteClickListener = new ClickHandler(this, 2);
        editClickListener = new ClickHandler(this, 1);

        // Sets bit 0x10 so the first executeBindings pass sets every value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {

        // Handler and item are read when the click happens, so the latest values apply even while
        // a rebind is still pending.
        boolean handlerNonNull = handler != null;

        switch (sourceId){
            // On an edit click, with a handler, an item and its label all present, an act label
            // reports the item and any other label reports null. If any of the three is null,
            // nothing is called.
            case 1:
                if (handlerNonNull) {
                    if (item != null) {
                        LabelData labelData = item.getLabel();

                        if (labelData != null) {
                            if (labelData.isAct()) {
                                handler.onLabelChanged(item);
                            } else {
                                handler.onLabelChanged(null);
                            }
                        }
                    }
                }
                break;
            // On a delete click, the current item is reported whenever a handler is set, even if
            // the item is null.
            case 2:
                if (handlerNonNull) {
                    handler.onLabelChanged(item);
                }
                break;
        }
    }

    /**
     * Bit 0x4 falls inside every primary mask in executeBindings (0x14, 0x15, 0x16 and 0x17), so a
     * new item refreshes the title, the tags and the styling.
     */
    public void setItem(@Nullable LabelItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }

        // Notifies observers of variable id 64, the id that setVariable routes to this setter.
        notifyPropertyChanged(64);

        super.requestRebind();
    }

    /**
     * Bit 0x8 is in none of executeBindings' masks, and only onClick reads the handler, so setting
     * it changes no view.
     */
    public void setHandler(@Nullable LabelPickFragment.LabelChangeListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (64 == variableId) {
            setItem((LabelItem)variable);
        } else if (50 == variableId) {
            setHandler((LabelPickFragment.LabelChangeListener)variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: 0x10 is inside every primary mask, and the derived
            // bits follow from those masks.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass clears the flags, and any setter or
            // field change makes it true again.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field 0 is the title observable and field 1 the selected observable, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onTitleChanged((ObservableField<String>) object, index);
            }
            case 1: {
                return onActChanged((ObservableField<Boolean>) object, index);
            }
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> key, int dirtyFlag) {
        // Only a change reported with field id 0 counts. It sets bit 0x1 and returns true so the
        // base class schedules a rebind of the title.
        if (dirtyFlag == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onActChanged(ObservableField<Boolean> key, int dirtyFlag) {
        // This follows the same rule as onTitleChanged. Bit 0x2 lies in mask 0x16, so a selection
        // change recomputes the colour, the background and the delete visibility.
        if (dirtyFlag == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets new bits and causes another pass instead of being lost.
        synchronized(this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelItem labelItem = this.item;

        boolean countVisible = false;
        boolean notAct;
        boolean notActForEdit;
        boolean hasTags;
        int tagCount;
        String title;
        String tagCountText;

        // Bits above 0x10 record which branch each value took: 0x40 for not act, 0x20 for act,
        // 0x100 with 0x4000 or 0x80 with 0x2000 for the edit styling, and 0x800 or 0x1000 for
        // missing or present tags.
        if ((0x17L & dirtyFlags) != 0) {
            long labelDirty = dirtyFlags & 0x16L;
            if (labelDirty != 0) {
                LabelData labelData = labelItem != null ? labelItem.getLabel() : null;

                Boolean act;
                Boolean actForEdit;
                if (labelData != null) {
                    act = labelData.isAct();
                    actForEdit = labelData.isAct();
                } else {
                    act = null;
                    actForEdit = null;
                }
                // safeUnbox turns a missing label into false, so a null item or label is styled as
                // not act.
                boolean isAct = ViewDataBinding.safeUnbox(act);
                boolean isActForEdit = ViewDataBinding.safeUnbox(actForEdit);
                notAct = !isAct;
                notActForEdit = !isActForEdit;
                if (labelDirty != 0) {
                    dirtyFlags |= notAct ? 64L : 32L;
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (notActForEdit) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
                    }
                }

                long tagsDirty = dirtyFlags & 0x14L;
                if (tagsDirty != 0) {

                    List<LabelData> tags = labelData != null ? labelData.getTags() : null;

                    hasTags = tags != null;
                    if (tagsDirty != 0) {
                        if (hasTags) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    // For example, three tags give the text "3" and set 0x1000, so the count
                    // shows. One tag gives "1" but stays hidden. Null tags give "0" and stay
                    // hidden.
                    tagCount = tags != null ? tags.size() : 0;
                    tagCountText = String.valueOf(tagCount);
                } else {
                    tagCount = 0;
                    tagCountText = null;
                    hasTags = false;
                }
            } else {
                tagCount = 0;
                notAct = false;
                tagCountText = null;
                notActForEdit = false;
                hasTags = false;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> titleState = labelItem != null ? labelItem.getTitleState() : null;

                // Registering on every pass moves the listener to the current item's title
                // observable, so later title changes arrive in onTitleChanged.
                updateRegistration(0, titleState);

                title = titleState != null ? titleState.get() : null;
            } else {
                title = null;
            }
        } else {
            tagCount = 0;
            notAct = false;
            title = null;
            tagCountText = null;
            notActForEdit = false;
            hasTags = false;
        }

        boolean countAboveOne = (0x1000L & dirtyFlags) != 0 && tagCount > 1;

        boolean selected;
        int editTextColor;
        Drawable editDrawable;
        // The label branch always sets either 0x40 (not act) or 0x80 (act), so the selected
        // observable is registered and read for both kinds of label.
        if ((0x20c0L & dirtyFlags) != 0) {
            ObservableField<Boolean> selectedState = labelItem != null ? labelItem.getSelectedState() : null;

            updateRegistration(1, selectedState);

            selected = ViewDataBinding.safeUnbox(selectedState != null ? selectedState.get() : null);
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= selected ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= selected ? 65536L : 32768L;
            }
            // For act labels, the edit text colour and drawable follow the selected state.
            // Otherwise they stay 0 or null here and are replaced below.
            editTextColor = (dirtyFlags & 0x2000L) != 0
                    ? ViewDataBinding.getColorFromResource(editView, selected ? 2131100295 : 2131100174) : 0;
            if ((dirtyFlags & 0x80L) != 0) {
                editDrawable = ResourceUtils.getDrawable(editView.getContext(), selected ? 2131230817 : 2131230843);
            } else {
                editDrawable = null;
            }
        } else {
            selected = false;
            editTextColor = 0;
            editDrawable = null;
        }

        // An act label hides the delete view and styles edit by selection. A non-act label shows
        // delete only when selected and gives edit one fixed drawable and colour.
        long actDirty = dirtyFlags & 0x16L;
        if (actDirty != 0) {
            // from here on "selected" is the visibility of the delete view
            if (!notAct) {
                selected = false;
            }
            if (notActForEdit) {
                editDrawable = ResourceUtils.getDrawable(editView.getContext(), 2131230861);
            }
            if (notActForEdit) {
                editTextColor = ViewDataBinding.getColorFromResource(editView, 2131100080);
            }
        } else {
            selected = false;
            editTextColor = 0;
            editDrawable = null;
        }

        long tagsDirty = 0x14L & dirtyFlags;
        if (tagsDirty != 0 && hasTags) {
            countVisible = countAboveOne;
        }

        if (tagsDirty != 0) {
            TextBindingAdapter.setText(countView, tagCountText);
            ViewBindingAdapters.setVisible(countView, countVisible);
        }

        if (actDirty != 0) {
            ViewBindingAdapters.setVisible(deleteView, selected);
            DrawableBindingAdapter.setBackground(editView, editDrawable);
            editView.setTextColor(editTextColor);
        }

        // Listeners are attached only on a full pass. Because they read handler and item at click
        // time, later setters do not need to attach them again.
        if ((0x10L & dirtyFlags) != 0) {
            ViewClickBindings.setOnClick(deleteView, deleteClickListener, null);
            ViewClickBindings.setOnClick(editView, editClickListener, null);
        }

        // The title is pushed when the title observable, the item or everything changed, and a
        // null item or observable clears the text.
        if ((0x15L & dirtyFlags) != 0) {
            TextBindingAdapter.setText(editView, title);
        }
    }
}
