package fm.qingting.live.page.createprogram;

import app.di.d_2;

import uj.a_2;

final public class CreateProgramViewModelName implements a_2 {
    public static String getViewModelKey() {
        // The key comes from a class name string, not a Class.
        String className = CreateProgramViewModelKey.getViewModelClassName();
        return d_2.d(className);
    }
}
