/*
 * Gathers, under one abstract type, the Hilt activity-level contracts and the injector interfaces
 * imported from the fm.qingting.live aop and page packages. The Hilt part is the activity
 * component marker, the entry point through which Hilt obtains default view-model factories, the
 * builder entry points for the fragment and view child components, and the generated-component
 * marker. The class itself has no fields or methods, so all behaviour comes from what a concrete
 * subclass implements.
 */
package app.core;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import fm.qingting.live.aop.PermissionRequestActivityInjector;
import fm.qingting.live.page.album.CreateAlbumActivityInjector;
import fm.qingting.live.page.areacode.AreaCodeInjector;
import fm.qingting.live.page.bindphone.BindPhoneInjector;
import fm.qingting.live.page.createprogram.CreateProgramInjector;
import fm.qingting.live.page.dev.DevInjector;
import fm.qingting.live.page.forecast.ForecastInjector;
import fm.qingting.live.page.guild.GuildActivityInjector;
import fm.qingting.live.page.home.HomeActivityInjector;
import fm.qingting.live.page.identity.IdentityActivityInjector;
import fm.qingting.live.page.identity.SupplementActivityInjector;
import fm.qingting.live.page.im.ConversationActivityInjector;
import fm.qingting.live.page.im.ConversationListActivityInjector;
import fm.qingting.live.page.im.ConversationSettingActivityInjector;
import fm.qingting.live.page.law.LawActivityInjector;
import fm.qingting.live.page.localmusic.LocalMusicActivityInjector;
import fm.qingting.live.page.login.LoginActivityInjector;
import fm.qingting.live.page.logoff.LogoffActivityInjector;
import fm.qingting.live.page.messagecenter.MessageCenterActivityInjector;
import fm.qingting.live.page.privacy.PrivacyCollectActivityInjector;
import fm.qingting.live.page.profile.EditProfileActivityInjector;
import fm.qingting.live.page.program.ProgramsActivityInjector;
import fm.qingting.live.page.record.RecordActivityComponent;
import fm.qingting.live.page.register.RegisterActivityComponent;
import fm.qingting.live.page.relationship.RelationshipActivityInjector;
import fm.qingting.live.page.resetpwd.ModifyPasswordActivityInjector;
import fm.qingting.live.page.resetpwd.ResetPasswordActivityInjector;
import fm.qingting.live.page.roommanage.RoomManageActivityInjector;
import fm.qingting.live.page.search.SearchActivityInjector;
import fm.qingting.live.page.setting.SettingActivityInjector;
import fm.qingting.live.page.snsbind.SnsBindActivityInjector;
import fm.qingting.live.page.splash.SplashActivityInjector;
import fm.qingting.live.page.streaming.StreamingActivityInjector;
import fm.qingting.live.page.aldevik.StreamEndActivityInjector;
import fm.qingting.live.page.userinfo.UserInfoActivityInjector;
import fm.qingting.live.page.webview.WebViewActivityInjector;

/**
 * A concrete subclass must implement the abstract methods of every interface listed here at once,
 * so adding an interface to the list obliges each subclass to supply its methods.
 * RecordActivityComponent and RegisterActivityComponent are named as components rather than
 * injectors, but they sit in the same list and carry the same obligation. Every simple name here
 * is imported only once, so none needs a qualified name. A new interface whose simple name clashes
 * with an existing import must be written fully qualified. If two listed interfaces declare the
 * same method with incompatible return types, the class stops compiling.
 */
public abstract class BaseActivity implements
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,

        //inject
        PermissionRequestActivityInjector,
        CreateAlbumActivityInjector,
        AreaCodeInjector,
        BindPhoneInjector,
        CreateProgramInjector,
        DevInjector,
        ForecastInjector,
        GuildActivityInjector,
        HomeActivityInjector,
        IdentityActivityInjector,
        SupplementActivityInjector,
        ConversationActivityInjector,
        ConversationListActivityInjector,
        ConversationSettingActivityInjector,
        LawActivityInjector,
        LocalMusicActivityInjector,
        LoginActivityInjector,
        LogoffActivityInjector,
        MessageCenterActivityInjector,
        PrivacyCollectActivityInjector,
        EditProfileActivityInjector,
        ProgramsActivityInjector,
        RecordActivityComponent,
        RegisterActivityComponent,
        RelationshipActivityInjector,
        ModifyPasswordActivityInjector,
        ResetPasswordActivityInjector,
        RoomManageActivityInjector,
        SearchActivityInjector,
        SettingActivityInjector,
        SnsBindActivityInjector,
        SplashActivityInjector,
        StreamingActivityInjector,
        StreamEndActivityInjector,
        UserInfoActivityInjector,
        WebViewActivityInjector
{
}
