package app.hilt;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import fm.qingting.lib.view.RefreshFooterView;

public final class BlacklistFragmentFields {
    /**
     * Stores the provider itself in footerView, not a FooterView value.
     */
    public static void setListProvider(RoomManageBlacklistFragment fragment,
                                       javax.inject.Provider<RefreshFooterView> listProvider) {
        fragment.footerView = listProvider;
    }

    /**
     * Parameter names differ from the fields: host sets mErrorHandler, and eventSource sets
     * toastMaker.
     */
    public static void setHost(RoomManageBlacklistFragment fragment,
                               ErrorHandler host) {
        fragment.mErrorHandler = host;
    }

    public static void setEventSource(RoomManageBlacklistFragment fragment,
                                      ToastHelper eventSource) {
        fragment.toastMaker = eventSource;
    }
}
