package inject.builder;

import androidx.lifecycle.l0_2;

import inject.component.ViewModelComponent;

/**
 * Builder for ViewModelComponent; the owner is passed as an l0_2 before build.
 */
public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setViewModelStoreOwner(l0_2 owner);

    ViewModelComponent build();
}
