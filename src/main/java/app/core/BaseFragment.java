/*
 * Pairs Hilt's view-model component with its view-model factories entry point and declares no
 * members.
 */
package app.core;

public abstract class BaseFragment implements
    dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent
{
}
