/*
 * Exposes the BindPhoneViewModel name via a raw Provider. get() and the static method return the
 * same literal, so the not-null check always passes.
 */
package fm.qingting.live.page.bindphone;

import dagger.internal.Preconditions;

import javax.inject.Provider;

final public class BindPhoneViewModelName implements Provider {
    public static String getViewModelKey() {
        String className = BindPhoneViewModelKey.getViewModelClassName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
