package app.core;

import app.commentdetail.CommentDetailFragmentInjector;
import app.commentdetail.CommentDialogInjector;
import app.commentdetail.CommentInjector;
import app.commentdetail.CommentListInjector;
import app.commentdetail.ReplyDialogInjector;
import app.commentdetail.ReplyFragmentInjector;
import app.createprogram.label.ViewInjector;
import app.emotion.EmotionInjector;
import app.expansion.ExpansionInjector;
import app.fragment.ContentFragmentInjector;
import app.fragment.DetailFragmentInjector;
import app.fragment.DialogFragmentInjector;
import app.fragment.HeaderFragmentInjector;
import app.fragment.ListFragmentInjector;
import app.fragment.PageFragmentInjector;
import app.fragment.PanelFragmentInjector;
import app.fragment.SheetFragmentInjector;
import app.fragment.TabFragmentInjector;
import app.hilt.HiltComponentInjector;
import app.hilt.HiltInjector;
import app.onlineuser.OnlineUserInjector;
import app.playmusic.PlayMusicInjector;
import app.privacy.PrivacyFragmentInjector;
import app.privacy.PrivacyInjector;
import app.profile.ProfileFragmentInjector;
import app.profile.ProfileSheetInjector;
import app.rank.model.RankModelInjector;
import app.room.useractions.PresenterInjector;
import app.room.useractions.SheetInjector;
import app.streaming.dialog.StreamingDialogInjector;
import app.streaming.dialog.StreamingRecordDialogInjector;
import app.aldevik.ui.AldeVikSheetInjector;
import app.web.WebInjector;

import blurdialog.BlurDialogInjector;

import charm.rank.ui.RankInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import elvinor.ElviNorDialogInjector;
import elvinor.ElviNorInjector;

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
import fm.qingting.live.page.aldevik.AldeVikFragmentInjector;
import fm.qingting.live.page.webview.WebViewFragmentInjector;

import hostin.ui.HostinDialogInjector;
import hostin.ui.HostinInjector;

import nobility.NobilityInjector;

import playlist.PlaylistInjector;

import garbenia.ContentInjectable;
import garbenia.FragmentInjectable;
import garbenia.ListInjectable;
import garbenia.PageInjectable;
import garbenia.SheetContentInjectable;
import garbenia.SheetInjectable;
import garbenia.ViewBindingInjectable;
import garbenia.ViewModelInjectable;

import relationship.RelationshipDialogInjector;
import relationship.RelationshipInjector;
import relationship.RelationshipListInjector;
import relationship.RelationshipSheetInjector;

import ui.dialog.compose.ComposeDialogInjector;

import webdialog.WebDialogInjector;

import logoff.PanelInjector;
import logoff.PlaybackInjector;
import logoff.ProfileInjector;
import logoff.RoomInjector;
import logoff.SettingsInjector;

/**
 * Abstract with no members, it only gathers interfaces; a concrete subclass must implement every
 * abstract method they declare. Several interfaces share a simple name across packages:
 * FragmentInjector in three, DialogInjector in two. Java allows one import per simple name, so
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
    TabFragmentInjector,
    ListFragmentInjector,
    DetailFragmentInjector,
    DialogFragmentInjector,
    SheetFragmentInjector,
    PageFragmentInjector,
    PanelFragmentInjector,
    ContentFragmentInjector,
    HeaderFragmentInjector,
    ConversationSettingFragmentInjector,
    ConversationFragmentInjector,
    RongConversationListFragmentInjector,
    LocalMusicFragmentInjector,
    WebDialogInjector,
    PlaybackInjector,
    RoomInjector,
    SettingsInjector,
    PanelInjector,
    ProfileInjector,
    CommentInjector,
    CommentListInjector,
    CommentDialogInjector,
    CommentDetailFragmentInjector,
    ReplyDialogInjector,
    ReplyFragmentInjector,
    PrivacyInjector,
    PrivacyFragmentInjector,
    ProgramsFragmentInjector,
    ProgramDetailFragmentInjector,
    RecordFragmentComponent,
    RecordSheetComponent,
    RecordDialogComponent,
    RelationshipInjector,
    RelationshipSheetInjector,
    RelationshipDialogInjector,
    RelationshipListInjector,
    HiltInjector,
    HiltComponentInjector,
    SearchFragmentInjector,
    fragment.FragmentInjector,
    StreamingDialogInjector,
    StreamingRecordDialogInjector,
    RankInjector,
    EmotionInjector,
    RankModelInjector,
    ElviNorInjector,
    ElviNorDialogInjector,
    HostinInjector,
    HostinDialogInjector,
    ExpansionInjector,
    ComposeDialogInjector,
    NobilityInjector,
    ProfileFragmentInjector,
    ProfileSheetInjector,
    BlurDialogInjector,
    PlaylistInjector,
    PlayMusicInjector,
    ListInjectable,
    ContentInjectable,
    ViewBindingInjectable,
    ViewModelInjectable,
    PageInjectable,
    FragmentInjectable,
    SheetContentInjectable,
    SheetInjectable,
    OnlineUserInjector,
    PresenterInjector,
    SheetInjector,
    app.room.useractions.DialogInjector,
    WebInjector,
    AldeVikFragmentInjector,
    AldeVikSheetInjector,
    WebViewFragmentInjector
{
}
