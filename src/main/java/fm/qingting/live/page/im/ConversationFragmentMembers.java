/*
 * Static setters filling ConversationReportFragment's error handler and toast fields; the
 * ToastHelper is kept as a Lazy, so it is not built until first get().
 */
package fm.qingting.live.page.im;

import dagger.Lazy;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class ConversationFragmentMembers {

    public static void injectErrorHandler(ConversationReportFragment instance,
                                                            ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectToastMaker(ConversationReportFragment instance,
                                                          Lazy<ToastHelper> toastMaker) {
        instance.toastMaker = toastMaker;
    }
}
