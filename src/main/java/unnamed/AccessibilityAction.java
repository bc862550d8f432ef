/*
 * Immutable: the constructor sets all three fields, and getId reads back the id.
 */
package unnamed;

/**
 * An accessibility action that a view performs itself (AccessibilityActionCompat): its id, the
 * command that runs it, and the class of the command's arguments, if any.
 */
public final class AccessibilityAction {
    public final int id;
    public final ViewDismisser command;
    public final Class argumentClass;

    public AccessibilityAction(int id, ViewDismisser command, Class argumentClass) {
        this.id = id;
        this.command = command;
        this.argumentClass = argumentClass;
    }

    public final int getId() {
        return id;
    }
}
