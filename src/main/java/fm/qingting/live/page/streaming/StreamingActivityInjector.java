/*
 * Cast target that lets BaseStreamingActivity's component inject StreamingActivity's fields.
 */
package fm.qingting.live.page.streaming;

public interface StreamingActivityInjector {
    void injectStreamingActivity(StreamingActivity streamingActivity);
}
