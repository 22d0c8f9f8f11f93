package app.rank.model;

/**
 * The fragment component's injection of the fan club page.
 */
public interface RankModelInjector {
    void inject(FanClubFragment fragment);
}
