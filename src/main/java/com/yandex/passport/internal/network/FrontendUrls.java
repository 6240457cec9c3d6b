/*
 * Declares the URL-building operations a frontend URL source must supply, each keyed by an
 * Environment and mostly by an account uid. fetchTokenUrl and fetchPassportUrl may block and can
 * throw InterruptedException; the build methods declare no checked exception. DefaultImpls holds
 * static helpers that fill in an omitted path, then delegate to the instance's own frontendIdUrl
 * or frontendPassportUrl.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.internal.Environment;

public interface FrontendUrls {

    String fetchTokenUrl(Environment environment, long uid) throws InterruptedException;

    String fetchPassportUrl(Environment environment, long uid) throws InterruptedException;

    String buildSocialUrl(Environment environment, long trackId);

    String buildMailUrl(Environment environment, String login);

    String buildLogoutUrl(Environment environment);

    String buildPortUrl(Environment environment, int port);

    String buildRedirectUrl(Environment environment, String redirectUrl);

    /**
     * Here uid is a primitive long. In frontendPassportUrl, buildAuthUrl, buildAccountUrl and
     * buildHelpUrl it is a boxed Long, so null can reach those implementations.
     */
    String frontendIdUrl(
            Environment environment,
            long uid,
            String path
    );


    String frontendPassportUrl(Environment environment, Long uid, String path);

    String buildAuthUrl(Environment environment, Long uid);

    String buildAccountUrl(Environment environment, Long uid);

    String buildProfileUrl(Environment environment, long uid);

    String buildSettingsUrl(Environment environment, long uid);

    String buildHelpUrl(Environment environment, Long uid);

    String buildSupportUrl(Environment environment);

    /**
     * Holds static default-argument helpers. The target instance is passed in explicitly as urls,
     * not taken from this.
     */
    abstract class DefaultImpls {

        // Bit 4 of the mask means the path was omitted and falls back to null.
        public static String frontendIdUrlDefault(FrontendUrls urls, Environment environment, long uid, String path, int mask, Object marker) {
            // A non-null marker is rejected outright, so callers must pass null. Only after that
            // check is the mask consulted.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: frontendIdUrl-_cddKNc");
            }
            // Example: mask 4 with path "a" delegates with null, while mask 0 or 2 keeps "a"; any
            // other bits are ignored.
            return urls.frontendIdUrl(environment, uid, (mask & 4) != 0 ? null : path);
        }

        // Bit 4 of the mask means the path was omitted and falls back to null.
        public static String frontendPassportUrlDefault(FrontendUrls urls, Environment environment, Long uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: frontendPassportUrl-_cddKNc");
            }
            // Same bit test as above. The boxed uid, null included, is forwarded unchanged.
            return urls.frontendPassportUrl(environment, uid, (mask & 4) != 0 ? null : path);
        }

    }

}
