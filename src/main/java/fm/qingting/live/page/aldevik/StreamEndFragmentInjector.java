package fm.qingting.live.page.aldevik;

/**
 * BaseStreamEndFragment casts its component to this type on attach.
 */
public interface StreamEndFragmentInjector {
    void injectStreamEndFragment(StreamEndFragment streamEndFragment);
}
