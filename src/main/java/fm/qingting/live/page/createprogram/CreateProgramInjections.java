package fm.qingting.live.page.createprogram;

import app.util5.ToastHelper;

import y9.a_2;

final public class CreateProgramInjections {
    /**
     * Stores the y9.a_2 wrapper itself, not a ToastHelper instance.
     */
    public static void setRepository(CreateProgramActivity activityImp, a_2<ToastHelper> toastMaker) {
        activityImp.toastMaker = toastMaker;
    }

}
