/*
 * Static setter that writes an ErrorHandler straight into an AreaCodeActivity field, with no null
 * check.
 */
package fm.qingting.live.page.areacode;

import app.util5.ErrorHandler;

final public class AreaCodeInjections {
    public static void setErrorHandler(AreaCodeActivity activityImp, ErrorHandler errorHandler) {
        activityImp.mErrorHandler = errorHandler;
    }
}
