package app.di4;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * The two values of Koin's module DSL that AppModule's written-out single definitions read: the
 * root scope's qualifier and whether the module creates its singles at start.
 */
final class KoinDsl {
    private KoinDsl() {
    }

    static StringQualifier rootScopeQualifier() {
        return ScopeRegistry.Companion.getRootScopeQualifier();
    }

    static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }
}
