package charm.rank.ui;

/**
 * The fragment component's injection of the charm rank dialog.
 */
public interface RankInjector {
    void inject(CharmRankDialog dialog);
}
