/*
 * A Provider whose kind byte picks what invoke builds. Kind 0 gives a new Registration already
 * registered with the host owner's registry; any other kind gives a BackHandlerRegistry wrapping a
 * ModeRunnable for the component.
 */
package unnamed;

public final class ServiceSupplier implements Provider {
    public final byte kind;
    public final ComponentHost component;

    public ServiceSupplier(ComponentHost component, byte kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        ComponentHost component = this.component;
        switch (kind) {
            default: {
                return new BackHandlerRegistry(new ModeRunnable(component, (byte)5));
            }
            case 0: {
                Registration registration = new Registration();
                // Registration happens before the object is returned, so callers receive it
                // already in the registry.
                component.getHost().getOwner().registry.register(registration);
                return registration;
            }
        }
    }
}
