/*
 * Builds a ViewWithFragmentComponent once the view is passed to the chainable setView.
 */
package inject.builder;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

public interface ViewWithFragmentComponentBuilder {
    ViewWithFragmentComponentBuilder setView(View view);

    ViewWithFragmentComponent build();
}
