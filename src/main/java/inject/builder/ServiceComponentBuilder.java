package inject.builder;

import inject.component.ServiceComponent;

/**
 * Takes no inputs; build alone produces the ServiceComponent.
 */
public interface ServiceComponentBuilder {
    ServiceComponent build();
}
