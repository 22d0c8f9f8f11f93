/*
 * Builds a ViewComponent once the view is passed to the chainable setView.
 */
package inject.builder;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;

public interface ViewComponentBuilder {
    ViewComponentBuilder setView(View view);

    ViewComponent build();
}
