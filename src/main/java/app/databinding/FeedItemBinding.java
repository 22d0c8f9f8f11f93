/*
 * Binds a post item and an item listener to a card of texts, avatar images, a cover, dividers and
 * a pinned marker, and sends taps back to the listener. The setters store the values in fields of
 * the parent binding, set a dirty bit under the lock and request a rebind. executeBindings later
 * takes and clears those bits, works out strings, image URLs and gone flags from the item's
 * general info, and writes them to the views. The listener is only read when a tap arrives. Click
 * handlers and tracking switches are installed only on a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackData;
import app.autotrack.AutoTrackHelper;
import app.binding.click.ViewClickBindings;
import app.message2.MessageCenterGeneralInfo;
import app.messages.model.ItemListener;
import app.messages.model.PostItem;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import fm.qingting.live.R;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;

import java.util.List;

public class FeedItemBinding extends DetailCardBinding
        implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These views come from binding slots 0, 12, 15, 16, 17, 20, 4 and 5 and are kept only by this
     * class. The parent constructor receives the other slots.
     */
    private final ConstraintLayout rootLayout;
    private final TextView contentSecondaryText;
    private final TextView titleText2;
    private final TextView contentText;
    private final TextView summaryText;
    private final TextView praiseText;
    private final ImageView firstAvatarView;
    private final ImageView secondAvatarView;
    /**
     * Three handlers that report ids 1, 2 and 3 to onClick, which picks the listener callback by
     * that id.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    /**
     * Flag value 1 means the item changed, 2 means the listener changed and 4 means a full
     * invalidation. Higher bits are set only inside executeBindings to choose which values to
     * read.
     */
    private long mDirtyFlags = -1L;

    public FeedItemBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree and returns the tagged views as a 21-slot array, with
        // slot 0 holding the root layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ConstraintLayout) bindings[13],
                (ImageView) bindings[3],
                (TextView) bindings[10],
                (ImageView) bindings[14],
                (View) bindings[1],
                (ImageView) bindings[11],
                (View) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[18],
                (TextView) bindings[6],
                (TextView) bindings[19],
                (TextView) bindings[7],
                (TextView) bindings[8]);

        // Clears the tag each view carried for lookup, once the parent has taken it from its slot.
        programLayout.setTag(null);
        singleAvatarImage.setTag(null);
        contentPrimaryText.setTag(null);
        coverImage.setTag(null);
        topDivider.setTag(null);
        secondaryIcon.setTag(null);
        bottomDivider.setTag(null);
        ipLocationText.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        contentSecondaryText = (TextView) bindings[12];
        contentSecondaryText.setTag(null);

        titleText2 = (TextView) bindings[15];
        titleText2.setTag(null);

        contentText = (TextView) bindings[16];
        contentText.setTag(null);

        summaryText = (TextView) bindings[17];
        summaryText.setTag(null);

        praiseText = (TextView) bindings[20];
        praiseText.setTag(null);

        firstAvatarView = (ImageView) bindings[4];
        firstAvatarView.setTag(null);
        secondAvatarView = (ImageView) bindings[5];
        secondAvatarView.setTag(null);

        actionText.setTag(null);
        nicknameText.setTag(null);
        linkText.setTag(null);
        stickTopText.setTag(null);
        timeText.setTag(null);

        // The three handlers are created before invalidateAll. Its rebind pass attaches them under
        // flag value 4.
        setRootTag(view);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        thirdClickListener = new ClickHandler(this, 3);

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
            // Replaces any pending bits with 4 alone. Value 4 falls inside mask 5, which rebinds
            // the item values, and also passes the separate check for 4, which attaches the
            // listeners. One pass therefore redraws the whole card.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Id 1 comes from the root layout and calls onItemClick. Id 2 comes from actionText and calls
     * onAvatarClick. Id 3 comes from linkText and calls onItemLongClick. Each call passes the
     * current item, which may be null, and nothing happens while the listener is null.
     */
    @Override
    public final void onClick(int id, View view) {
        int opCode = id;
        if ((opCode == 1) || (opCode == 2) || (opCode == 3)) {
            PostItem item = detailModel;
            // Id 3 takes this first branch. Ids 1 and 2 share the else branch, where the id is
            // tested again to pick the callback.
            if ((opCode != 1) && (opCode != 2)) {
                if (opCode == 3) {
                    ItemListener presenter = cardModel;
                    boolean bJpPresenter = presenter != null;
                    if (bJpPresenter) {
                        presenter.onItemLongClick(item);
                    }
                }
            } else {
                ItemListener presenter = cardModel;
                PostItem jpPresenter = item;
                boolean bJpPresenter = presenter != null;
                if (bJpPresenter) {
                    if (opCode == 1) {
                        presenter.onItemClick(jpPresenter);
                    } else if (opCode == 2) {
                        presenter.onAvatarClick(jpPresenter);
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable id 64 carries the item and id 50 the listener. Any other id is rejected with
        // false.
        if (64 == variableId) {
            setItem((PostItem) object);
        } else if (50 == variableId) {
            setListener((ItemListener) object);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets flag value 2, which executeBindings never tests on its own, so changing only the
     * listener redraws nothing. A new listener takes effect on the next tap, because onClick reads
     * cardModel at that moment.
     */
    public void setListener(ItemListener listener) {
        cardModel = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Flag value 1 falls inside mask 5, so the next pass rereads every value derived from the
     * item.
     */
    public void setItem(PostItem model) {
        this.detailModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the same lock the setters use. A setter that
            // runs during this pass sets fresh bits, which survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PostItem item = detailModel;
        // Mask 5 covers flag values 1 (item changed) and 4 (full invalidation). Either one makes
        // the pass recompute and rewrite every item-driven view.
        long itemFlags = dirtyFlags & 5L;
        boolean first;
        MessageCenterGeneralInfo generalInfo;
        AutoTrackData contentSecondaryAutoTrack;
        boolean notLast;
        boolean noActions;
        boolean coverEmpty;
        String ipLocationLabel;
        boolean ipLocationEmpty;
        boolean canStickTop;
        boolean programContentEmpty;
        boolean contentSecondaryEmpty;
        String praiseLabel;
        boolean praiseEmpty;
        boolean contentPrimaryEmpty;
        boolean hasProgramContent;
        boolean multipleAvatars;
        boolean singleAvatar;
        boolean hasAvatars;
        AutoTrackData primaryAutoTrack;
        String timeLabel;
        String coverUrl;
        List<String> avatars;
        String programContent;
        String nickname;
        String contentSecondary;
        String contentPrimary;
        int singleAvatarVisibility;
        String title;
        if (itemFlags != 0L) {
            boolean last;
            boolean actions;
            // A null item, like a null general info below, leaves every flag false and every
            // string null, so the card's texts are cleared.
            if (item != null) {
                first = item.isPinned();
                generalInfo = item.getData();
                last = item.isHighlighted();
                primaryAutoTrack = item.getPrimaryTrack();
                timeLabel = item.getFormattedTime();
                actions = item.isSelf();
                contentSecondaryAutoTrack = item.getSecondaryTrack();
            } else {
                contentSecondaryAutoTrack = null;
                first = false;
                generalInfo = null;
                last = false;
                primaryAutoTrack = null;
                timeLabel = null;
                actions = false;
            }
            String praise;
            String ipLocation;
            Boolean stickTopAllowed;
            if (generalInfo != null) {
                coverUrl = generalInfo.getCover();
                ipLocation = generalInfo.getIpLocation();
                stickTopAllowed = generalInfo.getCanStickTop();
                avatars = generalInfo.getAvatars();
                programContent = generalInfo.getProgramContent();
                nickname = generalInfo.getNickname();
                contentSecondary = generalInfo.getContentSecondary();
                praise = generalInfo.getPraise();
                title = generalInfo.getTitle();
                contentPrimary = generalInfo.getContentPrimary();
            } else {
                ipLocation = null;
                stickTopAllowed = null;
                coverUrl = null;
                avatars = null;
                programContent = null;
                nickname = null;
                contentSecondary = null;
                praise = null;
                title = null;
                contentPrimary = null;
            }
            // notLast is later passed as the bottom divider's gone flag, and first (the pinned
            // state) as the top divider's.
            notLast = !last;
            noActions = !actions;
            coverEmpty = TextUtils.isEmpty(coverUrl);
            // The label is built even for a null location. ipLocationEmpty then sets the gone flag
            // for that text.
            ipLocationLabel = "IP属地：" + ipLocation;
            ipLocationEmpty = TextUtils.isEmpty(ipLocation);
            // safeUnbox turns a null Boolean into false, so a missing permission means no
            // stick-top marker.
            canStickTop = ViewDataBinding.safeUnbox(stickTopAllowed);
            programContentEmpty = TextUtils.isEmpty(programContent);
            contentSecondaryEmpty = TextUtils.isEmpty(contentSecondary);
            // The praise string resource is formatted even when praise is null or empty.
            // praiseEmpty is passed separately as that text's gone flag.
            praiseLabel = String.format(praiseText.getResources().getString(R.string.thum_up), praise);
            praiseEmpty = TextUtils.isEmpty(praise);
            contentPrimaryEmpty = TextUtils.isEmpty(contentPrimary);
            // The flag bits mark which values below still have to be read.
            if (itemFlags != 0L) {
                // Value 65536 allows the title-emptiness check further down. With a cover present,
                // value 32768 is set instead and titleEmpty stays false.
                if (coverEmpty) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
            // Value 256 allows isStickTop to be read. Otherwise value 128 is set and stickTop
            // stays false.
            if ((dirtyFlags & 5L) != 0L) {
                if (canStickTop) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            // A null list counts as zero avatars. For example, two avatars give multipleAvatars
            // and hasAvatars true and singleAvatar false, while exactly one avatar gives
            // singleAvatar and hasAvatars true.
            int avatarListSize = avatars != null ? avatars.size() : 0;
            hasProgramContent = !programContentEmpty;
            multipleAvatars = avatarListSize > 1;
            singleAvatar = avatarListSize == 1;
            hasAvatars = avatarListSize > 0;
            if ((dirtyFlags & 5L) != 0L) {
                // Value 16384 is set only for more than one avatar. Only then is index 1 read
                // below.
                if (multipleAvatars) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (singleAvatar) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                // Value 4096 is set only for a non-empty list. Only then is index 0 read below.
                if (hasAvatars) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            // The large avatar is VISIBLE only for exactly one avatar. Otherwise it is INVISIBLE,
            // so it keeps its layout space.
            singleAvatarVisibility = singleAvatar ? View.VISIBLE : View.INVISIBLE;
        } else {
            // No item bit is set, so these defaults are never written to views, because the item
            // bind block is skipped.
            contentSecondaryAutoTrack = null;
            ipLocationLabel = null;
            ipLocationEmpty = false;
            praiseLabel = null;
            praiseEmpty = false;
            first = false;
            generalInfo = null;
            hasAvatars = false;
            hasProgramContent = false;
            canStickTop = false;
            programContentEmpty = false;
            avatars = null;
            multipleAvatars = false;
            notLast = false;
            title = null;
            noActions = false;
            contentPrimaryEmpty = false;
            coverEmpty = false;
            contentSecondaryEmpty = false;
            singleAvatar = false;
            primaryAutoTrack = null;
            timeLabel = null;
            coverUrl = null;
            programContent = null;
            nickname = null;
            contentSecondary = null;
            contentPrimary = null;
            singleAvatarVisibility = 0;
        }
        String secondAvatarUrl;
        // get(1) runs only under value 16384, which means the list held at least two entries, so
        // the index is in range.
        if ((dirtyFlags & 16384L) != 0L && avatars != null) {
            secondAvatarUrl = avatars.get(1);
        } else {
            secondAvatarUrl = null;
        }
        boolean programHidden;
        String firstAvatarUrl;
        // programHidden is false on both paths here. Its value is only decided after titleEmpty is
        // known.
        if ((dirtyFlags & 4096L) != 0L && avatars != null) {
            programHidden = false;
            firstAvatarUrl = avatars.get(0);
        } else {
            programHidden = false;
            firstAvatarUrl = null;
        }
        boolean stickTop;
        if ((dirtyFlags & 256L) != 0L) {
            // isStickTop is unboxed with safeUnbox, so a null general info or a null value reads
            // as false.
            stickTop = ViewDataBinding.safeUnbox(generalInfo != null ? generalInfo.isStickTop() : null);
        } else {
            stickTop = false;
        }
        boolean titleEmpty;
        if ((dirtyFlags & 65536L) != 0L) {
            // Reached only when the cover is empty, so titleEmpty can be true only for a card
            // without a cover.
            titleEmpty = TextUtils.isEmpty(title);
        } else {
            titleEmpty = false;
        }
        long bindFlags = dirtyFlags & 5L;
        int stickTopVisibility;
        if (bindFlags != 0L) {
            // These are the fallbacks for untaken branches. Without permission there is no
            // stick-top marker, zero avatars give an empty first URL, fewer than two give an empty
            // second URL, and a present cover forces titleEmpty false.
            if (!canStickTop) {
                stickTop = false;
            }
            if (!hasAvatars) {
                firstAvatarUrl = "";
            }
            if (!multipleAvatars) {
                secondAvatarUrl = "";
            }
            if (!coverEmpty) {
                titleEmpty = false;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= stickTop ? 64L : 32L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= titleEmpty ? 1024L : 512L;
            }
            // stickTopText is VISIBLE only when canStickTop and isStickTop are both true, and GONE
            // otherwise.
            stickTopVisibility = stickTop ? View.VISIBLE : View.GONE;
        } else {
            stickTopVisibility = 0;
            firstAvatarUrl = null;
            secondAvatarUrl = null;
            titleEmpty = false;
        }
        long itemBindFlags = dirtyFlags & 5L;
        // The program layout's gone flag becomes true only when the cover, title and program
        // content are all empty. For example, cover "", title null and programContent "" give
        // true, but any non-empty cover leaves it false.
        if (itemBindFlags != 0L && titleEmpty) {
            programHidden = programContentEmpty;
        }

        if (itemBindFlags != 0L) {
            VisibilityBindingAdapter.setGone(programLayout, programHidden);
            singleAvatarImage.setVisibility(singleAvatarVisibility);
            ImageView avatarView = singleAvatarImage;
            // The large avatar loads the first URL with a placeholder drawable and Boolean.TRUE in
            // the circle argument.
            Drawable placeholder = ResourceUtils.getDrawable(avatarView.getContext(), R.drawable.dunkuai_touxiang);
            Boolean circle = Boolean.TRUE;
            ImageBindingAdapter.loadImage(avatarView, firstAvatarUrl, placeholder, null, null, circle, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(contentPrimaryText, contentPrimary);
            VisibilityBindingAdapter.setGone(contentPrimaryText, contentPrimaryEmpty);
            ImageView coverView = coverImage;
            // The cover image gets a corner radius from a dimension resource and no placeholder.
            ImageBindingAdapter.loadImage(coverView, coverUrl, null, null, coverView.getResources().getDimension(R.dimen.post_card_icon_small_radius), null, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setGone(topDivider, first);
            VisibilityBindingAdapter.setGone(secondaryIcon, contentSecondaryEmpty);
            VisibilityBindingAdapter.setGone(bottomDivider, notLast);
            TextBindingAdapter.setText(ipLocationText, ipLocationLabel);
            VisibilityBindingAdapter.setGone(ipLocationText, ipLocationEmpty);
            // The primary tracking data goes on the root layout. The secondary tracking data goes
            // on linkText further down.
            AutoTrackHelper.setAutoTrackData(this.rootLayout, primaryAutoTrack);
            TextBindingAdapter.setText(contentSecondaryText, contentSecondary);
            VisibilityBindingAdapter.setGone(contentSecondaryText, contentSecondaryEmpty);
            TextBindingAdapter.setText(titleText2, title);
            // titleText2 and contentText take programContentEmpty as their gone flag, and
            // summaryText takes its inverse. Exactly one of the two presentations therefore gets a
            // false gone flag.
            VisibilityBindingAdapter.setGone(titleText2, programContentEmpty);
            TextBindingAdapter.setText(contentText, programContent);
            VisibilityBindingAdapter.setGone(contentText, programContentEmpty);
            TextBindingAdapter.setText(summaryText, title);
            VisibilityBindingAdapter.setGone(summaryText, hasProgramContent);
            TextBindingAdapter.setText(praiseText, praiseLabel);
            VisibilityBindingAdapter.setGone(praiseText, praiseEmpty);
            // Both small avatars take singleAvatar as their gone flag, the opposite of the large
            // avatar's visibility. They load the first and second URLs with a radius and a grey
            // colour resource.
            VisibilityBindingAdapter.setGone(firstAvatarView, singleAvatar);
            ImageView firstAvatar = firstAvatarView;
            ImageBindingAdapter.loadImage(firstAvatar, firstAvatarUrl, ResourceUtils.getDrawable(firstAvatar.getContext(), R.drawable.dunkuai_touxiang), null, null, circle, null, null, firstAvatarView.getResources().getDimension(R.dimen.post_card_avatar_default_radius), ViewDataBinding.getColorFromResource(firstAvatarView, R.color.md_grey_300), null, false, null);
            VisibilityBindingAdapter.setGone(secondAvatarView, singleAvatar);
            ImageView secondAvatar = secondAvatarView;
            ImageBindingAdapter.loadImage(secondAvatar, secondAvatarUrl, ResourceUtils.getDrawable(secondAvatar.getContext(), R.drawable.dunkuai_touxiang), null, null, circle, null, null, secondAvatarView.getResources().getDimension(R.dimen.post_card_avatar_default_radius), ViewDataBinding.getColorFromResource(secondAvatarView, R.color.md_grey_300), null, false, null);
            // actionText and linkText both take noActions as their gone flag, so that flag is
            // false only when the item reports isSelf.
            VisibilityBindingAdapter.setGone(actionText, noActions);
            TextBindingAdapter.setText(nicknameText, nickname);
            AutoTrackHelper.setAutoTrackData(linkText, contentSecondaryAutoTrack);
            VisibilityBindingAdapter.setGone(linkText, noActions);
            stickTopText.setVisibility(stickTopVisibility);
            TextBindingAdapter.setText(timeText, timeLabel);
        }

        // Only a full invalidation reaches this block. Tracking switches and throttled click
        // listeners are attached once, and item or listener changes never reattach them.
        if ((dirtyFlags & 4L) != 0L) {
            ConstraintLayout rootLayout = this.rootLayout;
            Boolean enabled = Boolean.TRUE;
            AutoTrackHelper.setTrackClick(rootLayout, enabled);
            AutoTrackHelper.setTrackExposure(this.rootLayout, enabled);
            // The root layout gets the id 1 handler, actionText the id 2 handler and linkText the
            // id 3 handler, each with null as the last argument.
            ViewClickBindings.setThrottledClickListener(this.rootLayout, this.firstClickListener, null);
            ViewClickBindings.setThrottledClickListener(actionText, this.secondClickListener, null);
            AutoTrackHelper.setTrackClick(linkText, enabled);
            AutoTrackHelper.setTrackExposure(linkText, enabled);
            ViewClickBindings.setThrottledClickListener(linkText, this.thirdClickListener, null);
        }
    }
}
