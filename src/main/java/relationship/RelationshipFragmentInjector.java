package relationship;

/**
 * Implemented by the fragment component; RelationshipFragmentHiltBase calls it once per page.
 */
public interface RelationshipFragmentInjector {
  void inject(RelationshipRecommendFragment fragment);

  void inject(RelationshipFriendsFragment fragment);

  void inject(RelationshipFollowFragment fragment);

  void inject(RelationshipFansFragment fragment);
}
