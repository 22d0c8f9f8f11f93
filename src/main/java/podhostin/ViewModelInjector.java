/*
 * Static setters that each copy one dependency into a field of PodHostInListFragment, only
 * assigning, so those fields must be accessible from this package.
 */
package podhostin;

import fm.qingting.lib.view.RefreshFooterView;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import fm.qingting.live.tool.NetworkMonitor;

public final class ViewModelInjector {
    /**
     * Held as a dagger.Lazy, the error handler is built only when the fragment first calls get.
     */
    public static void injectErrorHandler(PodHostInListFragment fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }
    
    /**
     * The Provider lets the fragment obtain a footer view on demand rather than keeping one fixed
     * instance.
     */
    public static void injectFooterView(PodHostInListFragment fragment, javax.inject.Provider<RefreshFooterView> footerView) {
        fragment.footerView = footerView;
    }
    
    public static void injectNetworkMonitor(PodHostInListFragment fragment, NetworkMonitor networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }
    
    public static void injectToastMaker(PodHostInListFragment fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
    
}
