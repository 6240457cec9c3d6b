/*
 * Maps each Environment to its BackendClient and its PassportUrlBuilder, filled in through the
 * nested Builder. getClient and getConfig throw a RuntimeException when an environment has no
 * entry. So an environment a caller may use needs an entry in both maps before build() for both
 * lookups to succeed.
 */
package com.yandex.passport.internal.network.client;

import com.yandex.passport.internal.Environment;

import java.util.Map;

public class EnvironmentClientRegistry {

    /**
     * Stored as given, not copied. The registry reads the same map objects the Builder filled.
     */
    private final Map<Environment, BackendClient> clientsByEnvironment;

    private final Map<Environment, PassportUrlBuilder> configsByEnvironment;

    public EnvironmentClientRegistry(
            Map<Environment, BackendClient> clientsByEnvironment,
            Map<Environment, PassportUrlBuilder> configsByEnvironment
    ) {
        this.clientsByEnvironment = clientsByEnvironment;
        this.configsByEnvironment = configsByEnvironment;
    }

    public BackendClient getClient(Environment environment) {
        BackendClient client = clientsByEnvironment.get(environment);
        // A missing key and a key registered with a null client both end up here, since Map.get
        // returns null in either case.
        if (client == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return client;
    }

    public PassportUrlBuilder getConfig(Environment environment) {
        PassportUrlBuilder frontendClient = configsByEnvironment.get(environment);
        if (frontendClient == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return frontendClient;
    }

    public static class Builder {

        /**
         * Uses androidx ArrayMap, a compact map suited to a handful of keys such as a few
         * environments.
         */
        private final Map<Environment, BackendClient> clientsByEnvironment = new androidx.collection.ArrayMap();

        private final Map<Environment, PassportUrlBuilder> configsByEnvironment = new androidx.collection.ArrayMap();

        public Builder putClient(Environment environment, BackendClient client) {
            // Registering the same environment twice keeps only the later client. putConfig
            // behaves the same way.
            clientsByEnvironment.put(environment, client);
            return this;
        }

        public Builder putConfig(Environment environment, PassportUrlBuilder frontendClient) {
            configsByEnvironment.put(environment, frontendClient);
            return this;
        }

        public EnvironmentClientRegistry build() {
            // The builder's own maps are handed over. Puts made on this Builder after build()
            // therefore still show up in the registry it returned.
            return new EnvironmentClientRegistry(clientsByEnvironment, configsByEnvironment);
        }

    }

}
