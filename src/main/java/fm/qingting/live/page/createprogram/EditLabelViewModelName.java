/*
 * Supplies the EditLabelViewModel name string through a raw Provider. get() delegates to the
 * static method, whose null check always passes.
 */
package fm.qingting.live.page.createprogram;

import dagger.internal.Preconditions;

import javax.inject.Provider;

final public class EditLabelViewModelName implements Provider {
    public static String getViewModelKey() {
        String className = EditLabelViewModelKey.getViewModelClassName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
