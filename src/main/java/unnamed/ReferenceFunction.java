/*
 * A callable reference that also records its arity and its raw flags.
 */
package unnamed;

/**
 * A reference to a function or property, bound to receiver if that is not null (Kotlin's
 * FunctionReferenceImpl). Bit 0 of flags marks a top-level owner.
 */
public abstract class ReferenceFunction extends CallableReference {
    public final int arity;
    public final int flags;

    public ReferenceFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 decides top-level: flags 1 and 3 pass true, while 0 and 2 pass false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags;
    }
}
