/*
 * Builds an ActivityComponent once the activity is supplied through the chainable setActivity.
 */
package inject.builder;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentBuilder {
    ActivityComponentBuilder setActivity(Activity activity);

    ActivityComponent build();
}
