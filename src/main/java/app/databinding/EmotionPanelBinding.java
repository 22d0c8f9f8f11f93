/*
 * Binds an emotion picker panel: a list view fed by a page count and emotion items from two
 * LiveData sources, a page indicator index, and a close tap on the divider. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the
 * bits, then pushes only the changed values into emotionList. The same handler serves both the
 * close tap and the list's item clicks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import listener.ClickHandler;
import app.binding.click.ViewClickBindings;
import emotion.EmotionItem;
import emotion.EmotionViewModel2;
import app.emotion.EmotionDialog;
import fm.qingting.lib.zhibo.view.emotion.EmotionListView;
import fm.qingting.live.page.streaming.emotion.EmotionViewModel;

import java.util.List;

public class EmotionPanelBinding extends EmotionBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: the three slots of the bindings array are filled without any id mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Bits: 0x1 page count LiveData, 0x2 emotion list LiveData, 0x4 handler, 0x8 view model, 0x10
     * index, 0x20 full rebind; -1 until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout container;
    private final View divider;
    private final EmotionListView emotionList;

    private final View.OnClickListener clickListener;


    public EmotionPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmotionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
              );

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.emotionList = (EmotionListView) bindings[2];
        this.emotionList.setTag(null);

        setRootTag(root);

        this.clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }


    /**
     * Slot 0 callback: a change of the LiveData value (fieldId 0) marks the count stale and
     * returns true to request a rebind.
     */
    private boolean onChangeCountLiveData(LiveData<Integer> object , int fieldId) {

        switch (fieldId) {

            case 0:

                {

                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }


    private boolean onChangeDataLiveData(LiveData<List<EmotionItem>> object , int fieldId) {

        switch (fieldId) {

            case 0:

                {

                    synchronized (this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is in every mask tested in executeBindings, so this forces every view
                // update.
                mDirtyFlags = 0x20L;
        }

            requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountLiveData((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeDataLiveData((LiveData<List<EmotionItem>>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClickCallback(int sourceId , View callbackArg_0) {


                // sourceId is not checked because the only ClickHandler here uses id 1; the tap is
                // dropped while handler is null.
                boolean listenerTrue = handler!= null;

                if (listenerTrue) {
                        handleListener1();
                }
    }
    private void handleListener1() {

        EmotionDialog.EmotionDialogListener listener = handler;
        if(listener!= null) {
        listener.onCloseClick();
        }
    }
    @Override

    public boolean setVariable(int variableId, Object variable) {


        // Ids 50, 145 and 57 select handler, view model and index; any other id returns false.
        if (50 == variableId) {
                setHandler((EmotionDialog.EmotionDialogListener) variable);
        }
        else if (145 == variableId) {
                setViewModel((EmotionViewModel) variable);
        }
        else if (57 == variableId) {
                setIndex((Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(EmotionDialog.EmotionDialogListener Handler) {

        this.handler = Handler;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);

        super.requestRebind();
    }

    @Override
    public void setViewModel(EmotionViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(145);

        super.requestRebind();
    }

    @Override
    public void setIndex(Integer Index) {

        this.index = Index;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EmotionDialog.EmotionDialogListener handler = this.handler;
        EmotionViewModel2 viewModel = this.viewModel;
        Integer index = this.index;
        int countLiveDataFV = 0;
        int indexTools = 0;

        LiveData<Integer> countLiveData = null;
        Integer countLiveDataF = null;

        LiveData<List<EmotionItem>> dataLiveData1 = null;
        List<EmotionItem> dataLiveDataF = null;

        // 0x2b joins the two LiveData bits, the view model bit and the full rebind bit, so handler
        // or index changes alone skip the LiveData reads.
        if ((dirtyFlags & 0x2bL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {

                        countLiveData = viewModel.getPageCount();

                    }

                    this.updateLiveDataRegistration(0, countLiveData);

                    if(countLiveData != null) {
                        countLiveDataF = countLiveData.getValue();
                    }

                    // A null count unboxes to 0. For example, with no view model countLiveData
                    // stays null and setCount(0) is called.
                    countLiveDataFV = ViewDataBinding.safeUnbox(countLiveDataF);
            }
            if ((dirtyFlags & 0x2aL) != 0) {


                if (viewModel != null) {

                    dataLiveData1 = viewModel.getEmotions();

                }

                // Slot 1 now follows the emotions LiveData, so its value changes come back through
                // onFieldChange as bit 0x2.
                this.updateLiveDataRegistration(1, dataLiveData1);

                    if(dataLiveData1 != null) {
                        dataLiveDataF = dataLiveData1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // A null index unboxes to 0 before being passed to setIndicatorRes.
                indexTools = ViewDataBinding.safeUnbox(index);
        }



        if ((dirtyFlags & 0x20L) != 0) {

            // The divider's close listener is bound once, on the full rebind, and reads handler
            // only when tapped.
            ViewClickBindings.bindOnClick(this.divider, this.clickListener, null);

        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.emotionList.setCount(countLiveDataFV);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.emotionList.setData(dataLiveDataF);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.emotionList.setIndicatorRes(indexTools);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Refreshed on a handler change (0x4) or full rebind, so the list picks up a new
            // handler on the next bind.
            this.emotionList.setOnEmotionItemClickHandler(handler);
        }
    }
}
