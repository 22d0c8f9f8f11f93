/*
 * Builds a ViewModelComponent once a SavedStateHandle is passed to the chainable
 * setViewModelStoreOwner.
 */
package inject.builder;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setViewModelStoreOwner(SavedStateHandle owner);

    ViewModelComponent build();
}
