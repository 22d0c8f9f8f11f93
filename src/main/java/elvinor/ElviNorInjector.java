package elvinor;

/**
 * The fragment component's injection of the fans rank page of the online user list.
 */
public interface ElviNorInjector {
    void inject(ElviNorFragment2 fragment);
}
