/*
 * Supplies the settings a request needs. The default getRequestParams builds a new HttpHeaders2 on
 * each call from getAuthorization and getUserAgent.
 */
package app.api3;

import http.HttpHeaders2;
import http.RequestSender;

public interface RequestConfig {
    String getAuthorization();

    String getBaseUrl();

    RequestSender getHeaders();

    default HttpHeaders2 getRequestParams() { return DefaultImpls.buildHeaders(this); }

    String getUserAgent();

    public static abstract class DefaultImpls {
        public static HttpHeaders2 buildHeaders(RequestConfig requestConfig) {
            HttpHeaders2 headers = new HttpHeaders2();
            String authorization = requestConfig.getAuthorization();
            // With a null authorization no OAuth token is set, but the two headers below are still
            // added.
            if (authorization != null) {
                headers.setOAuthToken(authorization);
            }
            // Every request is marked as JSON, whatever the caller sends.
            headers.setHeader("Content-Type", "application/json");
            headers.setHeader("User-Agent", requestConfig.getUserAgent());
            return headers;
        }
    }
}
