/*
 * Registers eight view models with Hilt's view-model factory: recording, program creation and
 * label editing, the program list, the forecast and the local music picker. Each provider in the
 * view-model component builds a new instance from its dependencies and maps it under its class.
 * RecordViewModelKeyModule lists the same eight classes in the activity-retained component. A
 * class must have the same key in both lists.
 */
package fm.qingting.live.page.record

import android.app.Application
import android.content.Context
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ConfigApi
import api2.PodcasterApi
import app.api2.ApiService
import app.audio.draft.AudioDraftDao
import app.music.LocalMusicStore
import app.upload3.Uploader
import app.util5.SharedPreferencesManager
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey
import fm.qingting.live.db.AppDataBase
import fm.qingting.live.page.createprogram.CreateProgramViewModel
import fm.qingting.live.page.createprogram.EditLabelViewModel
import fm.qingting.live.page.forecast.ForecastViewModel
import fm.qingting.live.page.localmusic.LocalMusicViewModel
import fm.qingting.live.page.program.ProgramsViewModel
import fm.qingting.live.tool.HeadsetStateManager

/**
 * The view models of recording, program creation, the program list, the forecast and the local
 * music picker, keyed by class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object RecordViewModelModule {
    /**
     * RecordViewModel and RecordPlayViewModel take the application context through Hilt's
     * qualifier, while RecordCropViewModel below takes the Application itself.
     */
    @Provides @IntoMap @LazyClassKey(RecordViewModel::class) @HiltViewModelMap
    fun provideRecord(@ApplicationContext context: Context): ViewModel = RecordViewModel(context)

    /**
     * The play and crop view models get the headset state manager, as the local music picker does.
     */
    @Provides @IntoMap @LazyClassKey(RecordPlayViewModel::class) @HiltViewModelMap
    fun provideRecordPlay(@ApplicationContext context: Context, headsetStateManager: HeadsetStateManager): ViewModel =
        RecordPlayViewModel(context, headsetStateManager)

    @Provides @IntoMap @LazyClassKey(RecordCropViewModel::class) @HiltViewModelMap
    fun provideRecordCrop(app: Application, headsetStateManager: HeadsetStateManager): ViewModel =
        RecordCropViewModel(app, headsetStateManager)

    /**
     * Program creation is the only view model here given the whole database, along with the
     * uploader and the user manager.
     */
    @Provides @IntoMap @LazyClassKey(CreateProgramViewModel::class) @HiltViewModelMap
    fun provideCreateProgram(api: PodcasterApi, database: AppDataBase, uploader: Uploader, userManager: UserManager): ViewModel =
        CreateProgramViewModel(api, database, uploader, userManager)

    @Provides @IntoMap @LazyClassKey(EditLabelViewModel::class) @HiltViewModelMap
    fun provideEditLabel(api: PodcasterApi): ViewModel = EditLabelViewModel(api)

    /**
     * The program list gets the draft DAO rather than the database.
     */
    @Provides @IntoMap @LazyClassKey(ProgramsViewModel::class) @HiltViewModelMap
    fun providePrograms(app: Application, dao: AudioDraftDao, userManager: UserManager, api: PodcasterApi): ViewModel =
        ProgramsViewModel(app, dao, userManager, api)

    /**
     * ForecastViewModel is the only one given a SavedStateHandle, which the view-model component
     * supplies. It also uses ApiService rather than PodcasterApi.
     */
    @Provides @IntoMap @LazyClassKey(ForecastViewModel::class) @HiltViewModelMap
    fun provideForecast(
        app: Application, savedStateHandle: SavedStateHandle, api: ApiService, userManager: UserManager, uploader: Uploader
    ): ViewModel = ForecastViewModel(app, savedStateHandle, api, userManager, uploader)

    /** The music folders the picker is given are paths under the external storage root (given with its trailing "/"). */
    @Provides @IntoMap @LazyClassKey(LocalMusicViewModel::class) @HiltViewModelMap
    fun provideLocalMusic(
        app: Application, downloadService: ConfigApi, headsetStateManager: HeadsetStateManager,
        localMusicStore: LocalMusicStore, preferences: SharedPreferencesManager
    ): ViewModel = LocalMusicViewModel(
        app, Environment.getExternalStorageDirectory().absolutePath + "/", downloadService, headsetStateManager,
        localMusicStore, preferences
    )
}

/**
 * The key set of RecordViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object RecordViewModelKeyModule {
    /**
     * Each entry's value is always true; only its class key tells the factory that it may build
     * that class.
     */
    @Provides @IntoMap @LazyClassKey(RecordViewModel::class) @HiltViewModelMap.KeySet
    fun recordKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RecordPlayViewModel::class) @HiltViewModelMap.KeySet
    fun recordPlayKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RecordCropViewModel::class) @HiltViewModelMap.KeySet
    fun recordCropKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(CreateProgramViewModel::class) @HiltViewModelMap.KeySet
    fun createProgramKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(EditLabelViewModel::class) @HiltViewModelMap.KeySet
    fun editLabelKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(ProgramsViewModel::class) @HiltViewModelMap.KeySet
    fun programsKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(ForecastViewModel::class) @HiltViewModelMap.KeySet
    fun forecastKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(LocalMusicViewModel::class) @HiltViewModelMap.KeySet
    fun localMusicKey(): Boolean = true
}
