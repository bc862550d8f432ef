/*
 * Base for callable references that store a receiver, owning class, name and signature.
 * getContainer builds the declaring container from owner on each call, choosing a package or class
 * container by topLevel.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KDeclarationContainer;

public abstract class CallableReference implements KCallable, Serializable {
    public final Object receiver;

    /**
     * Transient, so it is not serialized and is null again after deserialization.
     */
    public transient KCallable reflected;

    public final Class owner;
    public final String name;
    public final String signature;

    public final boolean topLevel;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    /**
     * By default the reference reports itself as its reflected callable.
     */
    public KCallable computeReflected() {
        return this;
    }

    public final KDeclarationContainer getContainer() {
        // Top-level references get a package container with an empty module name; all others get a
        // class container for owner.
        if (topLevel) {
            return new PackageReference(owner, "");
        }
        else {
            return ReflectionFactoryHolder.createKotlinClass(owner);
        }
    }
}
