/*
 * Joins Hilt's view component marker with QtWebViewInjector and adds no members.
 */
package app.core;

import fm.qingting.live.view.QtWebViewInjector;

public abstract class BaseView implements
    dagger.hilt.android.components.ViewComponent,
    dagger.hilt.internal.GeneratedComponent,
    QtWebViewInjector
{
}
