package app.core;

import app.commentdetail.MessageFragmentInjector;
import app.createprogram.label.ViewInjector;
import app.emotion.EmotionInjector;
import app.fragment.ContentFragmentInjector;
import app.hilt.AdminFragmentInjector;
import app.hilt.BlacklistFragmentInjector;
import app.onlineuser.OnlineUserInjector;
import app.playmusic.PlayMusicInjector;
import app.privacy.PrivacyFragmentInjector;
import app.privacy.PrivacyInjector;
import app.rank.model.RankModelInjector;
import app.room.useractions.PresenterInjector;
import app.room.useractions.SheetInjector;
import app.streaming.dialog.StreamingDialogInjector;


import charm.rank.ui.RankInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import roomfansrank.RoomFansRankDialogInjector;
import roomfansrank.RoomFansRankInjector;

import fm.qingting.live.page.album.CreateAlbumFragmentInjector;
import fm.qingting.live.page.forecast.ForecastFragmentInjector;
import fm.qingting.live.page.im.ConversationFragmentInjector;
import fm.qingting.live.page.im.ConversationSettingFragmentInjector;
import fm.qingting.live.page.im.RongConversationListFragmentInjector;
import fm.qingting.live.page.localmusic.LocalMusicFragmentInjector;
import fm.qingting.live.page.program.ProgramDetailFragmentInjector;
import fm.qingting.live.page.program.ProgramsFragmentInjector;
import fm.qingting.live.page.record.RecordDialogComponent;
import fm.qingting.live.page.record.RecordFragmentComponent;
import fm.qingting.live.page.record.RecordSheetComponent;
import fm.qingting.live.page.search.SearchFragmentInjector;
import fm.qingting.live.page.aldevik.StreamEndFragmentInjector;
import fm.qingting.live.page.webview.WebViewFragmentInjector;

import hostin.ui.HostinDialogInjector;
import hostin.ui.HostinInjector;

import nobility.NobilityInjector;

import playlist.PlaylistInjector;

import podhostin.ContentInjectable;
import podhostin.FragmentInjectable;
import podhostin.ListInjectable;
import podhostin.PageInjectable;
import podhostin.SheetContentInjectable;
import podhostin.SheetInjectable;
import podhostin.PodHostInDialogInjectable;
import podhostin.ViewModelInjectable;

import relationship.RelationshipFragmentInjector;

import ui.dialog.compose.ComposeDialogInjector;


import logoff.PanelInjector;
import logoff.PlaybackInjector;
import logoff.ProfileInjector;
import logoff.RoomInjector;
import logoff.SettingsInjector;

/**
 * Abstract with no members, it only gathers interfaces; a concrete subclass must implement every
 * abstract method they declare. Several interfaces share a simple name across packages:
 * FragmentInjector and DialogInjector in two. Java allows one import per simple name, so
 * these are written fully qualified. A new interface whose simple name matches an imported one
 * must be written the same way. If two listed interfaces declare the same method with incompatible
 * return types, this class no longer compiles. Adding or removing one changes the contract for
 * every subclass.
 */
public abstract class BaseViewHolder implements
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent,

    //inject
    CreateAlbumFragmentInjector,
    ViewInjector,
    app.createprogram.label.ActivityInjector,
    app.createprogram.label.FragmentInjector,
    ForecastFragmentInjector,
    guild.quit.FragmentInjector,
    guild.quit.DialogInjector,
    guild.quit.BottomSheetInjector,
    ContentFragmentInjector,
    ConversationSettingFragmentInjector,
    ConversationFragmentInjector,
    RongConversationListFragmentInjector,
    LocalMusicFragmentInjector,
    PlaybackInjector,
    RoomInjector,
    SettingsInjector,
    PanelInjector,
    ProfileInjector,
    MessageFragmentInjector,
    PrivacyInjector,
    PrivacyFragmentInjector,
    ProgramsFragmentInjector,
    ProgramDetailFragmentInjector,
    RecordFragmentComponent,
    RecordSheetComponent,
    RecordDialogComponent,
    RelationshipFragmentInjector,
    AdminFragmentInjector,
    BlacklistFragmentInjector,
    SearchFragmentInjector,
    app.identity.IdentityFragmentComponent,
    app.identity.IdentityFormFragmentComponent,
    app.identity.OrgSupplementFragmentComponent,
    app.identity.OrgVerifyFragmentComponent,
    app.identity.PersonCardVerifyFragmentComponent,
    app.identity.PersonSubjoinInfoFragmentComponent,
    app.identity.PersonSupplementFragmentComponent,
    app.identity.PersonVerifyEntryFragmentComponent,
    app.identity.PersonVerifyFragmentComponent,
    StreamingDialogInjector,
    RankInjector,
    EmotionInjector,
    RankModelInjector,
    RoomFansRankInjector,
    RoomFansRankDialogInjector,
    HostinInjector,
    HostinDialogInjector,
    ComposeDialogInjector,
    NobilityInjector,
    PlaylistInjector,
    PlayMusicInjector,
    ListInjectable,
    ContentInjectable,
    PodHostInDialogInjectable,
    ViewModelInjectable,
    PageInjectable,
    FragmentInjectable,
    SheetContentInjectable,
    SheetInjectable,
    OnlineUserInjector,
    PresenterInjector,
    SheetInjector,
    app.room.useractions.DialogInjector,
    StreamEndFragmentInjector,
    WebViewFragmentInjector
{
}
