package fm.qingting.live.page.forecast;

import app.di.d_2;

import uj.a_2;

final public class ForecastViewModelName implements a_2 {
    public static String getViewModelKey() {
        // The key comes from a class name string, not a Class.
        String className = ForecastViewModelKey.getViewModelClassName();
        return d_2.d(className);
    }
}
