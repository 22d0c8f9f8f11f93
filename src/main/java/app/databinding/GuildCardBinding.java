/*
 * Keeps a guild card in step with a GuildProrationItem view model and routes its taps to a
 * GuildFragment.GuildEventListener. Two setters and two observed fields, the title-resource field
 * and the show-button field, set bits in dirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, derives texts and visibility flags, and writes only the
 * views whose inputs changed. Six ClickHandler listeners are attached during a full pass and call
 * onClick with ids 1 to 6. onClick reads the handler and the view model at tap time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;

import app.binding.click.ViewClickBindings;
import app.model.Guild;
import app.model.GuildInfo;
import app.model.Proration2;
import app.model.ReviewStatus;

import callback.ClickHandler;

import fm.qingting.live.R;
import fm.qingting.live.page.guild.GuildProrationItem;

import guild.quit.GuildFragment;

import adapters.TextBindingAdapter;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class GuildCardBinding extends GuildBinding2
        implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three placeholder view ids to slots 15 to 17 of the array that mapBindings fills,
     * and the constructor passes those slots to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder_text, 15);
        sViewsWithIds.put(R.id.placeholder_layout, 16);
        sViewsWithIds.put(R.id.place_holder_image, 17);
    }
    // Views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView descriptionText;
    // Listeners
    private final android.view.View.OnClickListener cardClickListener;
    private final android.view.View.OnClickListener badgeClickListener;
    private final android.view.View.OnClickListener avatarClickListener;
    private final android.view.View.OnClickListener removeClickListener;
    private final android.view.View.OnClickListener editClickListener;
    private final android.view.View.OnClickListener infoClickListener;
    // Property holders
    private long dirtyFlags = -1;

    public GuildCardBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                18,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    /**
     * Reached through onFieldChange for local id 1, the show-button field. fieldId 0 means the
     * whole field changed, so it marks bit 2 and the next pass recomputes removeText visibility.
     * Any other fieldId returns false.
     */
    private boolean onExpandedChanged(
            @Nullable ObservableField<Boolean> note,
            int fieldId
    ) {
        switch (fieldId) {
            case 0:
                synchronized (GuildCardBinding.this) {
                    dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }
    /**
     * Reached for local id 0, the title-resource field. fieldId 0 marks bit 1, which drives
     * titleText.setText on the next pass.
     */
    private boolean onCountChanged(
            @Nullable ObservableField<Integer> note,
            int fieldId
    ) {
        switch (fieldId) {
            case 0:
                synchronized (GuildCardBinding.this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (GuildCardBinding.this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (GuildCardBinding.this) {
            // Bit 16 is in each of the masks 16, 20, 21, 22 and 23. A full pass therefore
            // recomputes every input, rebinds every view and reattaches the click listeners.
            dirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 is the
        // title-resource field and 1 is the show-button field. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onExpandedChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 8 is set here, but no mask in executeBindings includes it. The click cases read
     * this.item when tapped, so a new handler takes effect without rebinding any view. 50 is the
     * id that setVariable maps to this setter.
     */
    public void setHandler(@Nullable GuildFragment.GuildEventListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Bit 4 sits in masks 20 to 23, so a new view model recomputes all text and visibility and
     * re-registers both observed fields.
     */
    public void setViewState(@Nullable GuildProrationItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // Each id comes from a ClickHandler made in the constructor: 1 titleText, 2 removeText, 3
        // infoImage, 4 cardLabel, 5 badgeImage, 6 editText. Every case does nothing if the handler
        // or the view model is null at tap time.
        switch (clickId) {
            case 1: {
                GuildFragment.GuildEventListener handler = this.item;
                GuildProrationItem state = this.viewModel;
                boolean validate = handler != null && state != null;
                if (validate) {
                    // If the status field itself is null, no event fires. A null value inside the
                    // field is passed on as it is.
                    ObservableField<ReviewStatus> statusField = state.getStatus();
                    if (statusField != null) {
                        ReviewStatus status = statusField.get();
                        GuildInfo guildInfo = state.getGuildInfo();

                        handler.onQuitStatusChanged(status, guildInfo);
                    }
                }
                break;
            }
            case 2: {
                GuildFragment.GuildEventListener handler = this.item;
                GuildProrationItem state = this.viewModel;
                boolean validate = handler != null && state != null;
                if (validate) {
                    GuildInfo guildInfo = state.getGuildInfo();
                    if (guildInfo != null) {
                        Guild guild = guildInfo.getGuild();
                        if (guild != null) {
                            // Fires only when both the guild info and its guild exist, and the id
                            // is passed on exactly as the guild returns it.
                            String id = guild.getId();

                            handler.onGuildKicked(id);
                        }
                    }
                }
                break;
            }
            case 3: {
                GuildFragment.GuildEventListener handler = this.item;
                GuildProrationItem state = this.viewModel;
                boolean validate = handler != null && state != null;
                if (validate) {
                    GuildInfo guildInfo = state.getGuildInfo();
                    if (guildInfo != null) {
                        List<Proration2> prorationList = guildInfo.getProrationList();
                        // With fewer than two entries, proration is null and nothing fires. With
                        // three entries the index is 3 - 2 = 1, and that entry's id goes through
                        // String.valueOf.
                        if (prorationList != null) {
                            // second to last entry
                            Proration2 proration = prorationList.size() > 1 ? prorationList.get(prorationList.size() - 2) : null;
                            if (proration != null) {
                                String id = String.valueOf(proration.getId());

                                handler.onProrationPaid(id);
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                GuildFragment.GuildEventListener handler = this.item;
                GuildProrationItem state = this.viewModel;
                boolean validate = handler != null && state != null;
                if (validate) {
                    GuildInfo guildInfo = state.getGuildInfo();
                    if (guildInfo != null) {
                        // Uses the same second-to-last lookup as case 3, reached from a cardLabel
                        // tap.
                        List<Proration2> prorationList = guildInfo.getProrationList();
                        if (prorationList != null) {
                            // second to last entry
                            Proration2 proration = prorationList.size() > 1 ? prorationList.get(prorationList.size() - 2) : null;
                            if (proration != null) {
                                String id = String.valueOf(proration.getId());

                                handler.onProrationPaid(id);
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                GuildFragment.GuildEventListener handler = this.item;
                GuildProrationItem state = this.viewModel;
                boolean validate = handler != null && state != null;
                if (validate) {
                    GuildInfo guildInfo = state.getGuildInfo();
                    if (guildInfo != null) {
                        // With three entries the index is 3 - 1 = 2.
                        List<Proration2> prorationList = guildInfo.getProrationList();
                        if (prorationList != null) {
                            // last entry
                            Proration2 proration = prorationList.get(prorationList.size() - 1);
                            if (proration != null) {
                                String id = String.valueOf(proration.getId());

                                handler.onProrationPaid(id);
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                GuildFragment.GuildEventListener handler = this.item;
                GuildProrationItem state = this.viewModel;
                boolean validate = handler != null && state != null;
                if (validate) {
                    GuildInfo guildInfo = state.getGuildInfo();
                    if (guildInfo != null) {
                        // Uses the same last-entry lookup as case 5, reached from an editText tap.
                        List<Proration2> prorationList = guildInfo.getProrationList();
                        if (prorationList != null) {
                            // last entry
                            Proration2 proration = prorationList.get(prorationList.size() - 1);
                            if (proration != null) {
                                String id = String.valueOf(proration.getId());

                                handler.onProrationPaid(id);
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, which tells the caller this layout has no such variable. Ids
        // 64 and 50 go through the same setters as direct calls.
        boolean variableSet = true;
        if (64 == variableId) {
            setViewState((GuildProrationItem) variable);
        } else if (50 == variableId) {
            setHandler((GuildFragment.GuildEventListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Input bits are 1 title-resource field, 2 show-button field, 4 view model, 8 handler and
        // 16 full rebind. Higher bits are set inside this method to record which branch each
        // derived value took. For example, 512/1024 mean the proration list is non-empty/empty,
        // 8192/16384 mean the previous end date is empty/set, and 131072/262144 mean the start
        // date is empty/set.
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while views
            // are being written sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GuildProrationItem viewModel = this.viewModel;
        // Model
        boolean prorationEmpty;
        String prevEndDate;
        boolean prevEndDateEmpty;
        String guildName;
        boolean startDateNotEmpty;
        boolean prevEndDateNotEmpty;
        int titleRes;
        boolean notExpanded;
        String createdDate;
        String startDate;
        // 23 = 1 + 2 + 4 + 16, so any input change enters here. Otherwise every derived value
        // takes its default in the else branch.
        if ((dirtyFlags & 23) != 0) {
            // 20 = 4 + 16. The plain getters are re-read only when the view model is new or
            // everything is invalid, because only the two fields are observed.
            long stateDirty = dirtyFlags & 20;
            if (stateDirty != 0) {
                GuildInfo guildInfo;
                if (viewModel != null) {
                    prorationEmpty = viewModel.isProrationEmpty();
                    guildInfo = viewModel.getGuildInfo();
                    startDate = viewModel.getStartDate();
                    prevEndDate = viewModel.getPrevEndDate();
                    createdDate = viewModel.getCreatedDate();
                } else {
                    // With no view model every text is null and prorationEmpty defaults to false.
                    prorationEmpty = false;
                    guildInfo = null;
                    startDate = null;
                    prevEndDate = null;
                    createdDate = null;
                }
                if (stateDirty != 0) {
                    if (prorationEmpty) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                Guild guild;
                if (guildInfo != null) {
                    guild = guildInfo.getGuild();
                } else {
                    guild = null;
                }
                boolean startDateEmpty = TextUtils.isEmpty(startDate);
                prevEndDateEmpty = TextUtils.isEmpty(prevEndDate);
                guildName = guild != null ? guild.getName() : null;
                startDateNotEmpty = !startDateEmpty;
                prevEndDateNotEmpty = !prevEndDateEmpty;
                if ((dirtyFlags & 20) != 0) {
                    if (startDateNotEmpty) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                if ((dirtyFlags & 20) != 0) {
                    if (prevEndDateNotEmpty) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
            } else {
                prorationEmpty = false;
                guildName = null;
                startDateNotEmpty = false;
                startDate = null;
                prevEndDate = null;
                createdDate = null;
                prevEndDateEmpty = false;
                prevEndDateNotEmpty = false;
            }
            if ((dirtyFlags & 21) != 0) {
                ObservableField<Integer> titleResField;
                if (viewModel != null) {
                    titleResField = viewModel.getTitleRes();
                } else {
                    titleResField = null;
                }
                // Registering on each pass moves the observer to whichever field the current view
                // model returns, so onFieldChange id 0 follows that field.
                this.updateRegistration(0, titleResField);
                // safeUnbox turns a null field or a null value into 0.
                titleRes = ViewDataBinding.safeUnbox(titleResField != null ? titleResField.get() : null);
            } else {
                titleRes = 0;
            }
            long expandedDirty = dirtyFlags & 22;
            if (expandedDirty != 0) {
                ObservableField<Boolean> expandedField;
                if (viewModel != null) {
                    expandedField = viewModel.getShowButton();
                } else {
                    expandedField = null;
                }
                this.updateRegistration(1, expandedField);
                // A null field or null value unboxes to false, which makes notExpanded true and
                // sets bit 64.
                notExpanded = !ViewDataBinding.safeUnbox(expandedField != null ? expandedField.get() : null);
                if (expandedDirty != 0) {
                    if (notExpanded) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            } else {
                notExpanded = false;
            }
        } else {
            prorationEmpty = false;
            guildName = null;
            titleRes = 0;
            createdDate = null;
            notExpanded = false;
            startDateNotEmpty = false;
            startDate = null;
            prevEndDate = null;
            prevEndDateEmpty = false;
            prevEndDateNotEmpty = false;
        }
        // Bit 32 means the card is expanded. If only bit 2 was dirty, the view-model block was
        // skipped and prorationEmpty still holds its default false. It is therefore re-read here
        // before it feeds removeVisibility.
        if ((dirtyFlags & 32) != 0) {
            if (viewModel != null) {
                prorationEmpty = viewModel.isProrationEmpty();
            }
            if ((dirtyFlags & 20) != 0) {
                if (prorationEmpty) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        }
        String endDate;
        boolean showStartRange;
        // The end date is fetched only when the start date is set (bit 262144). showStartRange
        // needs both dates, so a non-empty start and a non-empty end give true.
        if ((dirtyFlags & 262144) != 0) {
            if (viewModel != null) {
                endDate = viewModel.getEndDate();
            } else {
                endDate = null;
            }
            showStartRange = !TextUtils.isEmpty(endDate);
        } else {
            endDate = null;
            showStartRange = false;
        }
        String proposedEnd;
        boolean proposedEndEmpty;
        boolean showPrevRange;
        // Bit 16384 means the previous end date is set. proposedEnd is then read, and
        // showPrevRange holds only if it is non-empty too.
        if ((dirtyFlags & 16384) != 0) {
            if (viewModel != null) {
                proposedEnd = viewModel.getProposedEnd();
            } else {
                proposedEnd = null;
            }
            proposedEndEmpty = TextUtils.isEmpty(proposedEnd);
            showPrevRange = !proposedEndEmpty;
        } else {
            proposedEnd = null;
            proposedEndEmpty = false;
            showPrevRange = false;
        }
        // 22 = 2 + 4 + 16. The flag hides removeText when the card is collapsed; when expanded it
        // follows prorationEmpty.
        boolean removeVisibility = (dirtyFlags & 22) != 0 ? notExpanded ? true : prorationEmpty : false;
        // Forces each range flag to false when its first date is empty. The results go into bits
        // 32768/65536 and 2048/4096 for the text steps below.
        long rangeDirty = dirtyFlags & 20;
        if (rangeDirty != 0) {
            if (!prevEndDateNotEmpty) {
                showPrevRange = false;
            }
            if (!startDateNotEmpty) {
                showStartRange = false;
            }
            if (rangeDirty != 0) {
                if (showPrevRange) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                if (showStartRange) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        } else {
            showStartRange = false;
            showPrevRange = false;
        }
        String startRangeText;
        if ((dirtyFlags & 4096) != 0) {
            String rangeEnd = viewModel != null ? viewModel.getEndDate() : endDate;
            // Formats startDate and the end date as the two arguments of one string resource. The
            // same resource formats the previous range further down.
            startRangeText = String.format(this.nameText.getResources().getString(2131755295), startDate, rangeEnd);
        } else {
            startRangeText = null;
        }
        long placeholderDirty = dirtyFlags & 20;
        if (placeholderDirty != 0) {
            // An empty proration list counts as an empty previous end date, so the placeholder
            // step treats both cases the same way.
            if (prorationEmpty) {
                prevEndDateEmpty = true;
            }
            if (placeholderDirty != 0) {
                if (prevEndDateEmpty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            prevEndDateEmpty = false;
        }
        boolean placeholderVisibility = false;
        String prevRangeText;
        // 98304 = 32768 + 65536, and one of these bits is set whenever rangeDirty was. So
        // proposedEnd is re-read here even when the bit 16384 branch skipped it.
        if ((dirtyFlags & 98304) != 0) {
            if (viewModel != null) {
                proposedEnd = viewModel.getProposedEnd();
            }
            if ((dirtyFlags & 65536) != 0) {
                String format = this.descriptionText.getResources().getString(2131755295);
                prevRangeText = String.format(format, prevEndDate, proposedEnd);
            } else {
                prevRangeText = null;
            }
        } else {
            prevRangeText = null;
        }
        long textDirty = dirtyFlags & 20;
        if (textDirty != 0) {
            // nameText shows the formatted range only when both start and end dates exist, and
            // otherwise the raw startDate. descriptionText likewise shows the formatted previous
            // range or just proposedEnd. For example, an empty prevEndDate gives a description
            // equal to proposedEnd.
            if (showStartRange) {
                startDate = startRangeText;
            }
            if (!showPrevRange) {
                prevRangeText = proposedEnd;
            }
        } else {
            startDate = null;
            prevRangeText = null;
        }
        // Bit 128 means the previous end date is set and the list is non-empty. Only then does the
        // emptiness of proposedEnd decide the placeholder flag.
        if ((dirtyFlags & 128) != 0) {
            proposedEndEmpty = TextUtils.isEmpty(viewModel != null ? viewModel.getProposedEnd() : proposedEnd);
        }
        if (textDirty != 0) {
            // The flag hides the placeholder when the proration list is empty, prevEndDate is
            // empty or proposedEnd is empty. With a non-empty list and both dates set, it shows.
            placeholderVisibility = prevEndDateEmpty ? true : proposedEndEmpty;
        }
        // Event
        if ((dirtyFlags & 16) != 0) {
            // Listeners are attached only on a full pass. They are final fields, and each one
            // reads the current handler when clicked.
            ViewClickBindings.setThrottledClickListener(this.badgeImage, badgeClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.infoImage, infoClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.editText, editClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.cardLabel, cardClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.titleText, avatarClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.removeText, removeClickListener, null);
        }
        if (textDirty != 0) {
            // The barrier, title, divider and details layout share prorationEmpty as their
            // bindGone flag, so they switch together.
            VisibilityBindingAdapter.bindGone(this.barrier, prorationEmpty);
            VisibilityBindingAdapter.bindGone(this.titleText, prorationEmpty);
            VisibilityBindingAdapter.bindGone(this.divider, prorationEmpty);
            TextBindingAdapter.setText(this.guildNameText, guildName);
            TextBindingAdapter.setText(this.nameText, startDate);
            TextBindingAdapter.setText(this.subtitleText, createdDate);
            TextBindingAdapter.setText(this.descriptionText, prevRangeText);
            VisibilityBindingAdapter.bindGone(this.detailsLayout, prorationEmpty);
            VisibilityBindingAdapter.bindGone(this.placeholderLayout, placeholderVisibility);
        }
        if ((dirtyFlags & 21) != 0) {
            // titleRes is a resource id from the observed field. It is rewritten whenever that
            // field sets bit 1, without touching the other texts.
            this.titleText.setText(titleRes);
        }
        if ((dirtyFlags & 22) != 0) {
            // Also runs when bit 2 alone is dirty, so toggling the show-button field updates only
            // removeText.
            VisibilityBindingAdapter.bindGone(this.removeText, removeVisibility);
        }
    }

    private GuildCardBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view,
            @NonNull Object[] bindings) {
        // 2 is the observed-field count, matching local ids 0 and 1. The indices are slots in the
        // array mapBindings filled for 18 views, and slots 15 to 17 come from sViewsWithIds.
        super(bindingComponent, view, 2
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (Barrier) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[6]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
        );
        // Clears each view's tag once mapBindings has located the view.
        this.badgeImage.setTag(null);
        this.infoImage.setTag(null);
        this.barrier.setTag(null);
        this.editText.setTag(null);
        this.cardLabel.setTag(null);
        this.titleText.setTag(null);
        this.removeText.setTag(null);
        this.divider.setTag(null);
        this.guildNameText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (TextView) bindings[12];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.descriptionText = (TextView) bindings[8];
        this.descriptionText.setTag(null);
        this.detailsLayout.setTag(null);
        this.placeholderLayout.setTag(null);
        setRootTag(view);
        // Listeners
        this.cardClickListener = new ClickHandler(this, 4);
        this.badgeClickListener = new ClickHandler(this, 5);
        this.avatarClickListener = new ClickHandler(this, 1);
        this.removeClickListener = new ClickHandler(this, 2);
        this.editClickListener = new ClickHandler(this, 6);
        this.infoClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }
}
