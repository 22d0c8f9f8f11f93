package fm.qingting.live.page.areacode;

import app.di.d_2;

import uj.a_2;

final public class AreaCodeViewModelName implements a_2 {
    /**
     * The key comes from a class name string, not a Class.
     */
    public static String getViewModelKey() {
        String className = AreaCodeViewModelKey.getViewModelClassName();
        return d_2.d(className);
    }
}
