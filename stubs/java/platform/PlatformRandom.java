// Stand-in for the Kotlin standard library's platform random base, so random/ThreadLocalRandomProvider.java compiles.
package platform;

import java.util.Random;

public abstract class PlatformRandom {
    public abstract Random source();
}
