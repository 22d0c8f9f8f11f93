package app.hilt;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class AdminFragmentFields {
    /**
     * Parameter names differ from the fields: host sets mErrorHandler, and eventSource sets
     * toastMaker.
     */
    public static void setHost(RoomManageAdminFragment fragment,
                               ErrorHandler host) {
        fragment.mErrorHandler = host;
    }

    public static void setEventSource(RoomManageAdminFragment fragment,
                                      ToastHelper eventSource) {
        fragment.toastMaker = eventSource;
    }
}
