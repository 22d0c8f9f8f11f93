/*
 * Static setters that each assign one dependency to a field of PkListFragment; they do nothing but
 * assign, so those fields must be reachable from this package.
 */
package podhostin;

import fm.qingting.lib.view.RefreshFooterView;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;
import fm.qingting.live.tool.NetworkMonitor;

public final class ListInjector {
    /**
     * A dagger.Lazy postpones creating the error handler until the fragment first calls get.
     */
    public static void injectErrorHandler(PkListFragment pkListFragment, dagger.Lazy<ErrorHandler> errorHandler) {
        pkListFragment.errorHandler = errorHandler;
    }
    
    /**
     * A Provider lets the fragment ask for a footer view whenever it needs one instead of holding
     * a single reference.
     */
    public static void injectFooterView(PkListFragment pkListFragment, javax.inject.Provider<RefreshFooterView> footerView) {
        pkListFragment.footerView = footerView;
    }
    
    public static void injectNetworkMonitor(PkListFragment pkListFragment, NetworkMonitor networkMonitor) {
        pkListFragment.networkMonitor = networkMonitor;
    }
    
    public static void injectToastMaker(PkListFragment pkListFragment, ToastHelper toastMaker) {
        pkListFragment.toastMaker = toastMaker;
    }
    
    public static void injectUserManager(PkListFragment pkListFragment, UserManager userManager) {
        pkListFragment.userManager = userManager;
    }
    
}
