package fm.qingting.live.ui.views.equalizer;

/**
 * One bar of EqualizerView: its top offset (position) moves towards a target in at most
 * {@code levels} equal steps, one per step() call.
 */
class EqualizerBar {
    private final int levels;
    private float position;
    private float target;
    private float stepSize;
    private boolean running;

    EqualizerBar(int levels, float position) {
        this.levels = Math.max(1, levels);
        this.position = position;
        this.target = position;
    }

    void setRunning(boolean running) {
        this.running = running;
    }

    boolean isRunning() {
        return running;
    }

    void setTarget(float target) {
        this.target = target;
        stepSize = (target - position) / levels;
    }

    void setPosition(float position) {
        this.position = position;
    }

    float getPosition() {
        return position;
    }

    boolean isFinished() {
        return position == target;
    }

    void step() {
        if (Math.abs(target - position) <= Math.abs(stepSize)) {
            position = target;
        } else {
            position += stepSize;
        }
    }
}
