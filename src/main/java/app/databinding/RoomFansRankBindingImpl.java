/*
 * Shows up to three fan avatars from the view model's rank LiveData and turns a tap on the root
 * into a call on the handler. Each setter stores its variable, sets its dirty bit and requests a
 * rebind. executeBindings clears the bits under the lock. It then redraws the icons when rank
 * data, view model or a full invalidation is pending, and rewires the root's click listener when
 * the handler or a full invalidation is pending. The rank LiveData is watched as local field 0, so
 * a new value sets bit 0x1 and schedules another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import adapter.ImageBindingAdapter;
import fm.qingting.lib.zhibo.entity.FansRankInfo;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel;

/**
 * The room's fans rank entry (view_streaming_fans_rank_layout): the avatars of the top three fans;
 * a tap on it asks the handler for the fans rank.
 */
public class RoomFansRankBindingImpl extends RoomFansRankBinding {

    /**
     * With no includes and no id map, mapBindings finds the four views through their binding tags,
     * which the constructor clears afterwards.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 rank data, 0x2 handler, 0x4 view model, 0x8 full invalidation
    private long mDirtyFlags = -1L;

    public RoomFansRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RoomFansRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the rank LiveData observed in slot 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.firstRankIcon.setTag(null);
        this.secondRankIcon.setTag(null);
        this.thirdRankIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 sets the handler and 145 the view model; any other id returns false and changes
        // nothing.
        if (50 == variableId) {
            setHandler((StreamingActivity.ClickListener) variable);
        } else if (145 == variableId) {
            setViewModel((RoomFansRankViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(StreamingActivity.ClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RoomFansRankViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the LiveData value itself, marks the rank data dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final StreamingActivity.ClickListener handler = this.handler;
        RoomFansRankViewModel viewModel = this.viewModel;
        // 0xd is rank data, view model or full invalidation; a handler change alone leaves the
        // icons as they are.
        if ((dirtyFlags & 0xdL) != 0L) {
            // A null view model gives null rank data, which unregisters slot 0 and hides all three
            // icons.
            LiveData<List<FansRankInfo>> rankData = viewModel != null ? viewModel.getRankData() : null;
            updateLiveDataRegistration(0, rankData);
            List<FansRankInfo> ranks = rankData != null ? rankData.getValue() : null;
            ImageView[] icons = {firstRankIcon, secondRankIcon, thirdRankIcon};
            for (int i = 0; i < icons.length; i++) {
                // Positions past the list's end count as missing: with a two-entry list, the third
                // icon is hidden and loadImage gets a null avatar.
                FansRankInfo info = ranks != null && i < ranks.size() ? ranks.get(i) : null;
                icons[i].setVisibility(info == null ? View.GONE : View.VISIBLE);
                ImageBindingAdapter.loadImage(icons[i], info != null ? info.getAvatar() : null, null, null, null, true, null, null, null,
                        null, null, false, null);
            }
        }
        // 0xa is handler or full invalidation; a null handler removes the root's click listener.
        if ((dirtyFlags & 0xaL) != 0L) {
            getRoot().setOnClickListener(handler == null ? null : v -> handler.onRoomFansRankClick());
        }
    }
}
