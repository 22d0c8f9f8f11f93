package fm.qingting.live.page.bindphone;

import app.di.d_2;

import uj.a_2;

final public class BindPhoneViewModelName implements a_2 {
    /**
     * The key comes from a class name string, not a Class.
     */
    public static String getViewModelKey() {
        String className = BindPhoneViewModelKey.getViewModelClassName();
        return d_2.d(className);
    }
}
