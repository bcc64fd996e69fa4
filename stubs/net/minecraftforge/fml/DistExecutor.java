// Stand-in for Forge 36 (not Forge's code): runs code for a side; the host runs the client and the server
// half in one JVM, so the client's code runs.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == Dist.CLIENT)
            toRun.get().run();
    }

    public interface SafeRunnable extends Runnable, Serializable {
    }
}
