package fm.qingting.live.page.createprogram;

import app.util5.ToastHelper;

import javax.inject.Provider;

final public class CreateProgramInjections {
    /**
     * Stores the provider itself, not a ToastHelper instance.
     */
    public static void setToastMaker(CreateProgramActivity activityImp, Provider<ToastHelper> toastMaker) {
        activityImp.toastMaker = toastMaker;
    }

}
