/*
 * Stores the given Navigator directly in RelationshipActivity's mActivityNavigator field, so that
 * field must be visible within this package.
 */
package fm.qingting.live.page.relationship;

import app.navigation.Navigator;

public final class RelationshipActivityFieldInjector {
  public static void setRelationshipDependency(RelationshipActivity instance,
      Navigator relationshipDependency) {
    instance.mActivityNavigator = relationshipDependency;
  }
}
