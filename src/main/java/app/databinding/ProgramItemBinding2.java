/*
 * Binds an audio draft item and a presenter to a row with three texts and a tappable right panel.
 * The setters store the values in parent fields and mark flag value 1 for the presenter or 2 for
 * the item, and invalidateAll marks 4. executeBindings rewrites the texts when 2 or 4 is set and
 * attaches the panel's click listener only on 4. A tap reads the presenter at that moment and
 * forwards the current item.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.audio.draft.AudioDraft;
import fm.qingting.live.R;
import app.util5.DateUtils;
import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import fm.qingting.live.page.program.AudioDraftItem;
import fm.qingting.live.page.program.ProgramItemListener;
import adapters.TextBindingAdapter;

import java.util.Date;

public class ProgramItemBinding2 extends ProgramCardBinding
        implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The keys are view ids that mapBindings looks up. They place two views that carry ids but no
     * expressions into slots 5 and 6, which the parent receives.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297626, 5);
        sViewsWithIds.put(2131297026, 6);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Flag value 1 marks the presenter, 2 the item and 4 a full invalidation. The starting value
     * of -1 is replaced by 4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ProgramItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ProgramItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (LinearLayout) bindings[6], (RelativeLayout) bindings[5], (RelativeLayout) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        rightPanel.setTag(null);
        titleText.setTag(null);
        timeText.setTag(null);
        countText.setTag(null);

        setRootTag(view);
        clickListener = new ClickHandler(this, 1);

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
            // Sets only value 4. That value passes both mask 6 (texts) and the check for 4 (click
            // listener).
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The id is ignored because the only handler is the one with id 1 on the right panel. The item
     * is forwarded even when null, but only while a presenter is set.
     */
    @Override
    public final void onClick(int id, View view) {
        final ProgramItemListener presenter = statusModel;
        final AudioDraftItem item = programModel;
        boolean jpPresenter = false;
        if (presenter != null) {
            jpPresenter = true;
        }
        if (jpPresenter) {
            presenter.onItemMenuClick(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        if (50 == variableId) {
            setPresenter((ProgramItemListener) object);
        } else if (64 == variableId) {
            setItem((AudioDraftItem) object);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Flag value 1 is not tested in executeBindings, so a new presenter redraws nothing. onClick
     * picks it up on the next tap.
     */
    public void setPresenter(ProgramItemListener listener) {
        statusModel = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setItem(AudioDraftItem model) {
        this.programModel = model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass is kept for the next one.
            mDirtyFlags = 0L;
        }
        CharSequence str = null;
        AudioDraftItem item = programModel;
        CharSequence titleText2 = null;
        String timeAgoValue = null;
        // Mask 6 means the item changed or the whole row was invalidated.
        if ((dirtyFlags & 6L) != 0L) {
            if (item != null) {
                titleText2 = item.getDisplayTitle();
            }
            Long duration = null;
            Date createdAt = null;
            // A null item or null draft leaves createdAt and duration null. timeAgo then gets
            // null, and safeUnbox turns the null duration into 0 before formatMillis.
            if (item != null) {
                AudioDraft audioDraft = item.getDataInfo();
                if (audioDraft != null) {
                    createdAt = audioDraft.getCreateAt();
                    duration = audioDraft.getDuration();
                }
            }
            timeAgoValue = DateUtils.timeAgo(createdAt);
            String durationString = DateUtils.formatMillis(ViewDataBinding.safeUnbox(duration));
            Resources r = timeText.getResources();
            // The duration string resource is formatted with the text from formatMillis.
            str = String.format(r.getString(R.string.duration), durationString);
        }
        if ((dirtyFlags & 4L) != 0L) {
            ViewClickBindings.setThrottledClickListener(rightPanel, clickListener, null);
        }
        if ((dirtyFlags & 6L) != 0) {
            // titleText receives the relative creation time, timeText the duration label and
            // countText the display title.
            TextBindingAdapter.setText(titleText, timeAgoValue);
            TextBindingAdapter.setText(timeText, str);
            TextBindingAdapter.setText(countText, titleText2);
        }
    }
}
