/*
 * Fills one local music row from a LocalMusicItemData and sends its three click targets to a
 * MusicItemActionListener. setItem, setListener and changes to three observed boolean fields set
 * bits in mDirtyFlags and request a rebind. executeBindings then copies and clears those bits and
 * recomputes only the views whose bits are set. Bit 0x20 means a full rebind, 0x8 the item, 0x10
 * the listener, and 0x1, 0x2 and 0x4 the observables registered at slots 0, 1 and 2. Clicks reach
 * onCallbackClick through ClickHandler instances that carry a source id, and they read the current
 * item and listener when the click happens.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import app.music.LocalMusic;
import resources.ResourceUtils;
import app.util5.DateUtils;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.R;
import fm.qingting.live.page.localmusic.LocalMusicFragment;
import fm.qingting.live.page.localmusic.LocalMusicItemData;

public class LocalMusicItemBinding3 extends LocalMusicItemBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // frameLayout is found by id into slot 5, which the constructor passes to the superclass
        // as its RelativeLayout.
        sViewsWithIds.put(R.id.frameLayout, 5);
    }

    private final RelativeLayout mRootLayout;

    private final View.OnClickListener mPlayCallback;

    private final View.OnClickListener mNextCallback;

    private final View.OnClickListener mRemoveCallback;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LocalMusicItemBinding3(DataBindingComponent bindingComponent, View root) {

        // There are six slots: the root and four views at slots 0 to 4, plus the layout found by
        // id at slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LocalMusicItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots that updateRegistration fills in executeBindings.
        super(bindingComponent, root, 3
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );

        this.mRootLayout = (RelativeLayout) bindings[0];
        // The layout tags were needed only by mapBindings to locate the views, so they are cleared
        // once the views are held.
        this.mRootLayout.setTag(null);

        this.coverImage.setTag(null);

        this.playIcon.setTag(null);

        this.titleText.setTag(null);

        this.artistText.setTag(null);

        setRootTag(root);

        // Each handler carries the source id that onCallbackClick switches on. executeBindings
        // attaches id 1 (onItemClick) to the root, id 3 (onItemEnqueue) to coverImage and id 2
        // (onItemPlay) to playIcon.
        mPlayCallback = new ClickHandler(this, 1);
        mNextCallback = new ClickHandler(this, 3);
        mRemoveCallback = new ClickHandler(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x20 alone passes every mask in
            // executeBindings, so any bits already pending are covered.
            mDirtyFlags = 0x20L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 65 and 50 return false, which tells the caller this layout has no such
        // variable.
        switch (variableId)  {

            case 65 :
            {
                setItem((LocalMusicItemData) variable);

                return true;
            }
            case 50 :
            {
                setListener((LocalMusicFragment.MusicItemActionListener) variable);

                return true;
            }

        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each handler marks its slot's bit
        // and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingObservable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedObservable((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeEnabledObservable((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingObservable(ObservableField<Boolean> LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 belongs to slot 0, where executeBindings registers the item's playing
                // field, so a change here leads to the play icon being redrawn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedObservable(ObservableField<Boolean> SelectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 belongs to slot 1, which holds the loading field and drives the artist
                // text color.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledObservable(ObservableField<Boolean> EnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 belongs to slot 2, which holds the selected field and drives the cover
                // image drawable.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LocalMusicItemData item = viewModel;

        Drawable playIconDrawable = null;

        int artistTextColor = 0;

        Drawable coverImageDrawable = null;

        boolean localMusicItemDataEditable = false;

        boolean localMusicItemDataActive = false;

        String localMusicItemDataMusicArtist = null;

        String localMusicItemDataDuration = null;

        // 0x2f is every bit except 0x10, so a listener change alone skips all value work; the
        // click handlers read the listener at click time.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Worked example: setItem sets 0x8, and 0x8 & 0x29 is nonzero, so the playing field is
            // read again and registered again for the new item.
            if ((dirtyFlags & 0x29L) != 0) {

                // read item.playingObservable
                ObservableField<Boolean> itemPlayingObservable = item != null ? item.getPlaying() : null;
                // Registering on each pass keeps slot 0 watching the field of the current item
                // rather than that of an earlier one.
                updateRegistration(0, itemPlayingObservable);

                // safeUnbox turns a missing item, field or value into false, so the not-playing
                // drawable is chosen.
                boolean itemPlayingObservableGet = ViewDataBinding.safeUnbox(itemPlayingObservable != null ? itemPlayingObservable.get() : null);
                if (itemPlayingObservableGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                playIconDrawable = ResourceUtils.getDrawable(playIcon.getContext(), itemPlayingObservableGet ? 2131230834 : 2131230829);
            }

            if ((dirtyFlags & 0x2aL) != 0) {

                // read item.loadingObservable
                ObservableField<Boolean> itemLoadingObservable = item != null ? item.getLoading() : null;
                updateRegistration(1, itemLoadingObservable);

                boolean itemLoadingObservableGet = ViewDataBinding.safeUnbox(itemLoadingObservable != null ? itemLoadingObservable.get() : null);
                if (itemLoadingObservableGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // The loading value chooses between two color resources; a null value counts as
                // false.
                artistTextColor = ViewDataBinding.getColorFromResource(artistText, itemLoadingObservableGet ? 2131100066 : 2131100210);
            }

            // Worked example: a change to the selected field sets only 0x4, so this block and the
            // 0x2c view update run while the play icon and artist color are left alone.
            if ((dirtyFlags & 0x2cL) != 0) {

                // read item.selectedObservable
                ObservableField<Boolean> itemSelectedObservable = item != null ? item.getSelected() : null;
                updateRegistration(2, itemSelectedObservable);

                boolean itemSelectedObservableGet = ViewDataBinding.safeUnbox(itemSelectedObservable != null ? itemSelectedObservable.get() : null);
                if (itemSelectedObservableGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                coverImageDrawable = ResourceUtils.getDrawable(coverImage.getContext(), itemSelectedObservableGet ? 2131231366 : 2131231365);
            }

            // 0x28 covers only item and full rebinds, because editable, active, name and duration
            // are plain reads with no observable behind them.
            if ((dirtyFlags & 0x28L) != 0) {

                LocalMusic localMusicItemDataMusic = null;
                if (item != null) {
                    localMusicItemDataMusic = item.getInfo();
                    localMusicItemDataEditable = item.isEditable();
                    localMusicItemDataActive = item.isActive();
                }

                Long localMusicItemDataMusicDuration = null;
                if (localMusicItemDataMusic != null) {
                    localMusicItemDataMusicArtist = localMusicItemDataMusic.getName();
                    localMusicItemDataMusicDuration = localMusicItemDataMusic.getDuration();
                }

                // A missing music entry or duration unboxes to 0, so formatDuration receives 0
                // instead of a null.
                localMusicItemDataDuration = DateUtils.formatDuration(ViewDataBinding.safeUnbox(localMusicItemDataMusicDuration));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {

                // Listeners are attached only on a full rebind and never replaced, because each
                // one reads the item and listener at click time.
                ViewClickBindings.setOnClick(this.mRootLayout, mPlayCallback, null);
                ViewClickBindings.setOnClick(this.coverImage, mNextCallback, null);
                ViewClickBindings.setOnClick(this.playIcon, mRemoveCallback, null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                DrawableBindingAdapter.setImageDrawable(this.coverImage, coverImageDrawable);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // coverImage visibility follows isEditable and playIcon visibility follows
                // isActive; titleText receives the formatted duration and artistText the music
                // name.
                ViewBindingAdapters.setVisible(this.coverImage, localMusicItemDataEditable);
                ViewBindingAdapters.setVisible(this.playIcon, localMusicItemDataActive);
                TextBindingAdapter.setText(this.titleText, localMusicItemDataDuration);
                TextBindingAdapter.setText(this.artistText, localMusicItemDataMusicArtist);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                DrawableBindingAdapter.setImageDrawable(this.playIcon, playIconDrawable);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                this.artistText.setTextColor(artistTextColor);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LocalMusicItemData item = viewModel;
                LocalMusicFragment.MusicItemActionListener listener = handler;

                boolean listenerJavaLangObjectNull = (listener) != (null);
                // A null listener makes the click do nothing; the item is passed on even when it
                // is null.
                if (listenerJavaLangObjectNull) {

                    listener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LocalMusicItemData item = viewModel;
                LocalMusicFragment.MusicItemActionListener listener = handler;

                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onItemPlay(item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                LocalMusicItemData item = viewModel;
                LocalMusicFragment.MusicItemActionListener listener = handler;

                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onItemEnqueue(item);
                }
                break;
            }
        }
    }

    public void setListener(LocalMusicFragment.MusicItemActionListener Listener) {
        // Only 0x10 is set, and no view mask checks it, so the rebind requested here changes no
        // view; clicks take the new listener straight from the field.
        this.handler = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setItem(LocalMusicItemData Item) {
        this.viewModel = Item;
        synchronized(this) {
            // 0x8 passes every value mask but not 0x20, so a new item recomputes all views except
            // the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
}
