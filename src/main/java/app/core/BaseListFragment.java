package app.core;

import app.device2.AppComponent;

/**
 * Has no members; it only gathers the listed interfaces, including AppInjectable.
 */
public abstract class BaseListFragment implements
    ca.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.b_3,
    ha.a_2,
    AppInjectable,
    AppComponent
{
}
