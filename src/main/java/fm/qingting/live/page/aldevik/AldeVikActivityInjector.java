package fm.qingting.live.page.aldevik;

/**
 * BaseAldeVikActivity casts its component to this type before injecting.
 */
public interface AldeVikActivityInjector {
    void injectAldeVikActivity(AldeVikActivity aldeVikActivity);
}
