/*
 * Static setters that assign SupplementActivity's error handler and user manager fields directly,
 * with no wrapping or checks, so a null argument is stored as is.
 */
package fm.qingting.live.page.identity;

import app.util5.ErrorHandler;
import app.util5.UserManager;

public final class SupplementActivityMembers {

    public static void injectErrorHandler(SupplementActivity instance,
                                                  ErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }

    public static void injectUserManager(SupplementActivity instance,
                                             UserManager userManager) {
        instance.mUserManager = userManager;
    }
}
