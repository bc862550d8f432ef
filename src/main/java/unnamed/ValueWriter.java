package unnamed;

/**
 * Hands a transition to one of its listeners (androidx's Transition.TransitionNotification).
 */
public interface ValueWriter {
    void writeValue(JsonWriter2 listener, WriteValue transition);
}
