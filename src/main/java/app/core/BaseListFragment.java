/*
 * Merges Hilt's fragment context-fix and activity-retained builder entry points with AppInjectable
 * and AppComponent, so implementers must also supply inject(LiveApplication).
 */
package app.core;

import app.device2.AppComponent;

public abstract class BaseListFragment implements
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent,
    AppInjectable,
    AppComponent
{
}
