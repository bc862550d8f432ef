package unnamed;

/**
 * The controller of a fragment container's running special effects (fragment animations and
 * transitions), as TaskRunnable2's operation task is given it.
 */
public abstract class EffectsController {
}
