package random;

import common.Checks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.PlatformRandom;

public final class ThreadLocalRandomProvider extends PlatformRandom {
    /**
     * Returns the calling thread's generator; callers should not share it across threads.
     */
    @Override
    public final Random source() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Checks.checkNotNull(current, "current()");
        return current;
    }
}
