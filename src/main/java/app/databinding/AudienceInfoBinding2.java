/*
 * Binds an audience member's profile card to its views: name, avatar with frame, age badge, IP
 * location, role, block and enter controls, and five click targets. Setters and LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock, then refreshes only the view groups whose inputs changed. Audience
 * data comes from the view model's LiveData, observed in two slots, while click handling reads the
 * info handler when the tap happens, so changing info needs no view refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.appcompat.content.res.AppCompatResources;

import adapter.VisibilityBindingAdapter;
import listener.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel;
import app.model.Audience;
import app.room.useractions.AudienceUserDialog;

/**
 * The view fields, viewModel and info are inherited; implementing ClickCallback lets each
 * ClickHandler route its tap back here by number.
 */
public class AudienceInfoBinding2 extends AudienceItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots 12 to 14 of the bindings array; these slots are only passed on
     * to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296527, 12);
        sViewsWithIds.put(2131297074, 13);
        sViewsWithIds.put(2131296623, 14);
    }


    /**
     * Bits of stale inputs: 0x1 user LiveData, 0x2 user state LiveData, 0x4 viewModel, 0x8 info,
     * 0x10 full rebind. Starting at -1 marks everything stale until the constructor's
     * invalidateAll replaces it with 0x10. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout frameRoot;
    private final ImageView avatarBg;

    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;


    public AudienceInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array, indexes 0 to 14, using sViewsWithIds for slots 12 to
        // 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AudienceInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two LiveData registrations in
        // executeBindings; the casts decide which array slot becomes each inherited view field.
        super(bindingComponent, root, 2
              , (TextView) bindings[9]
              , (TextView) bindings[10]
              , (TextView) bindings[8]
              , (TextView) bindings[6]
              , (TextView) bindings[11]
              , (ImageView) bindings[12]
              , (View) bindings[7]
              , (View) bindings[14]
              , (TextView) bindings[5]
              , (AvatarWithFrameView) bindings[2]
              , (TextView) bindings[13]
              , (TextView) bindings[3]
              , (TextView) bindings[4]
           );

        this.roleView.setTag(null);
        this.followView.setTag(null);
        this.blockView.setTag(null);
        this.enterView.setTag(null);
        this.likeView.setTag(null);
        this.enterContainer.setTag(null);
        this.ipLocationView.setTag(null);
        this.avatarFrame.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.avatarBg = (ImageView) bindings[1];
        this.avatarBg.setTag(null);
        this.ageView.setTag(null);
        this.nameView.setTag(null);

        setRootTag(root);

        // Listener numbers differ from source ids. The routing is: followView to 4 (openChat),
        // likeView to 5 (onMention), enterView to 1 (onBlockEnter), blockView to 2 (onBlockChat),
        // roleView to 3 (onReport, which sets or cancels the room admin).
        this.clickListener1 = new ClickHandler(this, 4);
        this.clickListener2 = new ClickHandler(this, 5);
        this.clickListener3 = new ClickHandler(this, 1);
        this.clickListener4 = new ClickHandler(this, 2);
        this.clickListener5 = new ClickHandler(this, 3);

        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }


    /**
     * Reached through onFieldChange for slot 0. A fieldId of 0 means the LiveData value changed,
     * so this marks bit 0x1 and returns true to have a rebind scheduled; any other fieldId is
     * ignored.
     */
    private boolean onChangeUserLiveData(LiveData<Audience> object , int fieldId) {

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


    /**
     * Same as onChangeUserLiveData but for slot 1, marking bit 0x2, which drives only the avatar
     * background.
     */
    private boolean onChangeUserStateLiveData(LiveData<Audience> object , int fieldId) {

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
            // Any nonzero bit, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x10 is in every mask tested in executeBindings, so
                // this bit alone forces every view group to refresh.
                mDirtyFlags = 0x10L;
        }

            requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the audience
        // LiveData, 1 for the user state LiveData. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserLiveData((LiveData<Audience>) object, fieldId);
            case 1 :
                return onChangeUserStateLiveData((LiveData<Audience>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClickCallback(int sourceId , View callbackArg_0) {


        // Each case checks info first, so a tap while info is null does nothing; the
        // handleListener methods check again against a local copy.
        switch(sourceId) {
            case 1: {


                boolean listenerTrue = info!= null;

                if (listenerTrue) {
                        handleListener1();
                }

                break;
            }
            case 2: {


                boolean listenerTrue = info!= null;

                if (listenerTrue) {
                        handleListener2();
                }

                break;
            }
            case 3: {


                boolean listenerTrue = info!= null;

                if (listenerTrue) {
                        handleListener3();
                }

                break;
            }
            case 4: {


                boolean listenerTrue = info!= null;

                if (listenerTrue) {
                        handleListener4();
                }

                break;
            }
            case 5: {


                boolean listenerTrue = info!= null;

                if (listenerTrue) {
                        handleListener5();
                }

                break;
            }
        }
    }
    /**
     * Reads info into a local once, so the null check and the call see the same handler.
     */
    private void handleListener1() {

        AudienceUserDialog.AudienceHandler listener = info;
        if(listener!= null) {
        listener.onBlockEnter();
        }
    }

    private void handleListener2() {

        AudienceUserDialog.AudienceHandler listener = info;
        if(listener!= null) {
        listener.onBlockChat();
        }
    }

    private void handleListener3() {

        AudienceUserDialog.AudienceHandler listener = info;
        if(listener!= null) {
        listener.onReport();
        }
    }

    private void handleListener4() {

        AudienceUserDialog.AudienceHandler listener = info;
        if(listener!= null) {
        listener.openChat();
        }
    }

    private void handleListener5() {

        AudienceUserDialog.AudienceHandler listener = info;
        if(listener!= null) {
        listener.onMention();
        }
    }
    @Override

    public boolean setVariable(int variableId, Object variable) {


        // Ids 146 and 50 are the variable ids for viewModel and info; returning false tells the
        // caller this layout has no variable with the given id.
        if (146 == variableId) {
                setViewModel((AudienceViewModel) variable);
        }
        else if (50 == variableId) {
             setInfo((AudienceUserDialog.AudienceHandler) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Marks bit 0x8, which no branch of executeBindings tests, so the rebind refreshes no views;
     * taps pick up the new handler because the click paths read info when they fire.
     */
    @Override
    public void setInfo(AudienceUserDialog.AudienceHandler Info) {

        this.info = Info;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);

        super.requestRebind();
    }

    /**
     * Bit 0x4 is in masks 0x15, 0x16 and 0x14, so a new view model refreshes every data-driven
     * group and re-registers both LiveData slots against its getAudience result.
     */
    @Override
    public void setViewModel(AudienceViewModel ViewModel) {

        this.viewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them under the lock; a change that arrives during binding
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AudienceViewModel viewModel = this.viewModel;
        String roleText = null;
        int roleTextColor = 0;
        String blockText = null;
        int blockTextColor = 0;
        String enterText = null;
        int enterTextColor = 0;
        String avatarUrl = null;
        String nameText = null;
        String headFrameUrl = null;
        Boolean headFrameAnimated = null;
        String ageString = null;
        Drawable ageBackground = null;
        Drawable ageIcon = null;
        String ipLocationText = null;
        boolean ipLocationEmpty = false;
        Drawable avatarBackground = null;
        Drawable blockBackground = null;
        boolean hideEnter = false;

        // 0x17 covers every input read below except info (0x8); with only bit 0x8 set, the whole
        // compute step is skipped.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    LiveData<Audience> audienceLiveData = null;
                    if(viewModel != null) {
                        audienceLiveData = viewModel.getAudience();
                    }

                    // Points slot 0 at this LiveData so its later value changes come back through
                    // onFieldChange as bit 0x1; with no view model the LiveData passed is null.
                    this.updateLiveDataRegistration(0, audienceLiveData);

                    Audience audience = null;
                    if(audienceLiveData != null) {
                        audience = audienceLiveData.getValue();
                    }

                    boolean blockedEnter = false;
                    boolean blocked = false;
                    Integer role = null;
                    boolean male = false;
                    String ipLocation = null;
                    // With no audience every local keeps its default: not blocked, not
                    // enter-blocked, not male, role null, and all texts null.
                    if(audience != null) {
                        avatarUrl = audience.getAvatar();
                        nameText = audience.getName();
                        headFrameAnimated = audience.getHeadFrameAnimated();
                        blockedEnter = audience.isBlockedEnter();
                        blocked = audience.isBlocked();
                        role = audience.getRole();
                        male = audience.isMale();
                        headFrameUrl = audience.getHeadFrameUrl();
                        ipLocation = audience.getIpLocation();
                        ageString = audience.getAgeString();
                    }


            // These extra bits are set only on the local copy after mDirtyFlags was cleared, so
            // they never carry over to a later pass.
            if((dirtyFlags & 0x15L) != 0) {
                    if(blockedEnter) {
                            dirtyFlags |= 0x1000L /* 4096 */;
                            dirtyFlags |= 0x1000000L /* 16777216 */;
                    }
                    else {
                            dirtyFlags |= 0x800L /* 2048 */;
                            dirtyFlags |= 0x800000L /* 8388608 */;
                    }
            }
            if((dirtyFlags & 0x15L) != 0) {
                    if(blocked) {
                            dirtyFlags |= 0x400L /* 1024 */;
                            dirtyFlags |= 0x40000L /* 262144 */;
                    }
                    else {
                            dirtyFlags |= 0x200L /* 512 */;
                            dirtyFlags |= 0x20000L /* 131072 */;
                    }
            }
            if((dirtyFlags & 0x15L) != 0) {
                    if(male) {
                            dirtyFlags |= 0x4000L /* 16384 */;
                            dirtyFlags |= 0x100000L /* 1048576 */;
                    }
                    else {
                            dirtyFlags |= 0x2000L /* 8192 */;
                            dirtyFlags |= 0x80000L /* 524288 */;
                    }
            }


                // Each blocked flag picks one of two strings and one of two colors; enterView,
                // blockView and roleView all draw from the same pair of color resources.
                enterTextColor = blockedEnter ? ViewDataBinding.getColorFromResource(this.enterView, 2131100290) : ViewDataBinding.getColorFromResource(this.enterView, 2131100071);
                enterText = blockedEnter ? this.enterView.getResources().getString(2131756495) : this.enterView.getResources().getString(2131756504);
                blockTextColor = blocked ? ViewDataBinding.getColorFromResource(this.blockView, 2131100290) : ViewDataBinding.getColorFromResource(this.blockView, 2131100071);
                blockText = blocked ? this.blockView.getResources().getString(2131756782) : this.blockView.getResources().getString(2131756779);
                // safeUnbox turns a null role into 0, so a missing role counts as not admin; only
                // a role of exactly 1 selects the admin text and the first color.
                int roleValue = ViewDataBinding.safeUnbox(role);
                ageBackground = AppCompatResources.getDrawable(this.ageView.getContext(), male ? 2131230982 : 2131230981);
                ageIcon = AppCompatResources.getDrawable(this.ageView.getContext(), male ? 2131231038 : 2131231037);
                // When ipLocation is null the concatenation ends in the word null, but
                // ipLocationEmpty is then true and the view is set gone, so that text is not
                // shown.
                ipLocationText = "IP属地：" + (ipLocation);
                ipLocationEmpty = TextUtils.isEmpty(ipLocation);
                boolean adminRole = roleValue == 1;
        if((dirtyFlags & 0x15L) != 0) {
                if(adminRole) {
                        dirtyFlags |= 0x40L /* 64 */;
                        dirtyFlags |= 0x10000L /* 65536 */;
                }
                else {
                        dirtyFlags |= 0x20L /* 32 */;
                        dirtyFlags |= 0x8000L /* 32768 */;
                }
        }

                roleText = adminRole
                                    ? this.roleView.getResources().getString(2131756780)
                                    : this.roleView.getResources().getString(2131756781);
                roleTextColor = ViewDataBinding.getColorFromResource(this.roleView, adminRole ? 2131100290 : 2131100071);
            }
            // Runs on 0x2, 0x4 or 0x10 and only decides the avatar background from the user's
            // gender, defaulting to the non-male drawable when there is no user.
            if ((dirtyFlags & 0x16L) != 0) {

                    LiveData<Audience> userStateLiveData = null;
                    if(viewModel != null) {
                        userStateLiveData = viewModel.getAudience();
                    }

                    this.updateLiveDataRegistration(1, userStateLiveData);

                    Audience userState = null;
                    if(userStateLiveData != null) {
                        userState = userStateLiveData.getValue();
                    }

                    boolean userStateMale = false;
                    if(userState != null) {
                        userStateMale = userState.isMale();
                    }


            if((dirtyFlags & 0x16L) != 0) {
                    if(userStateMale) {
                            dirtyFlags |= 0x400000L /* 4194304 */;
                    }
                    else {
                            dirtyFlags |= 0x200000L /* 2097152 */;
                    }
            }

                avatarBackground = AppCompatResources.getDrawable(this.avatarBg.getContext(), userStateMale ? 2131232133 : 2131232132);
            }
            // Depends only on the view model (0x4) or a full rebind, so a change in isEnterDenied
            // shows only after the next setViewModel or invalidateAll. Example: enterDenied true
            // gives the alternate block background and hideEnter false, keeping enterView and
            // enterContainer visible; false hides both.
            if ((dirtyFlags & 0x14L) != 0) {

                boolean enterDenied = false;
                if (viewModel != null) {
                    enterDenied = viewModel.isEnterDenied();
                }

        if((dirtyFlags & 0x14L) != 0) {
                if(enterDenied) {
                        dirtyFlags |= 0x100L /* 256 */;
                }
                else {
                        dirtyFlags |= 0x80L /* 128 */;
                }
        }

                blockBackground = enterDenied ? AppCompatResources.getDrawable(this.blockView.getContext(), 2131232136) : AppCompatResources.getDrawable(this.blockView.getContext(), 2131232134);
                hideEnter = !enterDenied;
            }
        }

        // Writes every view that depends on the audience LiveData, using values computed in the
        // 0x15 branch above, which stay null or default when no audience exists.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleView, roleText);
            this.roleView.setTextColor(roleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blockView, blockText);
            this.blockView.setTextColor(blockTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enterView, enterText);
            this.enterView.setTextColor(enterTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipLocationView, ipLocationText);
            VisibilityBindingAdapter.setGone(this.ipLocationView, ipLocationEmpty);
            AvatarWithFrameView avatarView = this.avatarFrame;
            // Passes the avatar URL, a fixed drawable, the frame URL and the animated flag;
            // headFrameAnimated is null when there is no audience.
            AvatarWithFrameView.bindView(avatarView, avatarUrl, AppCompatResources.getDrawable(avatarView.getContext(), 2131231026), null, null, null, headFrameUrl,
                    headFrameAnimated);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ageView, ageBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.ageView, ageIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, ageString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Click listeners are bound once, on the initial full rebind.
            ViewClickBindings.bindOnClick(this.roleView, this.clickListener5, null);
            ViewClickBindings.bindOnClick(this.followView, this.clickListener1, null);
            ViewClickBindings.bindOnClick(this.blockView, this.clickListener4, null);
            ViewClickBindings.bindOnClick(this.enterView, this.clickListener3, null);
            ViewClickBindings.bindOnClick(this.likeView, this.clickListener2, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blockView, blockBackground);
                VisibilityBindingAdapter.setGone(this.enterView, hideEnter);
                VisibilityBindingAdapter.setGone(this.enterContainer, hideEnter);
        }
        if ((dirtyFlags & 0x16L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avatarBg, avatarBackground);
        }
    }
}
