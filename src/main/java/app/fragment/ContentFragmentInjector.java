package app.fragment;

import fragment.ContentFragment;

public interface ContentFragmentInjector {
    /**
     * The fragment component is cast to this type to inject the sound-effect panel.
     */
    void injectContentFragment(ContentFragment fragment);
}
