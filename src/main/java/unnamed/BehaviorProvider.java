/*
 * Hands out a Behavior to any caller that holds an implementation.
 */
package unnamed;

public interface BehaviorProvider {
   Behavior getBehavior();
}
