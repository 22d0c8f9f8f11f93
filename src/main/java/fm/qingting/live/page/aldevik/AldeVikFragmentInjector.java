package fm.qingting.live.page.aldevik;

/**
 * BaseAldeVikFragment casts its component to this type on attach.
 */
public interface AldeVikFragmentInjector {
    void injectAldeVikFragment(AldeVikFragment aldeVikFragment);
}
