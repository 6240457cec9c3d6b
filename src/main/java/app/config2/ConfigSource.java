/*
 * A contract that returns the current ImageLoaderConfig and observes configuration as a Flow for a
 * given EngineConfig, with Holder as a singleton exposed through the constant holder.
 */
package app.config2;

import engine.EngineConfig;

import kotlinx.coroutines.flow.Flow;

public interface ConfigSource {
    Holder holder = Holder.INSTANCE;

    ImageLoaderConfig getConfig();

    Flow observe(EngineConfig engineConfig);

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
