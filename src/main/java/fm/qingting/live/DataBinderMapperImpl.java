/*
 * Maps a layout resource id and its inflated root view to a data-binding object. Both
 * getDataBinder overloads first turn the id into a layout name through layoutName, which gives
 * null for ids that are not layouts or not in BINDINGS. checkTag then verifies the root's tag, and
 * create builds the binding by reflection. The class name comes from the static bindingNames map
 * filled from BINDINGS, and each layout's matching public constructor is looked up once and cached
 * in the per-instance constructors map under the instance lock.
 */
package fm.qingting.live;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves the app's layouts to their binding classes. A layout is known by its resource name, and
 * the root view inflated from it must carry the tag "layout/NAME_0" before its binding is built.
 * The layouts of the library modules (fm.qingting.lib.zhibo, fm.qingting.lib.ui) are left to their
 * own mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each layout and the binding class built for it. The binding classes come into the build part
   * by part, so they are named here and loaded when their layout is first bound; a layout whose
   * binding is not in the build yet fails with a message naming both.
   */
  private static final String[][] BINDINGS = {
      {"action_item", "app.databinding.TextItemBinding"},
      {"activity_local_music", "app.databinding.LocalMusicItemBinding"},
      {"activity_programs", "app.databinding.PagerBindingImpl"},
      {"activity_relationship", "app.databinding.TabPagerLayoutBinding"},
      {"activity_streaming", "app.databinding.StreamingRoomBinding2"},
      {"activity_web_view", "app.databinding.FrameContainerBinding2"},
      {"area_code", "app.databinding.AreaCodeBinding2"},
      {"audience_dialog", "app.databinding.AudienceInfoBinding"},
      {"audio_effect", "app.databinding.AudioEffectBindingImpl"},
      {"audio_player", "app.databinding.SeekBarBinding"},
      {"barrage_empty", "app.databinding.SingleViewBinding2"},
      {"barrage_item", "app.databinding.UserAvatarBinding"},
      {"bind_phone", "app.databinding.BindPhoneBinding2"},
      {"blur_recycler", "app.databinding.BlurListBinding"},
      {"bottom_bar", "app.databinding.BottomBarBinding2"},
      {"card_info", "app.databinding.CardInfoBindingImpl"},
      {"chat_message_card", "app.databinding.StreamingUserCardBinding"},
      {"chat_message_emotion", "app.databinding.StreamingAvatarBinding2"},
      {"chat_message_normal", "app.databinding.StreamingUserBinding"},
      {"chat_message_text", "app.databinding.StreamingTitleBinding2"},
      {"check_box_scroll", "app.databinding.LogoffDialogBinding"},
      {"classify_item_simple", "app.databinding.ItemCardBindingImpl"},
      {"classify_view_placeholder", "app.databinding.ClickableTextBinding"},
      {"comment_child", "app.databinding.MessageCenterCommentBinding"},
      {"compose", "app.databinding.ComposeHostBinding"},
      {"container", "app.databinding.FrameBinding"},
      {"container_2", "app.databinding.FrameLayoutBindingImpl2"},
      {"conversation_setting", "app.databinding.ConversationSettingBinding2"},
      {"conversation_setting_3", "app.databinding.ConversationSettingBindingImpl"},
      {"create_album", "app.databinding.CreateAlbumFragmentBinding"},
      {"create_program", "app.databinding.CreateProgramBinding4"},
      {"create_program_base", "app.databinding.CreateProgramBinding2"},
      {"dialog_block_duration", "app.databinding.ClickableItemBinding"},
      {"dialog_host_in", "app.databinding.HostInBinding2"},
      {"dialog_pop_userinfo", "app.databinding.AudienceInfoBinding2"},
      {"dialog_share", "app.databinding.ActivityBindingA"},
      {"dialog_two_text", "app.databinding.TwoTextBindingImpl"},
      {"drop_pop_window", "app.databinding.RecyclerListBinding2"},
      {"edit_label", "app.databinding.ActivityBindingF"},
      {"edit_profile", "app.databinding.EditProfileBinding3"},
      {"edit_title", "app.databinding.ActivityBindingB"},
      {"emotion", "app.databinding.EmotionPanelBinding"},
      {"empty_layout", "app.databinding.RelativeLayoutBinding"},
      {"fan_club_fragment", "app.databinding.FanClubTopBinding"},
      {"fan_club_info_item_layout", "app.databinding.RankItemBinding"},
      {"fan_club_top", "app.databinding.UserRankItemBinding"},
      {"fans_rank_item2", "app.databinding.PaymentSummaryBinding"},
      {"forecast", "app.databinding.ForecastFragmentBinding"},
      {"fragment_programs", "app.databinding.ProgramListBinding"},
      {"fragment_streaming_end", "app.databinding.StreamEndBinding4"},
      {"frame", "app.databinding.FrameBindingImpl"},
      {"frame_base", "app.databinding.FrameContainerBinding2"},
      {"frame_container", "app.databinding.FrameItemBinding"},
      {"frame_layout", "app.databinding.FrameLayoutBindingImpl"},
      {"frame_layout_3", "app.databinding.FrameBinding3"},
      {"frame_text", "app.databinding.BlockChatItemBinding"},
      {"framed_container", "app.databinding.FrameLayoutAltBindingImpl"},
      {"gneerac_layout_hero_one", "app.databinding.AvatarItemBinding"},
      {"guild", "app.databinding.GuildListBinding"},
      {"guild_invite_item", "app.databinding.GuildCardBinding2"},
      {"guild_proration_item", "app.databinding.GuildCardBinding"},
      {"guild_quit", "app.databinding.GuildQuitBinding2"},
      {"guild_quit_history", "app.databinding.GuildQuitHistoryBindingImpl"},
      {"guild_quit_histrory_item", "app.databinding.GuildItemBinding"},
      {"host_info", "app.databinding.RoomInfoBinding"},
      {"identity2", "app.databinding.IdentityFragmentBinding"},
      {"identity_image_item", "app.databinding.IdentityItemBindingImpl"},
      {"identity_input", "app.databinding.IdentityItemBinding2"},
      {"identity_page", "app.databinding.IdentityInfoBinding"},
      {"image_linear", "app.databinding.TitleBinding4"},
      {"input_field", "app.databinding.SearchBarBinding"},
      {"item_area", "app.databinding.AreaCodeItemBinding"},
      {"item_area_header", "app.databinding.AreaCodeItemBinding2"},
      {"item_audio_draft", "app.databinding.ProgramItemBinding2"},
      {"item_audio_effect", "app.databinding.FollowButtonBinding"},
      {"item_bottom_bar", "app.databinding.QtLottieBindingImpl"},
      {"item_drop_pop", "app.databinding.ImageTextBinding"},
      {"item_host_in_live", "app.databinding.HostInAvatarBinding"},
      {"item_hostin", "app.databinding.UserItemBinding"},
      {"item_live_level", "app.databinding.RewardRankBinding"},
      {"item_privacy_info", "app.databinding.LinkCardBinding"},
      {"item_program", "app.databinding.ProgramItemBinding"},
      {"item_row", "app.databinding.StreamingStatsBinding"},
      {"item_user", "app.databinding.AvatarNameItemBinding"},
      {"item_user_info", "app.databinding.TitleBinding3"},
      {"item_user_profile2", "app.databinding.UserInfoItemBinding"},
      {"keyword_item", "app.databinding.CreateProgramKeywordBinding"},
      {"label_item", "app.databinding.LabelItemBinding"},
      {"list_dialog_garbenia", "app.databinding.PodHostInBinding3"},
      {"list_item_2", "app.databinding.StatusItemBinding"},
      {"list_item_garbenia", "app.databinding.UserCardBinding"},
      {"list_item_garbenia_invitation", "app.databinding.RoomCardBinding"},
      {"list_recycler", "app.databinding.ListBinding"},
      {"liveshow_prank_top3", "app.databinding.liveshow.LiveShowRankTop3ItemBinding"},
      {"local_music_item", "app.databinding.LocalMusicItemBinding3"},
      {"local_music_page", "app.databinding.LocalMusicPageBindingImpl"},
      {"login", "app.databinding.LoginBinding2"},
      {"logoff_org_verify", "app.databinding.LogoffVerifyBindingImpl"},
      {"logoff_suc", "app.databinding.LogoffSuccessBinding"},
      {"logoff_verify", "app.databinding.LogoffVerifyBinding3"},
      {"lottie_web", "app.databinding.LoadingWebBinding"},
      {"lottie_web_view", "app.databinding.LottieWebViewBinding2"},
      {"message_center", "app.databinding.MessageCenterBinding2"},
      {"message_center_assistant", "app.databinding.MessageCenterAssistantBinding2"},
      {"message_center_base", "app.databinding.MessageCenterBindingImpl"},
      {"message_center_collect", "app.databinding.MessageCenterCollectBinding2"},
      {"message_compose", "app.databinding.MessageComposeBinding2"},
      {"message_conversation_item", "app.databinding.AvatarItemBinding2"},
      {"message_detail", "app.databinding.CommentDetailFragmentBinding"},
      {"message_item", "app.databinding.MessageCardBinding"},
      {"message_post_item", "app.databinding.FeedItemBinding"},
      {"message_section_item", "app.databinding.CountBinding"},
      {"message_status_item", "app.databinding.ItemStreamTrackBinding"},
      {"modify_password", "app.databinding.ModifyPasswordFormBinding"},
      {"nerve_layout_hero_four", "app.databinding.GuildAvatarBinding"},
      {"nickname", "app.databinding.LiveCountBindingImpl"},
      {"nobility_online_item", "app.databinding.liveshow.NobilityItemBinding"},
      {"online_nobility", "app.databinding.OnlineNobilityBindingImpl"},
      {"online_user_item", "app.databinding.UserAvatarBinding2"},
      {"online_user_list", "app.databinding.OnlineUserListBinding2"},
      {"online_user_refresh_list", "app.databinding.OnlineUserListBinding4"},
      {"org_supplement", "app.databinding.OrgSupplementBinding2"},
      {"org_verify", "app.databinding.OrgVerifyBindingImpl"},
      {"pager", "app.databinding.ViewPagerBinding3"},
      {"person_subjoin_info", "app.databinding.PersonVerifyBinding8"},
      {"person_supplement", "app.databinding.PersonSupplementBinding2"},
      {"person_verify", "app.databinding.PersonVerifyBinding2"},
      {"person_verify_2", "app.databinding.PersonVerifyPageBindingImpl"},
      {"person_verify_3", "app.databinding.PersonVerifyBinding6"},
      {"pk_banner_view", "app.databinding.BannerBinding"},
      {"pk_connect_hint", "app.databinding.CoverBinding"},
      {"pk_end", "app.databinding.SingleViewBinding2"},
      {"pk_list", "app.databinding.PkListBinding2"},
      {"pk_rank", "app.databinding.PkRankBinding2"},
      {"pk_win", "app.databinding.PkWinBinding2"},
      {"plain", "app.databinding.FrameLayoutHolderBindingImpl"},
      {"placeholder_util", "app.databinding.SingleViewBinding2"},
      {"play_music", "app.databinding.PlayMusicBinding2"},
      {"play_music_controls", "app.databinding.PlayMusicControlsBinding"},
      {"play_music_item", "app.databinding.GuildMemberItemBinding"},
      {"playlist_editor", "app.databinding.ToggleItemBinding"},
      {"pod_host_in_list", "app.databinding.PodHostInListBindingImpl"},
      {"pod_host_search", "app.databinding.PodHostInSearchBinding"},
      {"pod_hostin", "app.databinding.ActivityBindingE"},
      {"podhost_in", "app.databinding.PodHostInBindingImpl"},
      {"privacy_collect_fragment", "app.databinding.AccountInfoBinding"},
      {"privacy_collect_page", "app.databinding.PrivacyCollectBinding2"},
      {"profile_swipe", "app.databinding.ActivityBindingD"},
      {"programs", "app.databinding.ProgramListBinding2"},
      {"progress_status", "app.databinding.MediaPreviewBinding"},
      {"qt_card_list", "app.databinding.CardViewBinding"},
      {"record", "app.databinding.RecordFragmentBinding"},
      {"record_crop", "app.databinding.RecordCropBinding2"},
      {"record_play", "app.databinding.RecordPlayBinding2"},
      {"recycler", "app.databinding.RecyclerListBinding3"},
      {"recycler_base", "app.databinding.RecyclerBindingImpl"},
      {"recycler_list", "app.databinding.DividerRecyclerBinding"},
      {"refresh_footer", "app.binding.FooterBinding"},
      {"refresh_list", "app.databinding.RefreshListBinding2"},
      {"register", "app.databinding.RegisterBinding"},
      {"relationship_item", "app.databinding.RelationItemBinding"},
      {"reply_dialog", "app.databinding.ReplyPopupBinding"},
      {"reset_password", "app.databinding.ResetPasswordBinding2"},
      {"room_manage_admin", "app.databinding.RoomManageAdminBinding2"},
      {"room_manage_blacklist", "app.databinding.RoomManageBlacklistChildBindingImpl"},
      {"room_manage_container", "app.databinding.ContainerBindingImpl"},
      {"root_layout", "app.databinding.ConstraintItemBinding"},
      {"row_speaker", "app.databinding.ContainerLayoutBinding"},
      {"scroll_detail", "app.databinding.ProfileDetailBinding"},
      {"simple_recycler", "app.databinding.LoadingListBinding"},
      {"small_anim_combo_reward_item", "app.databinding.StreamingComboBinding"},
      {"small_anim_join_room_item", "app.databinding.LinearTextBinding2"},
      {"small_anim_notice_item", "app.databinding.HeaderItemBinding"},
      {"small_anim_reward_item", "app.databinding.ListItemCardBinding"},
      {"sns_bind", "app.databinding.SnsBindListBinding"},
      {"sns_bind_item", "app.databinding.UserInfoBinding3"},
      {"state_empty", "app.databinding.SingleViewBinding"},
      {"state_error", "app.databinding.TwoTextBinding3"},
      {"state_loading", "app.databinding.LottieOverlayBinding"},
      {"streaming_card", "app.databinding.PodcasterCardBinding"},
      {"streaming_end", "app.databinding.StreamEndBinding2"},
      {"tab_page", "app.databinding.TabPageBindingImpl"},
      {"tab_pager", "app.databinding.TabPagerItemBinding"},
      {"text_linear", "app.databinding.NoticeItemBinding"},
      {"text_stats", "app.databinding.OptionItemBinding"},
      {"title_bar_string", "app.databinding.TitleBarFormBinding"},
      {"title_only", "app.databinding.ToolbarBindingImpl"},
      {"title_text", "app.databinding.HintBinding"},
      {"toggle_item", "app.databinding.ActivityBindingC"},
      {"two_text_center_layout", "app.databinding.TitleContentBinding"},
      {"two_text_image", "app.databinding.PushAuthBinding"},
      {"user_info", "app.databinding.UserInfoBinding2"},
      {"view_audio_list_empty", "app.databinding.LabelTextBinding"},
      {"view_logoff_verify_title", "app.databinding.SplitTextBinding"},
      {"view_pager", "app.databinding.ViewPagerBinding2"},
      {"view_streaming_charm_rank", "app.databinding.CharmRankBindingImpl"},
      {"view_streaming_fans_rank_layout", "app.databinding.RoomFansRankBindingImpl"},
      {"view_streaming_room", "app.databinding.StreamingControlBinding"},
      {"view_title_bar", "app.databinding.TitleBarBinding6"},
      {"web_loading", "app.databinding.LoadingPageBinding"},
      {"web_view", "app.databinding.ProgramIntroBinding"},
  };

  /**
   * Filled from BINDINGS once when the class loads. With n entries, the initial capacity 2n is
   * rounded up to a power of two, and at the default 0.75 load factor its threshold is at least
   * 1.5n, so filling it never causes a rehash.
   */
  private static final Map<String, String> bindingNames = new HashMap<String, String>(BINDINGS.length * 2);

  static {
    // Static initialisers run in textual order, so BINDINGS is already set here. A layout name
    // listed twice would keep its last class, because put replaces the earlier value.
    for (String[] entry : BINDINGS) {
      bindingNames.put(entry[0], entry[1]);
    }
  }

  /** Constructors already looked up, by layout name. */
  private final Map<String, Constructor<?>> constructors = new HashMap<String, Constructor<?>>();

  /**
   * Hands back one further mapper for the framework to consult, and the list is sized for exactly
   * that entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on each call and nothing is kept here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A null result means this mapper does not bind the id. A listed layout whose root tag is
   * missing or wrong throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    String layout = layoutName(view.getResources(), layoutId);
    if (layout == null) {
      return null;
    }
    // The tag is checked before any reflection, so a wrong view fails even when its binding class
    // is absent from the build.
    checkTag(layout, view.getTag());
    // The view is passed both alone and as a one-element array, so create can feed either
    // constructor shape, and a merge-root binding then receives {view}.
    return create(layout, bindingComponent, view, new View[]{view});
  }

  /**
   * Only views[0] supplies the Resources and the tag that is checked, and the other views are
   * passed on unchecked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty views return null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    String layout = layoutName(views[0].getResources(), layoutId);
    if (layout == null) {
      return null;
    }
    checkTag(layout, views[0].getTag());
    // With one view, that view is also offered as the single root. With several, the single root
    // is null: three views for a binding whose constructor takes (component, View) give null from
    // create, while a (component, View[]) constructor receives all three.
    return create(layout, bindingComponent, views.length == 1 ? views[0] : null, views);
  }

  /** The name of the layout when this mapper binds it, else null. */
  private static String layoutName(Resources resources, int layoutId) {
    String name;
    try {
      // Checking the type first stops an id of another resource kind from matching a listed name,
      // such as a drawable that is also named frame.
      if (!"layout".equals(resources.getResourceTypeName(layoutId))) {
        return null;
      }
      name = resources.getResourceEntryName(layoutId);
    } catch (Resources.NotFoundException e) {
      // An id these Resources do not know makes either lookup throw NotFoundException, which ends
      // here as null, the same as an unlisted layout.
      return null;
    }
    // The name comes back only when it is listed, so create and constructor can rely on
    // bindingNames.get never yielding null.
    return bindingNames.containsKey(name) ? name : null;
  }

  /** Only the root tag of this very layout is accepted; a view of any other layout throws. */
  private static void checkTag(String layout, Object tag) {
    // A missing tag throws a plain RuntimeException, while a wrong tag throws
    // IllegalArgumentException naming the layout and the tag received.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For layout pk_list the tag must equal "layout/pk_list_0", and "layout/pk_list_1" or another
    // layout's tag throws. Calling equals on the built String also means a tag that is not a
    // String never matches.
    if (!("layout/" + layout + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
    }
  }

  /**
   * Builds the binding through its (component, View) constructor, or through its (component,
   * View[]) constructor when the layout's root is a merge tag. Several roots for a single-root
   * binding give null.
   */
  private ViewDataBinding create(String layout, DataBindingComponent bindingComponent, View view, View[] views) {
    // Throws IllegalStateException before anything is built when the class is not in the build or
    // has no matching constructor.
    Constructor<?> constructor = constructor(layout);
    // Index 1 always exists, because constructor only returns two-parameter constructors whose
    // second type is View or View[]. That type alone decides which root is passed.
    Object root = constructor.getParameterTypes()[1] == View[].class ? views : view;
    // root is null only on the several-views path with a single-View constructor, and the caller
    // then gets null, not an exception.
    if (root == null) {
      return null;
    }
    try {
      // root has the static type Object, so the varargs call passes it as one second argument, and
      // a View[] root is not spread into separate arguments.
      return (ViewDataBinding) constructor.newInstance(bindingComponent, root);
    } catch (InvocationTargetException e) {
      // An exception thrown inside the binding's constructor arrives wrapped. Unchecked causes are
      // rethrown as they are, keeping their type and stack, and only checked causes are wrapped
      // with the layout name.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new IllegalStateException("Cannot create the binding of " + layout, cause);
    } catch (ReflectiveOperationException e) {
      // This covers InstantiationException and IllegalAccessException. It must stay after the
      // InvocationTargetException catch, because Java rejects catching a subclass after its
      // superclass.
      throw new IllegalStateException("Cannot create the binding of " + layout, e);
    }
  }

  /**
   * Synchronized on the instance because the constructors HashMap is not thread-safe and both
   * getDataBinder overloads reach it. Failures are not cached, so a missing class is looked up and
   * reported again on every call for that layout.
   */
  private synchronized Constructor<?> constructor(String layout) {
    // A hit skips reflection entirely, so each layout's constructor is resolved at most once per
    // mapper instance.
    Constructor<?> constructor = constructors.get(layout);
    if (constructor != null) {
      return constructor;
    }
    // Never null here, since layoutName lets only listed names through.
    String className = bindingNames.get(layout);
    Class<?> bindingClass;
    try {
      // Class.forName also initialises the binding class when it is first loaded.
      bindingClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("The binding " + className + " of layout " + layout + " is not in the build", e);
    }
    // getConstructors lists only public constructors. The first one taking (a DataBindingComponent
    // or a supertype of it, then View or View[]) is cached and returned.
    for (Constructor<?> candidate : bindingClass.getConstructors()) {
      Class<?>[] types = candidate.getParameterTypes();
      // isAssignableFrom is called on the parameter type, so a first parameter declared as
      // DataBindingComponent or a supertype such as Object passes, but a subtype of
      // DataBindingComponent does not.
      if (types.length == 2 && types[0].isAssignableFrom(DataBindingComponent.class)
          && (types[1] == View.class || types[1] == View[].class)) {
        constructors.put(layout, candidate);
        return candidate;
      }
    }
    // Reached when no public constructor matches, for example when the only one takes just a View.
    throw new IllegalStateException(className + " has no binding constructor for layout " + layout);
  }
}
