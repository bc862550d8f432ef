package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/**
 * Runs one of two jobs on the next frame: kind 0 runs a frame task, any other kind schedules a
 * delayed task.
 */
public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final byte kind;
    public final Object payload;

    public FrameCallbackTask(Runnable work) {
        this.kind = 0;
        this.payload = work;
    }

    /**
     * The initializer argument is not kept; only the context is stored.
     */
    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 1;
        this.payload = context;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0: {
                ((Runnable) payload).run();
                return;
            }
            default: {
                Context context = (Context) payload;
                // From API 28 an async handler is used, so the posted task is not held back by
                // sync barriers.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // Run the follow-up task 5 to 6 seconds later on the main looper.
                int delay = 5000 + random.nextInt(1000);
                ComponentTask startupTask = new ComponentTask(context, (byte) 2);
                handler.postDelayed(startupTask, delay);
                return;
            }
        }
    }
}
