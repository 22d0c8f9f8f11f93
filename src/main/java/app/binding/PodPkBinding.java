/*
 * Binds two-sided PK battle state to a prebuilt layout: two users, their credit info, two scores,
 * a title, two image urls and several on/off flags. Each setter stores its value in an inherited
 * field, sets its own bit in dirtyFlags, notifies the property id and requests a rebind.
 * executeBindings later takes those bits under the lock and updates only the view groups whose
 * masks overlap them. Bit 0x10000 stands for a full refresh and is part of every view-updating
 * mask. Clicks on nine views go through numbered ClickHandler instances back into handleClick,
 * which reads the current listener and users at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.PkCreditInfo;
import fm.qingting.lib.zhibo.entity.PkInfo;
import fm.qingting.lib.zhibo.entity.PkProps;
import fm.qingting.lib.zhibo.entity.PkUserInfo;
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView;
import fm.qingting.lib.zhibo.view.avatar.SoundRippleView;
import fm.qingting.lib.zhibo.view.pk.PkScoreView;
import fm.qingting.lib.zhibo.view.pk.PodPkView;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;
import app.binding.click.ClickHandler;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PodPkBinding extends PkBattleBinding implements ClickHandler.ClickCallback {

    /**
     * No included sub-layouts, so mapBindings gets null and fills no nested binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps plain view ids to slots 32 to 44 of the bindings array, so views that carry only an id
     * still get a slot next to the tagged views in slots 0 to 31.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.vi_bg, 32);
        viewsWithIds.put(R.id.vi_title_bg, 33);
        viewsWithIds.put(R.id.tv_title, 34);
        viewsWithIds.put(R.id.guide_line_vertical, 35);
        viewsWithIds.put(R.id.guide_line_horizontal_avatar, 36);
        viewsWithIds.put(R.id.vi_bg_left, 37);
        viewsWithIds.put(R.id.guide_line_horizontal_avatar_bottom, 38);
        viewsWithIds.put(R.id.iv_tool_border, 39);
        viewsWithIds.put(R.id.tv_use_count_down, 40);
        viewsWithIds.put(R.id.vi_bg_right, 41);
        viewsWithIds.put(R.id.iv_tool_border_right, 42);
        viewsWithIds.put(R.id.vi_bottom_rank, 43);
        viewsWithIds.put(R.id.vi_bottom_border, 44);
    }

    /**
     * Slot 0 of the bindings array; it is kept only so its tag can be cleared in the constructor.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Views declared here rather than in the superclass; the constructor fills them from fixed
     * slots, and executeBindings drives them with click handlers, images and visibility.
     */
    private final TextView leftCountText;
    private final ImageView leftWinBadge;
    private final FrameLayout leftFrame2;
    private final ImageView leftAnimImage;
    private final ImageView leftMuteIcon;
    private final ImageView leftActionIcon;
    private final ImageView rightWinBadge;
    private final ImageView rightAnimImage;
    private final ImageView rightMuteIcon;
    private final ImageView titleImage;
    private final FrameLayout rightFrame2;
    private final TextView rightText;
    /**
     * Created once in the constructor and never replaced; the number given to each one matches a
     * case in handleClick.
     */
    private final View.OnClickListener callbackRoomClose;
    private final View.OnClickListener callbackLeftUser;
    private final View.OnClickListener callbackLeftPodcaster;
    private final View.OnClickListener callbackRightPodcaster;
    private final View.OnClickListener callbackLeftGo;
    private final View.OnClickListener callbackPkTitle;
    private final View.OnClickListener callbackLeftInfo;
    private final View.OnClickListener callbackRightRoom;
    private final View.OnClickListener callbackRightPodcasterAvatar;

    /**
     * One bit per setter in the range 0x1 to 0x8000, plus 0x10000 for a full refresh. The starting
     * value of -1 never reaches a binding pass, because the constructor ends with invalidateAll,
     * which overwrites it with 0x10000. The bits above 0x10000 are set only on the local copy
     * inside executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and fills a 45-slot array. Tagged views go to their
     * tag index, and views listed in viewsWithIds go to slots 32 to 44.
     */
    public PodPkBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 45, includes, viewsWithIds));
    }

    /**
     * Casts each slot to the type the superclass expects, in superclass constructor order. A slot
     * number that disagrees with the layout causes a ClassCastException or a null view here.
     */
    private PodPkBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[13],
                (Guideline) bindings[36],
                (Guideline) bindings[38],
                (Guideline) bindings[35],
                (EmotionAvatarView) bindings[5],
                (EmotionAvatarView) bindings[15],
                (ImageView) bindings[25],
                (ImageView) bindings[26],
                (ImageView) bindings[27],
                (ImageView) bindings[4],
                (ImageView) bindings[28],
                (ImageView) bindings[29],
                (ImageView) bindings[30],
                (ImageView) bindings[39],
                (ImageView) bindings[42],
                (TextView) bindings[9],
                (TextView) bindings[17],
                (TextView) bindings[8],
                (TextView) bindings[16],
                (TextView) bindings[34],
                (TextView) bindings[2],
                (TextView) bindings[40],
                (TextView) bindings[14],
                (View) bindings[32],
                (View) bindings[37],
                (View) bindings[41],
                (View) bindings[44],
                (View) bindings[43],
                (PkScoreView) bindings[31],
                (View) bindings[33]);
        // Clears the binding tags that mapBindings used to find each view, now that the views are
        // held in fields.
        this.leftToolLayout.setTag(null);
        this.rightToolLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.leftAvatar.setTag(null);
        this.rightAvatar.setTag(null);
        this.leftRankAvatar0.setTag(null);
        this.leftRankAvatar1.setTag(null);
        this.leftRankAvatar2.setTag(null);
        this.subTitleImage.setTag(null);
        this.rightRankAvatar0.setTag(null);
        this.rightRankAvatar1.setTag(null);
        this.rightRankAvatar2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftActionIcon = (ImageView) bindings[1];
        this.leftActionIcon.setTag(null);
        this.leftWinBadge = (ImageView) bindings[10];
        this.leftWinBadge.setTag(null);
        this.leftAnimImage = (ImageView) bindings[12];
        this.leftAnimImage.setTag(null);
        this.leftMuteIcon = (ImageView) bindings[18];
        this.leftMuteIcon.setTag(null);
        this.leftFrame2 = (FrameLayout) bindings[19];
        this.leftFrame2.setTag(null);
        this.leftCountText = (TextView) bindings[20];
        this.leftCountText.setTag(null);
        this.rightWinBadge = (ImageView) bindings[21];
        this.rightWinBadge.setTag(null);
        this.rightAnimImage = (ImageView) bindings[23];
        this.rightAnimImage.setTag(null);
        this.rightMuteIcon = (ImageView) bindings[24];
        this.rightMuteIcon.setTag(null);
        this.titleImage = (ImageView) bindings[3];
        this.titleImage.setTag(null);
        this.rightFrame2 = (FrameLayout) bindings[6];
        this.rightFrame2.setTag(null);
        this.rightText = (TextView) bindings[7];
        this.rightText.setTag(null);
        this.leftIdView.setTag(null);
        this.rightIdView.setTag(null);
        this.leftNameView.setTag(null);
        this.rightNameView.setTag(null);
        this.titleView.setTag(null);
        this.centerActionView.setTag(null);
        this.scoreView.setTag(null);
        // Links this binding to its root view so it can be looked up again from the view.
        this.setRootTag(view);
        // The numbers tie each listener to a case in handleClick; for example, number 5 goes to
        // centerActionView and ends in onPkEnd.
        this.callbackRoomClose = new ClickHandler(this, 5);
        this.callbackLeftUser = new ClickHandler(this, 6);
        this.callbackLeftPodcaster = new ClickHandler(this, 3);
        this.callbackRightPodcaster = new ClickHandler(this, 4);
        this.callbackLeftGo = new ClickHandler(this, 1);
        this.callbackPkTitle = new ClickHandler(this, 9);
        this.callbackLeftInfo = new ClickHandler(this, 2);
        this.callbackRightRoom = new ClickHandler(this, 7);
        this.callbackRightPodcasterAvatar = new ClickHandler(this, 8);
        // Marks everything dirty and schedules the first pass, which also wires all nine click
        // listeners.
        this.invalidateAll();
    }

    public void setLiveEnabled(Boolean streamLocked) {
        this.leftWinning = streamLocked;
    }

    public void setCameraEnabled(Boolean cameraLocked) {
        this.rightWinning = cameraLocked;
    }

    /**
     * Bit 0x1000 is in the left credit masks 0x11000, 0x19800 and 0x19840, in the result-icon mask
     * 0x11040 and in the center mask 0x11010. A new left credit therefore refreshes the left tool
     * row, the left rank avatars, the result icon and the center layout.
     */
    @Override
    public void setLeftCredit(PkCreditInfo credit) {
        this.leftCredit = credit;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a bit set during a pass is kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(BR.leftCredit);
        super.requestRebind();
    }

    /**
     * Bit 0x40 drives the right tool row, the right rank avatars through mask 0x18840 and the
     * shared result icon through mask 0x11040.
     */
    @Override
    public void setRightCredit(PkCreditInfo credit) {
        this.rightCredit = credit;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.rightCredit);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in no mask in executeBindings, so this rebind updates no view. handleClick reads
     * pkListener on every click, which lets a new listener take effect on the next tap without
     * rewiring.
     */
    @Override
    public void setListener(PodPkView.ClickHandler listener) {
        this.pkListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x100 refreshes only the title text and the title visibility.
     */
    @Override
    public void setPkInfo(PkInfo pkInfo) {
        this.pkInfo = pkInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.pkInfo);
        super.requestRebind();
    }

    /**
     * Bit 0x10 feeds the started value. It is used for leftActionIcon visibility, the enabled
     * state of leftMuteIcon and, through mask 0x11010, whether centerLayout is hidden.
     */
    @Override
    public void setShowResult(Boolean showResult) {
        this.pkStarted = showResult;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.showResult);
        super.requestRebind();
    }

    /**
     * Bit 0x400 reloads titleImage from this url.
     */
    @Override
    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BR.leftUrl);
        super.requestRebind();
    }

    /**
     * Bit 0x800 is in both rank masks, 0x19800 and 0x18840, because the score chooses the level
     * shown on all six rank avatars.
     */
    @Override
    public void setLeftScore(Integer score) {
        this.rightScore = score;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.leftScore);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 is also in both rank masks. This value is the level used for rank slots that have
     * no avatar url.
     */
    @Override
    public void setRightScore(Integer score) {
        this.leftScore = score;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        this.notifyPropertyChanged(BR.rightScore);
        super.requestRebind();
    }

    /**
     * Bit 0x8 reloads subTitleImage from this url.
     */
    @Override
    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.rightUrl);
        super.requestRebind();
    }

    /**
     * Bit 0x1 sets only the visibility of rightFrame2.
     */
    @Override
    public void setLeftWinning(Boolean winning) {
        this.showResult = winning;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.leftWinning);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 sets only the visibility of leftFrame2.
     */
    @Override
    public void setRightWinning(Boolean winning) {
        this.pkFinished = winning;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(BR.rightWinning);
        super.requestRebind();
    }

    /**
     * Bit 0x4 chooses between the mute and unmute drawables on leftMuteIcon.
     */
    @Override
    public void setCompact(Boolean compact) {
        this.compact = compact;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.compact);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 refreshes the left avatar, ripple animation, id text and nickname.
     */
    @Override
    public void setLeftUser(PkUserInfo leftUser) {
        this.leftUser = leftUser;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(BR.leftUser);
        super.requestRebind();

    }

    /**
     * Bit 0x2 refreshes the right avatar, ripple animation, id text and nickname.
     */
    @Override
    public void setRightUser(PkUserInfo rightUser) {
        this.rightUser = rightUser;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.rightUser);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with 0x10000 instead of adding to them. No update is lost, because
     * every mask that gates a view update includes 0x10000.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10000L;
        }
        this.requestRebind();
    }

    /**
     * True while any setter or invalidateAll has set a bit that no binding pass has consumed yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.leftWinning == variableId) {
            setLeftWinning((Boolean) variable);
        } else if (BR.rightUser == variableId) {
            setRightUser((PkUserInfo) variable);
        } else if (BR.compact == variableId) {
            setCompact((Boolean) variable);
        } else if (BR.rightUrl == variableId) {
            setRightUrl((String) variable);
        } else if (BR.showResult == variableId) {
            setShowResult((Boolean) variable);
        } else if (BR.liveEnabled == variableId) {
            setLiveEnabled((Boolean) variable);
        } else if (BR.rightCredit == variableId) {
            setRightCredit((PkCreditInfo) variable);
        } else if (BR.listener == variableId) {
            setListener((PodPkView.ClickHandler) variable);
        } else if (BR.pkInfo == variableId) {
            setPkInfo((PkInfo) variable);
        } else if (BR.cameraEnabled == variableId) {
            setCameraEnabled((Boolean) variable);
        } else if (BR.leftUrl == variableId) {
            setLeftUrl((String) variable);
        } else if (BR.leftScore == variableId) {
            setLeftScore((Integer) variable);
        } else if (BR.leftCredit == variableId) {
            setLeftCredit((PkCreditInfo) variable);
        } else if (BR.rightWinning == variableId) {
            setRightWinning((Boolean) variable);
        } else if (BR.leftUser == variableId) {
            setLeftUser((PkUserInfo) variable);
        } else {
            if (BR.rightScore != variableId) {
                return false;
            }
            setRightScore((Integer) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int callbackId, View v) {
        switch (callbackId) {
            // Fired by leftActionIcon; it needs only a listener.
            case 1: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull) {
                    callbackHandler.onRippleStop();
                }
                break;
            }
            // Fired by leftAvatar; the left user is passed even when it is null.
            case 2: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.leftUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull) {
                    callbackHandler.onUserRightChanged(callbackUser);
                }
                break;
            }
            // Fired by rightFrame2; it passes the podcaster id of the left user.
            case 3: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.leftUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                boolean userNonNull = (callbackUser == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull && userNonNull) {
                    callbackHandler.onMedalRightChanged(callbackUser.getPodcasterId());
                }
                break;
            }
            // Fired by rightText; it sends the same call as case 3.
            case 4: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.leftUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                boolean userNonNull = (callbackUser == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull && userNonNull) {
                    callbackHandler.onMedalRightChanged(callbackUser.getPodcasterId());
                }
                break;
            }
            // Fired by centerActionView.
            case 5: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull) {
                    callbackHandler.onPkEnd();
                }
                break;
            }
            // Fired by rightAvatar; the right user is passed even when it is null.
            case 6: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.rightUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull) {
                    callbackHandler.onUserLeftChanged(callbackUser);
                }
                break;
            }
            // Fired by leftMuteIcon; this is the only case that passes a room id, taken from the
            // right user.
            case 7: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.rightUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                boolean userNonNull = (callbackUser == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull && userNonNull) {
                    callbackHandler.onMedalLeftChanged(callbackUser.getRoomId());
                }
                break;
            }
            // Fired by leftFrame2; it passes the podcaster id of the right user.
            case 8: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.rightUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                boolean userNonNull = (callbackUser == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull && userNonNull) {
                    callbackHandler.onMedalRightChanged(callbackUser.getPodcasterId());
                }
                break;
            }
            // Fired by leftCountText; it sends the same call as case 8.
            case 9: {
                PodPkView.ClickHandler callbackHandler = this.pkListener;
                PkUserInfo callbackUser = this.rightUser;
                boolean callbackListenerJavaLangObjectNull = (
                        callbackHandler == null ? 0 : 1) != 0;
                boolean userNonNull = (callbackUser == null ? 0 : 1) != 0;
                if (callbackListenerJavaLangObjectNull && userNonNull) {
                    callbackHandler.onMedalRightChanged(callbackUser.getPodcasterId());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Copies and clears the flags under the lock. A setter that runs during this pass sets a
        // fresh bit, which schedules the next pass.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each field is read once so that the whole pass works from one set of values. The local
        // leftScore holds the value from setLeftScore, and the local rightScore holds the value
        // from setRightScore.
        Boolean showResult = this.showResult;
        PkUserInfo rightUser = this.rightUser;
        Boolean compact = this.compact;
        String rightUrl = this.rightUrl;
        Boolean pkStarted = this.pkStarted;
        PkCreditInfo rightCredit = this.rightCredit;
        PkInfo pkInfo = this.pkInfo;
        String leftUrl = this.leftUrl;
        Integer leftScore = this.rightScore;
        PkCreditInfo leftCredit = this.leftCredit;
        Boolean pkFinished = this.pkFinished;
        PkUserInfo leftUser = this.leftUser;
        Integer rightScore = this.leftScore;

        String rightIdText;
        String rightRippleAnimUrl;
        String rightNickName;
        String rightAvatarUrl;
        // With a null right user, all four strings stay null, but the id text is still formatted,
        // using a null room id.
        if ((dirtyFlagsLocal & 0x10002L) != 0) {
            String rightRoomId;
            if (rightUser != null) {
                rightRippleAnimUrl = rightUser.getRippleAnimUrl();
                rightRoomId = rightUser.getRoomId();
                rightNickName = rightUser.getNickName();
                rightAvatarUrl = rightUser.getAvatar();
            } else {
                rightAvatarUrl = null;
                rightRippleAnimUrl = null;
                rightRoomId = null;
                rightNickName = null;
            }
            rightIdText = String.format(rightIdView.getResources().getString(R.string.pod_pk_id_format), rightRoomId);
        } else {
            rightIdText = null;
            rightRippleAnimUrl = null;
            rightNickName = null;
            rightAvatarUrl = null;
        }

        // safeUnbox turns a null compact value into false, which selects the unmute drawable.
        long muteFlags = dirtyFlagsLocal & 0x10004L;
        Drawable leftMuteIconDrawable;
        if (muteFlags != 0) {
            boolean muted = safeUnbox(compact);
            if (muteFlags != 0) {
                if (muted) {
                    dirtyFlagsLocal |= 0x1000000L;
                } else {
                    dirtyFlagsLocal |= 0x800000L;
                }
            }
            if (muted) {
                leftMuteIconDrawable = AppCompatResources.getDrawable(this.leftMuteIcon.getContext(), R.drawable.icon_pod_pk_mute);
            } else {
                leftMuteIconDrawable = AppCompatResources.getDrawable(this.leftMuteIcon.getContext(), R.drawable.icon_pod_pk_unmute);
            }
        } else {
            leftMuteIconDrawable = null;
        }

        long startedFlags = dirtyFlagsLocal & 0x11010L;
        boolean started;
        if (startedFlags != 0) {
            started = safeUnbox(pkStarted);
            if (startedFlags != 0) {
                if (started) {
                    dirtyFlagsLocal |= 0x4000000000L;
                } else {
                    dirtyFlagsLocal |= 0x2000000000L;
                }
            }
        } else {
            started = false;
        }

        // Mask 0x18840 covers the right credit and both scores, because the rank levels below
        // depend on the scores. The inner mask 0x10040 limits the finish, win and props reads to
        // right-credit changes; when only a score changed, those values fall back to false and
        // null.
        long rightRankFlags = dirtyFlagsLocal & 0x18840L;
        boolean rightPkFinish;
        boolean rightNotWin;
        String rightRankUrl2;
        String rightRankUrl0;
        String rightRankUrl1;
        boolean hasRightRank2;
        boolean hasRightRank0;
        boolean hasRightRank1;
        String rightPropsImageUrl;
        boolean pkWin;
        if (rightRankFlags != 0) {
            if ((dirtyFlagsLocal & 0x10040L) != 0) {
                PkProps rightProps;
                if (rightCredit != null) {
                    rightPkFinish = rightCredit.pkFinish();
                    pkWin = rightCredit.pkWin();
                    rightProps = rightCredit.currentProps();
                } else {
                    rightPkFinish = false;
                    pkWin = false;
                    rightProps = null;
                }
                rightNotWin = !pkWin;
                rightPropsImageUrl = rightProps != null ? rightProps.getImageUrl() : null;
            } else {
                rightPkFinish = false;
                pkWin = false;
                rightPropsImageUrl = null;
                rightNotWin = false;
            }
            // rankAvatar is asked for slots 0, 1 and 2. A null url marks an empty slot, and that
            // choice later picks which score becomes the slot's level.
            if (rightCredit != null) {
                rightRankUrl2 = rightCredit.rankAvatar(2);
                rightRankUrl0 = rightCredit.rankAvatar(0);
                rightRankUrl1 = rightCredit.rankAvatar(1);
            } else {
                rightRankUrl2 = null;
                rightRankUrl0 = null;
                rightRankUrl1 = null;
            }
            hasRightRank2 = rightRankUrl2 != null;
            hasRightRank0 = rightRankUrl0 != null;
            hasRightRank1 = rightRankUrl1 != null;
            if (rightRankFlags != 0) {
                dirtyFlagsLocal |= hasRightRank2 ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlagsLocal & 0x18840L) != 0) {
                dirtyFlagsLocal |= hasRightRank0 ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlagsLocal & 0x18840L) != 0) {
                dirtyFlagsLocal |= hasRightRank1 ? 0x40000000000L : 0x20000000000L;
            }
        } else {
            hasRightRank2 = false;
            rightPkFinish = false;
            pkWin = false;
            rightNotWin = false;
            rightRankUrl2 = null;
            rightRankUrl0 = null;
            rightRankUrl1 = null;
            hasRightRank0 = false;
            hasRightRank1 = false;
            rightPropsImageUrl = null;
        }

        boolean pkTitleVisibilityGone;
        String pkTitleText;
        // A null pkInfo gives a null title, which isEmpty treats as empty, so the title view will
        // be set gone. The format string still receives that null title.
        if ((dirtyFlagsLocal & 0x10100L) != 0) {
            String pkTitle;
            if (pkInfo != null) {
                pkTitle = pkInfo.getPkTitle();
            } else {
                pkTitle = null;
            }
            pkTitleVisibilityGone = TextUtils.isEmpty(pkTitle);
            pkTitleText = String.format(titleView.getResources().getString(R.string.pod_pk_title_type), pkTitle);
        } else {
            pkTitleText = null;
            pkTitleVisibilityGone = false;
        }

        boolean hasLeftRank2;
        boolean hasLeftRank0;
        boolean hasLeftRank1;
        boolean leftPkWin;
        boolean hasLeftCredit;
        boolean leftNotWin;
        String leftRankUrl2;
        String leftRankUrl0;
        String leftRankUrl1;
        String leftPropsImageUrl;
        boolean leftPkFinish;
        // Mask 0x19840 adds the right credit bit to the left masks, because the shared result icon
        // needs the left win and left presence even when only the right credit changed.
        if ((dirtyFlagsLocal & 0x19840L) != 0) {
            // Mask 0x19800 covers the left credit and both scores, just as the right rank block
            // does.
            long leftRankFlags = dirtyFlagsLocal & 0x19800L;
            if (leftRankFlags != 0) {
                if (leftCredit != null) {
                    leftRankUrl2 = leftCredit.rankAvatar(2);
                    leftRankUrl0 = leftCredit.rankAvatar(0);
                    leftRankUrl1 = leftCredit.rankAvatar(1);
                } else {
                    leftRankUrl2 = null;
                    leftRankUrl0 = null;
                    leftRankUrl1 = null;
                }
                hasLeftRank2 = leftRankUrl2 != null;
                hasLeftRank0 = leftRankUrl0 != null;
                hasLeftRank1 = leftRankUrl1 != null;
                if (leftRankFlags != 0) {
                    dirtyFlagsLocal |= hasLeftRank2 ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlagsLocal & 0x19800L) != 0) {
                    dirtyFlagsLocal |= hasLeftRank0 ? 0x400000000L : 0x200000000L;
                }
                if ((dirtyFlagsLocal & 0x19800L) != 0) {
                    dirtyFlagsLocal |= hasLeftRank1 ? 0x100000L : 0x80000L;
                }
            } else {
                leftRankUrl2 = null;
                hasLeftRank2 = false;
                leftRankUrl0 = null;
                leftRankUrl1 = null;
                hasLeftRank0 = false;
                hasLeftRank1 = false;
            }
            // Example: only setRightCredit was called, so the flags are 0x40. 0x40 & 0x11040 is
            // nonzero, and the left win is read again from the current left credit.
            long leftWinFlags = dirtyFlagsLocal & 0x11040L;
            if (leftWinFlags != 0) {
                if (leftCredit != null) {
                    leftPkWin = leftCredit.pkWin();
                } else {
                    leftPkWin = false;
                }
                if (leftWinFlags != 0) {
                    if (leftPkWin) {
                        dirtyFlagsLocal |= 0x100000000L;
                    } else {
                        dirtyFlagsLocal |= 0x80000000L;
                    }
                }
                hasLeftCredit = leftCredit != null;
                if ((dirtyFlagsLocal & 0x11040L) != 0) {
                    if (hasLeftCredit) {
                        dirtyFlagsLocal |= 0x4000000L;
                    } else {
                        dirtyFlagsLocal |= 0x2000000L;
                    }
                }
                // The inverted win drives leftWinBadge. Mask 0x11000 limits it to left credit
                // changes and full refreshes.
                if ((dirtyFlagsLocal & 0x11000L) != 0) {
                    leftNotWin = !leftPkWin;
                } else {
                    leftNotWin = false;
                }
            } else {
                hasLeftCredit = false;
                leftPkWin = false;
                leftNotWin = false;
            }
            // The finish flag and the current props image are read only for left credit changes; a
            // null credit or null props leaves the image url null.
            if ((dirtyFlagsLocal & 0x11000L) != 0) {
                PkProps leftProps;
                if (leftCredit != null) {
                    leftPkFinish = leftCredit.pkFinish();
                    leftProps = leftCredit.currentProps();
                } else {
                    leftPkFinish = false;
                    leftProps = null;
                }
                if (leftProps != null) {
                    leftPropsImageUrl = leftProps.getImageUrl();
                } else {
                    leftPropsImageUrl = null;
                }
            } else {
                leftPkFinish = false;
                leftPropsImageUrl = null;
            }
        } else {
            hasLeftCredit = false;
            leftRankUrl1 = null;
            hasLeftRank2 = false;
            hasLeftRank0 = false;
            hasLeftRank1 = false;
            leftPkWin = false;
            leftNotWin = false;
            leftPkFinish = false;
            leftRankUrl2 = null;
            leftRankUrl0 = null;
            leftPropsImageUrl = null;
        }

        String leftAvatarUrl;
        String leftIdText;
        String leftNickName;
        String leftRippleAnimUrl;
        // Same as the right user block: a null left user still produces formatted id text, with a
        // null room id.
        if ((dirtyFlagsLocal & 0x14000L) != 0) {
            String leftRoomId;
            if (leftUser != null) {
                leftNickName = leftUser.getNickName();
                leftRippleAnimUrl = leftUser.getRippleAnimUrl();
                leftAvatarUrl = leftUser.getAvatar();
                leftRoomId = leftUser.getRoomId();
            } else {
                leftRoomId = null;
                leftNickName = null;
                leftRippleAnimUrl = null;
                leftAvatarUrl = null;
            }
            leftIdText = String.format(leftIdView.getResources().getString(R.string.pod_pk_id_format), leftRoomId);
        } else {
            leftIdText = null;
            leftNickName = null;
            leftRippleAnimUrl = null;
            leftAvatarUrl = null;
        }

        // Either side having credit info or a win counts for the result icon.
        boolean hasCredit;
        // This runs only when the left side did not win or has no credit. pkWin becomes the right
        // side's win when a right credit exists, and hasCredit is true here only for a null left
        // credit with a non-null right credit.
        if ((dirtyFlagsLocal & 0x82000000L) != 0) {
            if ((dirtyFlagsLocal & 0x80000000L) != 0 && rightCredit != null) {
                pkWin = rightCredit.pkWin();
            }
            hasCredit = (dirtyFlagsLocal & 0x2000000L) != 0 && rightCredit != null;
        } else {
            hasCredit = false;
        }
        if ((dirtyFlagsLocal & 0x2000000000L) != 0 && leftCredit != null) {
            leftPkFinish = leftCredit.pkFinish();
        }

        Integer leftRankLevel2;
        Integer leftRankLevel1;
        Integer leftRankLevel0;
        // Each left rank slot shows the value from setLeftScore when it has an avatar url, and
        // otherwise the value from setRightScore. Example: scores 3 and 0, with urls only in slots
        // 0 and 1, give levels 3, 3 and 0.
        if ((dirtyFlagsLocal & 0x19800L) != 0) {
            leftRankLevel2 = hasLeftRank2 ? leftScore : rightScore;
            leftRankLevel1 = hasLeftRank1 ? leftScore : rightScore;
            leftRankLevel0 = hasLeftRank0 ? leftScore : rightScore;
        } else {
            leftRankLevel2 = null;
            leftRankLevel0 = null;
            leftRankLevel1 = null;
        }

        // Combines both sides: credit exists if either side has one, and pkWin is true if either
        // side won. Example: a null left credit and a right credit that won give hasCredit true
        // and pkWin true, so rightMuteIcon is set gone.
        long resultFlags = dirtyFlagsLocal & 0x11040L;
        if (resultFlags != 0) {
            if (hasLeftCredit) {
                hasCredit = true;
            }
            if (leftPkWin) {
                pkWin = true;
            }
            if (resultFlags != 0) {
                if (hasCredit) {
                    dirtyFlagsLocal |= 0x10000000000L;
                } else {
                    dirtyFlagsLocal |= 0x8000000000L;
                }
            }
        } else {
            hasCredit = false;
            pkWin = false;
        }

        Integer rightRankLevel2;
        Integer rightRankLevel0;
        Integer rightRankLevel1;
        // Right rank levels use the same rule as the left ones: the setLeftScore value for filled
        // slots and the setRightScore value for empty ones.
        if ((dirtyFlagsLocal & 0x18840L) != 0) {
            rightRankLevel2 = hasRightRank2 ? leftScore : rightScore;
            rightRankLevel0 = hasRightRank0 ? leftScore : rightScore;
            rightRankLevel1 = hasRightRank1 ? leftScore : rightScore;
        } else {
            rightRankLevel0 = null;
            rightRankLevel1 = null;
            rightRankLevel2 = null;
        }

        // centerLayout is hidden once the battle has started or the left credit reports that it
        // finished, but only when started, the left credit or a full refresh is dirty.
        boolean centerHidden = (dirtyFlagsLocal & 0x11010L) != 0 && (started || leftPkFinish);

        // Bit 0x10000000000 is set only when some credit exists. The left draw is checked first,
        // and the right credit is asked only when the left side is not a draw, which bit 0x20000
        // marks.
        long leftDrawFlags = dirtyFlagsLocal & 0x10000000000L;
        boolean leftPkDraw;
        if (leftDrawFlags != 0) {
            if (leftCredit != null) {
                leftPkDraw = leftCredit.pkDraw();
            } else {
                leftPkDraw = false;
            }
            if (leftDrawFlags != 0) {
                if (leftPkDraw) {
                    dirtyFlagsLocal |= 0x40000L;
                } else {
                    dirtyFlagsLocal |= 0x20000L;
                }
            }
        } else {
            leftPkDraw = false;
        }
        boolean rightPkDraw = (dirtyFlagsLocal & 0x20000L) != 0 && rightCredit != null ? rightCredit.pkDraw() : false;
        // pkDraw ends as left draw or right draw when some credit exists, and false otherwise.
        boolean pkDraw = true;
        if ((dirtyFlagsLocal & 0x10000000000L) != 0) {
            if (!leftPkDraw) {
                pkDraw = rightPkDraw;
            }
        } else {
            pkDraw = false;
        }

        long resultIconFlags = dirtyFlagsLocal & 0x11040L;
        Drawable resultDrawable;
        boolean showDrawResult = false;
        // The draw drawable appears only when credit exists and either side is a draw; in every
        // other case, including no credit at all, the battle drawable is used.
        if (resultIconFlags != 0) {
            if (hasCredit) {
                showDrawResult = pkDraw;
            }
            if (resultIconFlags != 0) {
                dirtyFlagsLocal |= showDrawResult ? 0x400000L : 0x200000L;
            }
            resultDrawable = AppCompatResources.getDrawable(this.rightMuteIcon.getContext(),
                    showDrawResult ? R.drawable.icon_pod_pk_result_draw : R.drawable.icon_pod_pk_battle);
        } else {
            resultDrawable = null;
        }

        // Left credit changes update the left tool row, win badge, props image, id visibility and
        // the left half of scoreView.
        if ((dirtyFlagsLocal & 0x11000L) != 0) {
            // The left finish flag goes to setHiddenIf for both the tool row and the id view, so
            // both follow the same condition.
            VisibilityBindingAdapter.setHiddenIf(this.leftToolLayout, leftPkFinish);
            VisibilityBindingAdapter.setGone(this.leftWinBadge, leftNotWin);
            ImageBindingAdapter.loadImage(this.leftAnimImage, leftPropsImageUrl, null, null, null, null, null, null,
                    null, null, null, false, null);
            VisibilityBindingAdapter.setHiddenIf(this.leftIdView, leftPkFinish);
            this.scoreView.setPkCreditInfoLeft(leftCredit);
        }
        // Mirror of the left block for the right credit. The finish, win and props values here
        // come from the 0x10040 branch, or stay false and null on a full refresh with a null
        // credit.
        if ((dirtyFlagsLocal & 0x10040L) != 0) {
            VisibilityBindingAdapter.setHiddenIf(this.rightToolLayout, rightPkFinish);
            VisibilityBindingAdapter.setGone(this.rightWinBadge, rightNotWin);
            ImageBindingAdapter.loadImage(this.rightAnimImage, rightPropsImageUrl, null, null, null, null, null, null,
                    null, null, null, false, null);
            VisibilityBindingAdapter.setHiddenIf(this.rightIdView, rightPkFinish);
            this.scoreView.setPkCreditInfoRight(rightCredit);
        }

        if ((dirtyFlagsLocal & 0x11010L) != 0) {
            VisibilityBindingAdapter.setHiddenIf(this.centerLayout, centerHidden);
        }

        // The ripple animation url is set before bindView loads the avatar. bindView gets the
        // default avatar drawable, the user border width and the left border color.
        if ((dirtyFlagsLocal & 0x14000L) != 0) {
            this.leftAvatar.setAnimFileUrl(leftRippleAnimUrl);
            SoundRippleView.bindView(this.leftAvatar, leftAvatarUrl, AppCompatResources.getDrawable(this.leftAvatar.getContext(),
                            R.drawable.live_show_default_avatar), null,
                    this.leftAvatar.getResources().getDimension(R.dimen.pk_user_avatar_border_width),
                    getColorFromResource(this.leftAvatar, R.color.pk_user_border_left), null, null);
            TextViewBindingAdapter.setText(this.leftIdView, leftIdText);
            TextViewBindingAdapter.setText(this.leftNameView, leftNickName);
        }

        // Only a full refresh wires the nine click listeners. The listeners are final and read
        // their data at click time, so no other change needs to rewire them.
        if ((dirtyFlagsLocal & 0x10000L) != 0) {
            VisibilityBindingAdapter.setOnClick(this.leftAvatar, this.callbackLeftInfo, null);
            VisibilityBindingAdapter.setOnClick(this.rightAvatar, this.callbackLeftUser, null);
            VisibilityBindingAdapter.setOnClick(this.leftActionIcon, this.callbackLeftGo, null);
            VisibilityBindingAdapter.setOnClick(this.leftMuteIcon, this.callbackRightRoom, null);
            VisibilityBindingAdapter.setOnClick(this.leftFrame2, this.callbackRightPodcasterAvatar, null);
            VisibilityBindingAdapter.setOnClick(this.leftCountText, this.callbackPkTitle, null);
            VisibilityBindingAdapter.setOnClick(this.rightFrame2, this.callbackLeftPodcaster, null);
            VisibilityBindingAdapter.setOnClick(this.rightText, this.callbackRightPodcaster, null);
            VisibilityBindingAdapter.setOnClick(this.centerActionView, this.callbackRoomClose, null);
        }

        // Mirror of the left user block, using the right border color.
        if ((dirtyFlagsLocal & 0x10002L) != 0) {
            this.rightAvatar.setAnimFileUrl(rightRippleAnimUrl);
            SoundRippleView.bindView(this.rightAvatar, rightAvatarUrl, AppCompatResources.getDrawable(this.rightAvatar.getContext(),
                            R.drawable.live_show_default_avatar), null,
                    this.rightAvatar.getResources().getDimension(R.dimen.pk_user_avatar_border_width),
                    getColorFromResource(this.rightAvatar, R.color.pk_user_border_right), null, null);
            TextViewBindingAdapter.setText(this.rightIdView, rightIdText);
            TextViewBindingAdapter.setText(this.rightNameView, rightNickName);
        }

        // All three left rank images share the default avatar, the rank border width and the left
        // rank border color; only the url and the level differ between slots.
        if ((dirtyFlagsLocal & 0x19800L) != 0) {
            ImageBindingAdapter.loadImage(this.leftRankAvatar0, leftRankUrl0,
                    AppCompatResources.getDrawable(this.leftRankAvatar0.getContext(),
                            R.drawable.live_show_default_avatar),
                    null, null, Boolean.TRUE, null, leftRankLevel0, this.leftRankAvatar0.getResources().getDimension(R.dimen.pk_rank_avatar_border_width), getColorFromResource(this.leftRankAvatar0
                            , R.color.pk_rank_border_left), null, false, null);
            ImageBindingAdapter.loadImage(this.leftRankAvatar1, leftRankUrl1,
                    AppCompatResources.getDrawable(this.leftRankAvatar1.getContext(),
                            R.drawable.live_show_default_avatar),
                    null, null, Boolean.TRUE, null, leftRankLevel1, this.leftRankAvatar1.getResources().getDimension(R.dimen.pk_rank_avatar_border_width), getColorFromResource(this.leftRankAvatar1
                            , R.color.pk_rank_border_left), null, false, null);
            ImageBindingAdapter.loadImage(this.leftRankAvatar2, leftRankUrl2,
                    AppCompatResources.getDrawable(this.leftRankAvatar2.getContext(),
                            R.drawable.live_show_default_avatar),
                    null, null, Boolean.TRUE, null, leftRankLevel2, this.leftRankAvatar2.getResources().getDimension(R.dimen.pk_rank_avatar_border_width), getColorFromResource(this.leftRankAvatar2
                            , R.color.pk_rank_border_left), null, false, null);
        }
        // Bit 0x8 or a full refresh reloads subTitleImage; a null url is passed on to loadImage as
        // is.
        if ((dirtyFlagsLocal & 0x10008L) != 0) {
            ImageBindingAdapter.loadImage(this.subTitleImage, rightUrl, null, null, null, null, null, null, null, null,
                    null, false, null);
        }
        // Same as the left rank images, but with the right rank border color and the right
        // credit's urls and levels.
        if ((dirtyFlagsLocal & 0x18840L) != 0) {
            ImageBindingAdapter.loadImage(this.rightRankAvatar0, rightRankUrl0,
                    AppCompatResources.getDrawable(this.rightRankAvatar0.getContext(),
                            R.drawable.live_show_default_avatar),
                    null, null, Boolean.TRUE, null, rightRankLevel0, this.rightRankAvatar0.getResources().getDimension(R.dimen.pk_rank_avatar_border_width), getColorFromResource(this.rightRankAvatar0
                            , R.color.pk_rank_border_right), null, false, null);
            ImageBindingAdapter.loadImage(this.rightRankAvatar1, rightRankUrl1,
                    AppCompatResources.getDrawable(this.rightRankAvatar1.getContext(),
                            R.drawable.live_show_default_avatar),
                    null, null, Boolean.TRUE, null, rightRankLevel1, this.rightRankAvatar1.getResources().getDimension(R.dimen.pk_rank_avatar_border_width), getColorFromResource(this.rightRankAvatar1
                            , R.color.pk_rank_border_right), null, false, null);
            ImageBindingAdapter.loadImage(this.rightRankAvatar2, rightRankUrl2,
                    AppCompatResources.getDrawable(this.rightRankAvatar2.getContext(),
                            R.drawable.live_show_default_avatar),
                    null, null, Boolean.TRUE, null, rightRankLevel2, this.rightRankAvatar2.getResources().getDimension(R.dimen.pk_rank_avatar_border_width), getColorFromResource(this.rightRankAvatar2
                            , R.color.pk_rank_border_right), null, false, null);
        }
        // setVisibleIf receives the boxed setShowResult value, null included. setEnabled gets the
        // unboxed value, in which null counts as false.
        if ((dirtyFlagsLocal & 0x10010L) != 0) {
            VisibilityBindingAdapter.setVisibleIf(this.leftActionIcon, pkStarted);
            this.leftMuteIcon.setEnabled(started);
        }

        if ((dirtyFlagsLocal & 0x10004L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.leftMuteIcon, leftMuteIconDrawable);
        }

        // Passes the setRightWinning value, unboxed, to decide whether leftFrame2 is visible.
        if ((dirtyFlagsLocal & 0x12000L) != 0) {
            VisibilityBindingAdapter.setVisibleIf(this.leftFrame2, pkFinished);
        }

        // Sets the draw or battle drawable first, then sets rightMuteIcon gone when either side
        // won.
        if ((dirtyFlagsLocal & 0x11040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightMuteIcon, resultDrawable);
            VisibilityBindingAdapter.setGone(this.rightMuteIcon, pkWin);
        }

        // Reloads titleImage from the value given to setLeftUrl.
        if ((dirtyFlagsLocal & 0x10400L) != 0) {
            ImageBindingAdapter.loadImage(this.titleImage, leftUrl, null, null, null, null, null, null, null, null,
                    null, false, null);
        }

        // Passes the setLeftWinning value to decide whether rightFrame2 is visible.
        if ((dirtyFlagsLocal & 0x10001L) != 0) {
            VisibilityBindingAdapter.setVisibleIf(this.rightFrame2, showResult);
        }

        // The text and the gone state are set together, so an empty or null title hides the view
        // even though its formatted text was still set.
        if ((dirtyFlagsLocal & 0x10100L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, pkTitleText);
            VisibilityBindingAdapter.setGone(this.titleView, pkTitleVisibilityGone);
        }
    }
}
