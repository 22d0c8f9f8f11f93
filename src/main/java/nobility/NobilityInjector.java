package nobility;

/**
 * The fragment component's injection of the online nobles page.
 */
public interface NobilityInjector {
    void inject(OnlineNobilityFragment fragment);
}
