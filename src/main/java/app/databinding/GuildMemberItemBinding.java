/*
 * Binds a music list row to a PlayMusicItem and a PlayMusicFragment.Listener. The item supplies
 * three ObservableFields (progress, loading, playing), observed as local fields 0 to 2, plus a
 * plain name and duration. Setters and field observers set dirty bits; executeBindings clears them
 * under the lock and derives texts, a color and visibility. To pick the total-duration branch, it
 * may add bits 0x40 to 0x200 to its local copy. A click on the root passes the current item to the
 * current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.click.CheckBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.R;
import app.playmusic.PlayMusicFragment;
import app.playmusic.PlayMusicItem;
import adapters.TextBindingAdapter;
import app.util5.DateUtils;

public class GuildMemberItemBinding extends CardItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_layout, 6);
    }

    private final RelativeLayout mRootView;
    private final View.OnClickListener mCallback;

    /**
     * Bits 1, 2 and 4 are the progress, loading and playing fields, 8 the item, 16 the listener
     * and 32 a full refresh; bits 0x40 to 0x200 exist only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GuildMemberItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GuildMemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange; slot 6
        // is action_layout, supplied by sViewsWithIds.
        super(bindingComponent, root, 3, (ImageView) bindings[2], (FrameLayout) bindings[6], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4]);
        this.coverView.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.infoView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids are those passed to updateRegistration in executeBindings: 0 for
        // getProgress, 1 for getLoading and 2 for getPlaying. Each handler marks its bit only for
        // fieldId 0.
        switch (i) {
            case 0:
                return onChangeDuration((ObservableField<Long>) obj, i2);
            case 1:
                return onChangeChecked((ObservableField<Boolean>) obj, i2);
            case 2:
                return onChangeEnabled((ObservableField<Boolean>) obj, i2);
        }
        return false;
    }

    private boolean onChangeDuration(ObservableField<Long> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChecked(ObservableField<Boolean> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableField<Boolean> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int i, View view) {
        PlayMusicFragment.Listener listener = presenter;
        PlayMusicItem playMusicItem = viewModel;
        if (listener != null) {
            listener.onItemClick(playMusicItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (64 == variableId) {
            setItem((PlayMusicItem) variable);
        } else if (50 == variableId) {
            setListener((PlayMusicFragment.Listener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(PlayMusicFragment.Listener listener) {
        this.presenter = listener;
        synchronized (this) {
            // Bit 16 is in none of the masks in executeBindings, so a new listener causes no view
            // update; onCallbackClick reads it at click time.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setItem(PlayMusicItem playMusicItem) {
        this.viewModel = playMusicItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        PlayMusicItem playMusicItem;
        String durationString;

        Boolean loadingGet = null;
        Boolean availableGet2;
        String str;
        String str2;
        String totalString;
        String totalWithSlash;
        int colorFromResource;
        boolean statusTextAvailable;
        boolean availableGet;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        playMusicItem = this.viewModel;
        // 0x2f covers the three fields, the item and a full refresh; listener-only passes fall to
        // the defaults in the else branch.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableField<Long> duration = (playMusicItem != null ? playMusicItem.getProgress() : null);
                updateRegistration(0, duration);
                // safeUnbox turns a null progress into 0, so a missing item or field still shows
                // the formatted zero duration in footerView.
                long updateRegistration = ViewDataBinding.safeUnbox(duration != null ? duration.get() : null);
                durationString = DateUtils.formatDuration(updateRegistration);
            } else {
                durationString = null;
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<Boolean> checked = playMusicItem != null ? playMusicItem.getLoading() : null;
                updateRegistration(1, checked);
                // loadingGet stays null when the item or the field is null and is passed as null
                // to setChecked.
                loadingGet = checked != null ? checked.get() : null;
            }

            if ((dirtyFlags & 0x28L) != 0) {
                if (playMusicItem != null) {
                    str = playMusicItem.getName();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }

            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableField<Boolean> enabled = playMusicItem != null ? playMusicItem.getPlaying() : null;
                updateRegistration(2, enabled);
                availableGet2 = enabled != null ? enabled.get() : null;
                statusTextAvailable = ViewDataBinding.safeUnbox(availableGet2);
                // Playing adds 0x80 and 0x200 to the local copy, and not playing adds 0x40 and
                // 0x100; 0x100 and 0x200 then choose the total-duration work below.
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (statusTextAvailable) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                }
                // The subtitle color comes from one of two color resources by the playing state; a
                // null playing value unboxes to false.
                if (statusTextAvailable) {
                    colorFromResource = ViewDataBinding.getColorFromResource(this.subtitleView, 2131100295);
                } else {
                    colorFromResource = ViewDataBinding.getColorFromResource(this.subtitleView, 2131100046);
                }
                availableGet = !statusTextAvailable;
            } else {
                availableGet2 = null;
                colorFromResource = 0;
                statusTextAvailable = false;
                availableGet = false;
            }
        } else {
            str = null;
            durationString = null;
            availableGet2 = null;
            colorFromResource = 0;
            statusTextAvailable = false;
            availableGet = false;
        }

        // Runs only when the playing block ran, since only that block sets 0x100 or 0x200; the
        // total is formatted from getDuration, or from 0 when there is no item.
        if ((dirtyFlags & 0x300L) != 0) {
            totalString = DateUtils.formatDuration(playMusicItem != null ? playMusicItem.getDuration() : 0L);
            if ((dirtyFlags & 0x200L) != 0) {
                // While playing, the total gets a leading slash, so a formatted total T becomes
                // "/T"; otherwise the bare total is used.
                totalWithSlash = String.format("/%s", totalString);
            } else {
                totalWithSlash = null;
            }
        } else {
            totalString = null;
            totalWithSlash = null;
        }

        // str2 chooses between the two totals by the same playing flag and goes to titleView.
        if ((dirtyFlags & 0x2cL) != 0) {
            if (statusTextAvailable) {
                str2 = totalWithSlash;
            } else {
                str2 = totalString;
            }
        } else {
            str2 = null;
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            CheckBindingAdapter.setChecked(this.coverView, loadingGet);
        }

        // Playing shows coverView and footerView and hides infoView; a null playing value passes
        // null to setVisible for those two, while infoView gets true.
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindingAdapters.setVisible(this.coverView, availableGet2);
            TextBindingAdapter.setText(this.titleView, str2);
            this.subtitleView.setTextColor(colorFromResource);
            ViewBindingAdapters.setVisible(this.infoView, availableGet);
            ViewBindingAdapters.setVisible(this.footerView, availableGet2);
        }

        // The root click is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewClickBindings.setOnClick(this.mRootView, this.mCallback, null);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            TextBindingAdapter.setText(this.subtitleView, str);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            TextBindingAdapter.setText(this.footerView, durationString);
        }
    }
}
