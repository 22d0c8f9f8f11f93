/*
 * Declares the Dagger component tree that Hilt's runtime takes builders from: the root SingletonC
 * is reached through builder(), and each child is reached through its parent's Builders module.
 * Creation runs down one chain. SingletonC creates ActivityRetainedC, which creates ActivityC and
 * ViewModelC side by side; ActivityC creates FragmentC and ViewC, and FragmentC creates
 * ViewWithFragmentC. A child sees every binding of its ancestors, so a binding in AppModule is
 * injectable in any fragment, but nothing flows upward. Each view model area adds a key module to
 * ActivityRetainedC and its view model module to ViewModelC, so the two lists grow together.
 */
package app.core;

import app.device2.CoroutineModule;
import app.device2.DatabaseModule;
import app.device2.NetworkModule;
import app.commentdetail.MessageFragmentInjector;
import app.privacy.PrivacyViewModelKeyModule;
import app.privacy.PrivacyViewModelModule;
import app.sns.SnsModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;

import fm.qingting.live.page.album.AlbumViewModelKeyModule;
import fm.qingting.live.page.album.AlbumViewModelModule;
import fm.qingting.live.page.home.HomeViewModelKeyModule;
import fm.qingting.live.page.home.HomeViewModelModule;
import fm.qingting.live.page.identity.IdentityViewModelKeyModule;
import fm.qingting.live.page.identity.IdentityViewModelModule;
import fm.qingting.live.page.im.ImViewModelKeyModule;
import fm.qingting.live.page.im.ImViewModelModule;
import fm.qingting.live.page.login.AccountPatternModule;
import fm.qingting.live.page.login.AccountViewModelKeyModule;
import fm.qingting.live.page.login.AccountViewModelModule;
import fm.qingting.live.page.logoff.LogoffViewModelKeyModule;
import fm.qingting.live.page.logoff.LogoffViewModelModule;
import fm.qingting.live.page.messagecenter.MessageCenterViewModelKeyModule;
import fm.qingting.live.page.messagecenter.MessageCenterViewModelModule;
import fm.qingting.live.page.record.RecordViewModelKeyModule;
import fm.qingting.live.page.record.RecordViewModelModule;
import fm.qingting.live.page.streaming.StreamingViewModelKeyModule;
import fm.qingting.live.page.streaming.StreamingViewModelModule;

import javax.inject.Singleton;

import relationship.RelationshipFragmentInjector;

/**
 * The component graph in Hilt's shape, one component a scope, each on the class in this package
 * that gathers its entry points and injectors (BaseListFragment the singleton component,
 * BaseService the activity-retained one, BaseActivity the activity one, BaseViewHolder the
 * fragment one, BaseView the view one, BaseDialogFragment the view-with-fragment one,
 * BaseFragment the view-model one). Dagger's processor writes the implementation.
 */
public final class HiltComponents {
    /**
     * Only a holder for the nested types; it is never instantiated.
     */
    private HiltComponents() {}

    /** What HiltApplicationBase builds its singleton component from. */
    public static DaggerHiltComponents_SingletonC.Builder builder() {
        // Dagger names the generated class after the nesting path, so renaming HiltComponents or
        // SingletonC renames this type too. Any listed module that has no no-argument constructor
        // must be handed to the builder before build().
        return DaggerHiltComponents_SingletonC.builder();
    }

    @Singleton
    @Component(modules = {
            ApplicationContextModule.class,
            AppModule.class,
            NetworkModule.class,
            CoroutineModule.class,
            DatabaseModule.class,
            AccountPatternModule.class,
            HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
            SingletonCBuilders.class
    })
    public abstract static class SingletonC extends BaseListFragment {
    }

