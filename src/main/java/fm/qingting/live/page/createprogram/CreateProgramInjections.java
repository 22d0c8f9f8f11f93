package fm.qingting.live.page.createprogram;

import app.util5.ToastHelper;

import dagger.Lazy;

final public class CreateProgramInjections {
    /**
     * Stores the y9.a_2 wrapper itself, not a ToastHelper instance.
     */
    public static void setRepository(CreateProgramActivity activityImp, Lazy<ToastHelper> toastMaker) {
        activityImp.toastMaker = toastMaker;
    }

}
