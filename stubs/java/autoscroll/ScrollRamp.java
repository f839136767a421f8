// Library internal (AutoScrollHelper's ClampedScroller), kept only so app/tasks/DispatchRunnable.java compiles; no behaviour.
package autoscroll;

public final class ScrollRamp {
    public long startTime, stopTime, deltaTime;
    public float stopValue, scrollScale;
    public int rampDownDuration;

    public float valueAt(long time) {
        return 0;
    }
}