    /**
     * Listing ActivityRetainedC here makes its Builder injectable in the singleton graph; without
     * this module the root could never create a retained component.
     */
    @Module(subcomponents = ActivityRetainedC.class)
    interface SingletonCBuilders {
        /**
         * Dagger writes the body: a request for the generic ActivityRetainedComponentBuilder is
         * answered with the concrete ActivityRetainedC.Builder named by the parameter.
         */
        @Binds
        ActivityRetainedComponentBuilder retainedComponentBuilder(ActivityRetainedC.Builder builder);
    }

    /**
     * Bindings scoped here are cached once per retained component instance, which outlasts the
     * ActivityC instances created under it.
     */
    @ActivityRetainedScoped
    @Subcomponent(modules = {
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            HiltWrapper_ActivitySavedStateHandleModule.class,
            AccountViewModelKeyModule.class,
            IdentityViewModelKeyModule.class,
            StreamingViewModelKeyModule.class,
            PrivacyViewModelKeyModule.class,
            MessageCenterViewModelKeyModule.class,
            AlbumViewModelKeyModule.class,
            LogoffViewModelKeyModule.class,
            HomeViewModelKeyModule.class,
            RecordViewModelKeyModule.class,
            ImViewModelKeyModule.class,
            ActivityRetainedCBuilders.class
    })
    public abstract static class ActivityRetainedC extends BaseService {
        // Declares no methods of its own; every builder method is inherited from the Hilt
        // interface and implemented by Dagger.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * ActivityC and ViewModelC are siblings, so a view model cannot inject an activity-scoped
     * binding and an activity cannot inject a view-model-scoped one.
     */
    @Module(subcomponents = {ActivityC.class, ViewModelC.class})
    interface ActivityRetainedCBuilders {
        @Binds
        ActivityComponentBuilder activityComponentBuilder(ActivityC.Builder builder);

        @Binds
        ViewModelComponentBuilder viewModelComponentBuilder(ViewModelC.Builder builder);
    }

    /**
     * Bindings from SnsModule and ActivityModule reach this activity and its fragments and views,
     * but not view models.
     */
    @ActivityScoped
    @Subcomponent(modules = {
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            SnsModule.class,
            ActivityModule.class,
            ActivityCBuilders.class
    })
    public abstract static class ActivityC extends BaseActivity {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    @Module(subcomponents = {FragmentC.class, ViewC.class})
    interface ActivityCBuilders {
        @Binds
        FragmentComponentBuilder fragmentComponentBuilder(FragmentC.Builder builder);

        @Binds
        ViewComponentBuilder viewComponentBuilder(ViewC.Builder builder);
    }

    /**
     * Extending the two injector interfaces makes their inject methods entry points of this
     * component, so members injection for those fragments is generated here with fragment-scoped
     * bindings in reach.
     */
    @FragmentScoped
    @Subcomponent(modules = FragmentCBuilders.class)
    public abstract static class FragmentC extends BaseViewHolder
            implements MessageFragmentInjector, RelationshipFragmentInjector {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * ViewWithFragmentC hangs under FragmentC rather than ActivityC, so views built through it can
     * also use fragment-scoped bindings.
     */
    @Module(subcomponents = ViewWithFragmentC.class)
    interface FragmentCBuilders {
        @Binds
        ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder(ViewWithFragmentC.Builder builder);
    }

    /**
     * No modules: views built through this component get only what ActivityC and its ancestors
     * bind.
     */
    @ViewScoped
    @Subcomponent
    public abstract static class ViewC extends BaseView {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    @ViewScoped
    @Subcomponent
    public abstract static class ViewWithFragmentC extends BaseDialogFragment {
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    @ViewModelScoped
    @Subcomponent(modules = {
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            AccountViewModelModule.class,
            IdentityViewModelModule.class,
            StreamingViewModelModule.class,
            PrivacyViewModelModule.class,
            MessageCenterViewModelModule.class,
            AlbumViewModelModule.class,
            LogoffViewModelModule.class,
            HomeViewModelModule.class,
            RecordViewModelModule.class,
            ImViewModelModule.class
    })
    public abstract static class ViewModelC extends BaseFragment {
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }
}
