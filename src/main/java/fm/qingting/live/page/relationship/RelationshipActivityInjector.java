package fm.qingting.live.page.relationship;

/**
 * Implemented by the activity component; casting generatedComponent() to it lets injectIfNeeded
 * fill RelationshipActivity's fields.
 */
public interface RelationshipActivityInjector {
  void injectRelationshipActivity(RelationshipActivity relationshipActivity);
}
