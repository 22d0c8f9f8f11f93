/*
 * Builds a ServiceComponent; build() is the only step, with nothing set first.
 */
package inject.builder;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder {
    ServiceComponent build();
}
