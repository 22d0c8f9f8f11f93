/*
 * Static setters that inject an error handler and a toast helper into a RoomManageAdminFragment by
 * writing its fields directly, each call overwriting whatever was there.
 */
package app.hilt;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class AdminFragmentFields {
    public static void setErrorHandler(RoomManageAdminFragment fragment,
                                       ErrorHandler errorHandler) {
        fragment.mErrorHandler = errorHandler;
    }

    public static void setToastMaker(RoomManageAdminFragment fragment,
                                     ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
}
