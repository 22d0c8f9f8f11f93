package fm.qingting.live.page.aldevik;

/**
 * BaseStreamEndActivity casts its component to this type before injecting.
 */
public interface StreamEndActivityInjector {
    void injectStreamEndActivity(AldeVikActivity streamEndActivity);
}
