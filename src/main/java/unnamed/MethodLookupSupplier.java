/*
 * Zero-argument function whose result depends on the mode byte given at construction. It may
 * return a random int, a reflective lookup of SQLiteDatabase internals, a fixed Unit or Boolean,
 * or throw IllegalStateException for any other mode. The reflective modes swallow every Throwable
 * and return null when lookup fails, so callers must handle a null Method. Mode 2 builds on the
 * method from DatabaseReflection.getThreadSessionMethod and searches its return type for a
 * four-argument beginTransaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

public final class MethodLookupSupplier implements Function0 {
    public final byte mode;

    public MethodLookupSupplier(Object owner, byte mode) {
        this.mode = mode;
    }

    public MethodLookupSupplier(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        Method method = null;
        switch (this.mode) {
            case 0: {
                Random defaultRandom = Random.Default;
                // nextInt(2147418112) yields 0 to 2147418111, so the sum lies from 65536 up to
                // exactly Integer.MAX_VALUE without overflow.
                return Random.Default.nextInt(2147418112) + 65536;
            }
            case 1:
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // Made accessible so the hidden method can be invoked later; a failure here
                    // also leaves null.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                }
                return method;
            case 2:
                try {
                    Method threadSessionMethod = (Method) DatabaseReflection.getThreadSessionMethod.getValue();
                    if (threadSessionMethod != null) {
                        Class returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable e) {
                }
                return method;
            case 3:
            case 4:
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }
}
