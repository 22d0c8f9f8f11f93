/*
 * Builds a FragmentComponent once the fragment is supplied through the chainable setFragment.
 */
package inject.builder;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder {
    FragmentComponentBuilder setFragment(Fragment fragment);

    FragmentComponent build();
}
