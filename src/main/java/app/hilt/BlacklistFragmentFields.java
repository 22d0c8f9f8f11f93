/*
 * Static setters that write injected values straight into a RoomManageBlacklistFragment's fields:
 * a footer view provider, an error handler and a toast helper, each call overwriting the field.
 */
package app.hilt;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import fm.qingting.lib.view.RefreshFooterView;

public final class BlacklistFragmentFields {
    /**
     * Stores the Provider itself rather than a view, leaving it to the fragment when to obtain
     * footer views from it.
     */
    public static void setFooterView(RoomManageBlacklistFragment fragment,
                                     javax.inject.Provider<RefreshFooterView> footerView) {
        fragment.footerView = footerView;
    }

    public static void setErrorHandler(RoomManageBlacklistFragment fragment,
                                       ErrorHandler errorHandler) {
        fragment.mErrorHandler = errorHandler;
    }

    public static void setToastMaker(RoomManageBlacklistFragment fragment,
                                     ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
}
