/*
 * Runnable that sends a fixed code, chosen by kind, to an IntConsumer. Kind 0 sends 1, kind 1
 * sends 3, kind 2 sends 2, and any other kind sends 4.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class ResultRunnable implements Runnable {
    public final byte kind;
    public final IntConsumer consumer;

    public ResultRunnable(IntConsumer errorSink, byte b) {
        this.kind = b;
        this.consumer = errorSink;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        IntConsumer errorSink = this.consumer;
        switch (b) {
            case 0:
                errorSink.accept(1);
                return;
            case 1:
                errorSink.accept(3);
                return;
            case 2:
                errorSink.accept(2);
                return;
            default:
                errorSink.accept(4);
                return;
        }
    }
}
