/*
 * Static setters that write the deviceId string, a toast helper and the user manager straight into
 * DevActivity fields. Nothing is validated, so null or empty values are stored as given.
 */
package fm.qingting.live.page.dev;

import app.util5.ToastHelper;
import app.util5.UserManager;

final public class DevInjections {
    public static void setDeviceId(DevActivity activityImp, String deviceId) {
        activityImp.deviceId = deviceId;
    }
    public static void setToastMaker(DevActivity activityImp, ToastHelper toastMaker) {
        activityImp.toastMaker = toastMaker;
    }

    public static void setUserManager(DevActivity activityImp, UserManager userManager) {
        activityImp.userManager = userManager;
    }
}
