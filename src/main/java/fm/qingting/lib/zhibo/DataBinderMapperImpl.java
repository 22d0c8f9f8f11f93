/*
 * Turns a layout resource id and its inflated root view, or root views, into the matching
 * ViewDataBinding object for the live-show screens of this module. A static SparseIntArray first
 * maps each supported layout id to a small local index from 1 to 47. Each getDataBinder overload
 * looks up that index, reads the tag of the root view, requires it to equal "layout/<layout
 * name>_0" exactly, and then constructs the binding class for that case. The array overload covers
 * only 13 of the 47 layouts. collectDependencies supplies two further mappers for layouts this one
 * does not know.
 */
package fm.qingting.lib.zhibo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.AccessoryItemBinding;
import app.binding.AccessoryItemBinding2;
import app.binding.BigAnimBarrageBinding;
import app.binding.ButtonBarBinding;
import app.binding.CardListBinding;
import app.binding.CharmRankItemsBinding;
import app.binding.CoverTextBinding;
import app.binding.DropBoxBinding;
import app.binding.DropBoxItemBinding;
import app.binding.DropBoxItemBinding2;
import app.binding.DropBoxItemBinding3;
import app.binding.EmotionIndicatorBinding;
import app.binding.EmotionItemBinding;
import app.binding.FooterBinding;
import app.binding.FooterBinding2;
import app.binding.HeadlineEntryBinding2;
import app.binding.ItemMediaBinding;
import app.binding.LiveAnimBinding;
import app.binding.LiveShowBigAnimBarrageBinding;
import app.binding.LiveShowBigAnimBinding;
import app.binding.LiveRoomBinding2;
import app.binding.LiveshowFansRankDayWeek2Binding;
import app.binding.LiveshowFansRankListItemBinding;
import app.binding.LiveshowRankBinding;
import app.binding.MediaItemBinding;
import app.binding.NobleBinding;
import app.binding.NobleHeadBinding;
import app.databinding.PodcasterCardBinding;
import app.binding.PodcasterRankBinding;
import app.binding.PodHostInItemBinding;
import app.binding.PodPkBinding;
import app.binding.PopupListBinding;
import app.binding.PrivilegeListBinding;
import app.binding.RankFragmentBinding;
import app.binding.RankRadioBinding;
import app.binding.RankRegulationBinding;
import app.binding.RegulationBinding;
import app.binding.RideItemBinding;
import app.binding.RoundCornerCardBinding;
import app.binding.SelectableItemBinding;
import app.binding.SimpleLayoutBinding;
import app.binding.TipListBinding;
import app.binding.UserCardBinding;
import app.binding.UserInfoBinding;
import app.binding.ViewPodPkScoreBinding;
import app.binding.DropBoxClaimBinding;
import app.binding.ZhiboFastWordListItemBinding;

