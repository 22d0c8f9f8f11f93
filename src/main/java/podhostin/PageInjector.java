/*
 * Static setters that copy dependencies into package-visible fields of PodHostTabsFragment.
 * PodHostTabsFragment is the type that PageInjectable's inject takes, and HiltBindingFragment
 * injects through that interface on attach. Each method writes one field, so the calls can run in
 * any order.
 */
package podhostin;

import fm.qingting.lib.view.RefreshFooterView;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

public final class PageInjector {
    /**
     * Setters assign PodHostTabsFragment fields directly, with no checks.
     */
    public static void injectErrorHandler(PodHostTabsFragment fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        // The Lazy wrapper defers getting the ErrorHandler until the fragment calls get().
        fragment.errorHandler = errorHandler;
    }
    
    /**
     * A FooterView wrapper is stored in the field named eventTracker.
     */
    public static void injectEventTracker(PodHostTabsFragment fragment, javax.inject.Provider<RefreshFooterView> eventTracker) {
        fragment.eventTracker = eventTracker;
    }
    
    public static void injectToastMaker(PodHostTabsFragment fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
    
    public static void injectUserManager(PodHostTabsFragment fragment, UserManager userManager) {
        fragment.userManager = userManager;
    }
    
}
