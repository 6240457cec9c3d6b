/*
 * Interface adding nothing to X509TrustManager, giving it a distinct type.
 */
package security.config;

import javax.net.ssl.X509TrustManager;

public interface CustomTrustManager extends X509TrustManager {
}