/**
 * Subclasses the androidx DataBinderMapper. The data binding runtime asks it for bindings by
 * layout id and also asks the mappers listed by collectDependencies. Holds no instance state: the
 * lookup table is static and filled once when the class loads, so every instance answers the same
 * way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used by the switches below.
  private static final SparseIntArray layoutIds = new SparseIntArray(47);

  static {
    // Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and the
    // getDataBinder methods treat 0 as "not ours". Each index must be unique and must match a case
    // label in the single-view switch. Indices with an array constructor must also match a case in
    // the array switch, or that overload silently returns null. The initial capacity of 47 equals
    // the number of entries below. Adding a layout means adding an entry here with the next index
    // and a matching case in each switch that applies.
    layoutIds.put(R.layout.fragment_accessory, 1);
    layoutIds.put(R.layout.fragment_accessory_list, 2);
    layoutIds.put(R.layout.item_accessory_head_layout, 3);
    layoutIds.put(R.layout.item_accessory_layout, 4);
    layoutIds.put(R.layout.item_drop_box_claim, 5);
    layoutIds.put(R.layout.item_drop_box_claim_detail, 6);
    layoutIds.put(R.layout.item_emotion, 7);
    layoutIds.put(R.layout.item_reward_package, 8);
    layoutIds.put(R.layout.live_show_big_anim_layout, 9);
    layoutIds.put(R.layout.live_show_doodle_anim_layout, 10);
    layoutIds.put(R.layout.liveshow_fans_rank_all, 11);
    layoutIds.put(R.layout.liveshow_fans_rank_all2, 12);
    layoutIds.put(R.layout.liveshow_fans_rank_day_week, 13);
    layoutIds.put(R.layout.liveshow_fans_rank_day_week2, 14);
    layoutIds.put(R.layout.liveshow_fans_rank_list_item, 15);
    layoutIds.put(R.layout.liveshow_podcaster_rank, 16);
    layoutIds.put(R.layout.liveshow_podcaster_rank_list, 17);
    layoutIds.put(R.layout.liveshow_podcaster_rank_top3, 18);
    layoutIds.put(R.layout.liveshow_rank_regulation_layout, 19);
    layoutIds.put(R.layout.podcaster_card_view, 20);
    // Index 21 starts a range in which most layouts have bindings built from a View array: 21 to
    // 27, 29, 30, 32, 37, 38 and 40. Those indices appear in both switches. Indices 28, 31, 33 to
    // 36 and 39 in this range take a single View only.
    layoutIds.put(R.layout.view_ad_icon, 21);
    layoutIds.put(R.layout.view_card, 22);
    layoutIds.put(R.layout.view_club_house_barrage_item, 23);
    layoutIds.put(R.layout.view_drop_box_claim, 24);
    layoutIds.put(R.layout.view_drop_box_claim_result, 25);
    layoutIds.put(R.layout.view_drop_box_claim_result_detail, 26);
    layoutIds.put(R.layout.view_drop_box_icon, 27);
    layoutIds.put(R.layout.view_emotion_list, 28);
    layoutIds.put(R.layout.view_enter, 29);
    layoutIds.put(R.layout.view_gift_brief, 30);
    layoutIds.put(R.layout.view_gift_floating, 31);
    layoutIds.put(R.layout.view_liveshow_headline_entry, 32);
    layoutIds.put(R.layout.view_pod_host_in, 33);
    layoutIds.put(R.layout.view_pod_pk, 34);
    layoutIds.put(R.layout.view_pod_pk_score, 35);
    layoutIds.put(R.layout.view_pod_pk_win, 36);
    layoutIds.put(R.layout.view_reward_package, 37);
    layoutIds.put(R.layout.zhibo_enter_view, 38);
    layoutIds.put(R.layout.zhibo_fast_word_list_item, 39);
    layoutIds.put(R.layout.zhibo_fast_word_view_layout, 40);
    layoutIds.put(R.layout.zhibo_fragment_report, 41);
    layoutIds.put(R.layout.zhibo_general_view, 42);
    layoutIds.put(R.layout.zhibo_item_online_noble, 43);
    layoutIds.put(R.layout.zhibo_item_report, 44);
    layoutIds.put(R.layout.zhibo_online_noble_view, 45);
    layoutIds.put(R.layout.zhibo_refresh_footer, 46);
    layoutIds.put(R.layout.zhibo_view_load_more, 47);
  }

  /**
   * Returns a new list on every call, in a fixed order: the androidx base-adapters mapper first,
   * then the fm.qingting.lib.ui mapper. Neither is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added. If another dependent module's mapper is
    // added, raise the capacity to keep the sizing exact.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new fm.qingting.lib.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a layout with a single root view. Example: layoutId
   * R.layout.view_pod_pk gives index 34; if the view's tag is "layout/view_pod_pk_0" the result is
   * a new PodPkBinding. An unknown layout id returns null, a known one with a null tag throws
   * RuntimeException, and a known one with any other tag throws IllegalArgumentException. Nothing
   * is returned for a known layout unless the tag matches.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown layout ids come back as 0, skip the whole block and fall through to the final return
    // null. The view is never touched in that case, so a null view only fails for known layouts,
    // at getTag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table. The null check runs
      // before the switch, so a missing tag gives the generic "view must have a tag" message
      // rather than the per-layout message.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with a single exact string, return on a
      // match, otherwise throw with the layout name and the received tag. No case falls through to
      // the next one. equals is called on the string constant, so a tag of any type, such as an
      // Integer, simply fails the match.
      switch(localizedLayoutId) {
        case  1: {
          // The expected tag is the layout's resource name with a "layout/" prefix and a "_0"
          // suffix. For index 1 only "layout/fragment_accessory_0" is accepted; a tag ending in
          // "_1", for example, throws.
          if ("layout/fragment_accessory_0".equals(tag)) {
            return new LiveRoomBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accessory is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_accessory_list_0".equals(tag)) {
            return new AccessoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accessory_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_accessory_head_layout_0".equals(tag)) {
            return new SimpleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_accessory_head_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_accessory_layout_0".equals(tag)) {
            return new AccessoryItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_accessory_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_drop_box_claim_0".equals(tag)) {
            return new DropBoxItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_drop_box_claim is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_drop_box_claim_detail_0".equals(tag)) {
            return new DropBoxItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_drop_box_claim_detail is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_emotion_0".equals(tag)) {
            return new EmotionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emotion is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_reward_package_0".equals(tag)) {
            return new UserCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_package is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/live_show_big_anim_layout_0".equals(tag)) {
            return new BigAnimBarrageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_show_big_anim_layout is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/live_show_doodle_anim_layout_0".equals(tag)) {
            return new LiveShowBigAnimBarrageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_show_doodle_anim_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/liveshow_fans_rank_all_0".equals(tag)) {
            return new RankFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_fans_rank_all is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/liveshow_fans_rank_all2_0".equals(tag)) {
            return new RankRegulationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_fans_rank_all2 is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/liveshow_fans_rank_day_week_0".equals(tag)) {
            return new RankRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_fans_rank_day_week is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/liveshow_fans_rank_day_week2_0".equals(tag)) {
            return new LiveshowFansRankDayWeek2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_fans_rank_day_week2 is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/liveshow_fans_rank_list_item_0".equals(tag)) {
            return new LiveshowFansRankListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_fans_rank_list_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/liveshow_podcaster_rank_0".equals(tag)) {
            return new LiveshowRankBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_podcaster_rank is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/liveshow_podcaster_rank_list_0".equals(tag)) {
            return new PodcasterRankBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_podcaster_rank_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/liveshow_podcaster_rank_top3_0".equals(tag)) {
            return new CharmRankItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_podcaster_rank_top3 is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/liveshow_rank_regulation_layout_0".equals(tag)) {
            return new RegulationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for liveshow_rank_regulation_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/podcaster_card_view_0".equals(tag)) {
            // This case names the binding class by its fully qualified name,
            // app.binding.PodcasterCardViewBindingImpl, rather than through an import.
            return new app.binding.PodcasterCardViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for podcaster_card_view is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_ad_icon_0".equals(tag)) {
            // For this layout the binding constructor takes a View array, so the single root view
            // is wrapped in a one-element array. The array overload builds the same class from the
            // caller's array. Cases 22 to 27, 29, 30, 32, 37, 38 and 40 follow the same pattern.
            return new ItemMediaBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_ad_icon is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_card_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_card is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_club_house_barrage_item_0".equals(tag)) {
            return new UserInfoBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_club_house_barrage_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_drop_box_claim_0".equals(tag)) {
            return new DropBoxBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_drop_box_claim is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/view_drop_box_claim_result_0".equals(tag)) {
            return new DropBoxItemBinding3(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_drop_box_claim_result is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_drop_box_claim_result_detail_0".equals(tag)) {
            return new DropBoxClaimBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_drop_box_claim_result_detail is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/view_drop_box_icon_0".equals(tag)) {
            return new CoverTextBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_drop_box_icon is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_emotion_list_0".equals(tag)) {
            // Unlike its array-style neighbours, this case passes the view directly. Index 28 has
            // no case in the array overload, so an array request for view_emotion_list returns
            // null.
            return new EmotionIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_emotion_list is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_enter_0".equals(tag)) {
            return new RideItemBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_enter is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_gift_brief_0".equals(tag)) {
            return new PrivilegeListBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_gift_brief is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/view_gift_floating_0".equals(tag)) {
            // Index 31 is another single-view case, so view_gift_floating is absent from the array
            // switch.
            return new RoundCornerCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_gift_floating is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_liveshow_headline_entry_0".equals(tag)) {
            return new HeadlineEntryBinding2(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_liveshow_headline_entry is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/view_pod_host_in_0".equals(tag)) {
            return new PodHostInItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pod_host_in is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/view_pod_pk_0".equals(tag)) {
            return new PodPkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pod_pk is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/view_pod_pk_score_0".equals(tag)) {
            // Indices 33 to 36 all take the plain view. An array request for any of them passes
            // the tag check on views[0], then finds no case and returns null.
            return new ViewPodPkScoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pod_pk_score is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/view_pod_pk_win_0".equals(tag)) {
            return new LiveShowBigAnimBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pod_pk_win is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/view_reward_package_0".equals(tag)) {
            return new PopupListBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_reward_package is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/zhibo_enter_view_0".equals(tag)) {
            return new LiveAnimBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for zhibo_enter_view is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/zhibo_fast_word_list_item_0".equals(tag)) {
            // Index 39, the list item, takes a single view. Index 40, the list view layout that
            // follows, uses the array form.
            return new ZhiboFastWordListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_fast_word_list_item is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/zhibo_fast_word_view_layout_0".equals(tag)) {
            return new CardListBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for zhibo_fast_word_view_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/zhibo_fragment_report_0".equals(tag)) {
            return new TipListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_fragment_report is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/zhibo_general_view_0".equals(tag)) {
            return new ButtonBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_general_view is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/zhibo_item_online_noble_0".equals(tag)) {
            return new NobleHeadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_item_online_noble is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/zhibo_item_report_0".equals(tag)) {
            return new SelectableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_item_report is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/zhibo_online_noble_view_0".equals(tag)) {
            return new NobleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_online_noble_view is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/zhibo_refresh_footer_0".equals(tag)) {
            return new FooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_refresh_footer is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/zhibo_view_load_more_0".equals(tag)) {
            return new FooterBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_view_load_more is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIds, because every case either returns or
    // throws. Returning null rather than throwing signals that this mapper has no binding for the
    // layout.
    return null;
  }

  /**
   * Resolves a binding for a layout inflated into several root views. Only the 13 array-capable
   * indices listed in the switch produce a result. Example: layoutId R.layout.view_card with views
   * {a, b} gives index 22; if a's tag is "layout/view_card_0", MediaItemBinding receives the whole
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so this overload never throws for
    // missing views, even when the layout id is known.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is validated. The rest of the array goes unchecked to the
      // binding constructor, so views[0] must be the tagged root. A null first element throws
      // NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag check runs before this switch. A layout that is in the table but has no case here,
      // such as index 34 view_pod_pk, still throws if views[0] has no tag. With a tag it falls
      // through to null.
      switch(localizedLayoutId) {
        case  21: {
          if ("layout/view_ad_icon_0".equals(tag)) {
            return new ItemMediaBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_ad_icon is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_card_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_card is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_club_house_barrage_item_0".equals(tag)) {
            return new UserInfoBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_club_house_barrage_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_drop_box_claim_0".equals(tag)) {
            return new DropBoxBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_drop_box_claim is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/view_drop_box_claim_result_0".equals(tag)) {
            return new DropBoxItemBinding3(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_drop_box_claim_result is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_drop_box_claim_result_detail_0".equals(tag)) {
            return new DropBoxClaimBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_drop_box_claim_result_detail is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/view_drop_box_icon_0".equals(tag)) {
            return new CoverTextBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_drop_box_icon is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_enter_0".equals(tag)) {
            return new RideItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_enter is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_gift_brief_0".equals(tag)) {
            return new PrivilegeListBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_gift_brief is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_liveshow_headline_entry_0".equals(tag)) {
            return new HeadlineEntryBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_liveshow_headline_entry is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/view_reward_package_0".equals(tag)) {
            return new PopupListBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_reward_package is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/zhibo_enter_view_0".equals(tag)) {
            return new LiveAnimBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for zhibo_enter_view is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/zhibo_fast_word_view_layout_0".equals(tag)) {
            return new CardListBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for zhibo_fast_word_view_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is unknown, or when it is known but has no array case, as with
    // index 28, 31, 33 to 36, 39 or 41 to 47.
    return null;
  }
}
