package app.core;

import fm.qingting.live.view.QtWebViewInjector;

/**
 * Has no members; it only gathers the three listed interfaces.
 */
public abstract class BaseView implements
    ba.d_2,
    ha.a_2,
    QtWebViewInjector
{
}
