/*
 * Two-argument function reference that forwards to PathDataParser.collectInto. It passes the
 * receiver as a FlowSource, the first argument as a ValueMapper and the second as a Delegate.
 */
package unnamed;

public final class QueryFunction extends ReferenceFunction implements ContextOperation {
    public final byte kind;

    public QueryFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValueMapper collector = (ValueMapper) obj;
        Delegate delegate = (Delegate) obj2;
        // Every kind value, 0 or otherwise, makes the same call.
        switch (this.kind) {
            case 0:
                return PathDataParser.collectInto((FlowSource) this.receiver, collector, delegate);
            default:
                return PathDataParser.collectInto((FlowSource) this.receiver, collector, delegate);
        }
    }
}
