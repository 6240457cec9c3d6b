/*
 * Singleton holding a static enabled flag that starts false and a public CHUNK_SIZE of 8;
 * isEnabled reads the flag.
 */
package com.yandex.passport.common.scam;

public final class ScamDetector {

    public static final ScamDetector instance = new ScamDetector();
    private static boolean enabled;
    public static final int CHUNK_SIZE = 8;

    private ScamDetector() {
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
