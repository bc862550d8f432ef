/*
 * Per-thread frame driver for physics animations: getInstance gives each thread one instance, made
 * on first use, so the running list, the delayed start times and the duration scale are shared by
 * every animation on that thread. frameTask steps the animations once per frame, and a finished
 * animation leaves a null slot in callbacks that is only compacted after listDirty is set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runs the frames of the physics animations of one thread (dynamicanimation's AnimationHandler):
 * the running animations, their delayed starts and the animator duration scale.
 */
public final class AnimationScheduler {
    /**
     * A ThreadLocal rather than one static field, so animations started on different threads never
     * share a running list or a scale.
     */
    private static final ThreadLocal<AnimationScheduler> INSTANCE = new ThreadLocal<>();

    /** Running animations; a finished one leaves a null slot until listDirty is handled. */
    public final ArrayList<PhysicsAnimation> callbacks = new ArrayList<>();
    public final TimedCallbackMap delayedStartTimes = new TimedCallbackMap();
    public boolean listDirty;
    public float durationScale = 1.0f;
    /** Holds the duration scale listener while one is registered. */
    public DatabaseHolder durationScaleHolder;
    /** Steps every animation by one frame. */
    public final Runnable frameTask = new ModeRunnable(this, (byte) 1);

    public static AnimationScheduler getInstance() {
        AnimationScheduler scheduler = INSTANCE.get();
        // The first call on a thread creates and stores the instance; every later call on that
        // thread returns that same one.
        if (scheduler == null) {
            scheduler = new AnimationScheduler();
            INSTANCE.set(scheduler);
        }
        return scheduler;
    }
}
