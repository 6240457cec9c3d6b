/*
 * Creates a TombstoneStore from a data-store accessor, client info and a source reporter, each
 * taken from its own provider. Every get() call resolves all three providers and builds a new
 * store through createRepository, so this class shares no store between calls. The constructor,
 * create and createRepository all take their inputs in one order: data store, client info,
 * reporter.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.report.reporters.SourceReporter;
import com.yandex.passport.internal.storage.datastore.DataStoreOperations;

public final class StorageBackedFactory implements dagger.internal.Factory {

    private final javax.inject.Provider datastoreProvider;

    private final javax.inject.Provider commonProvider;

    private final javax.inject.Provider reporterProvider;

    public StorageBackedFactory(
        final javax.inject.Provider datastoreProvider,
        final javax.inject.Provider commonProvider,
        final javax.inject.Provider reporterProvider
    ) {
        this.datastoreProvider = datastoreProvider;
        this.commonProvider = commonProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public TombstoneStore get() {
        // Provider values are cast to DataStoreOperations, ClientInfo and SourceReporter, in that
        // order. A provider bound to another type fails here with ClassCastException.
        return createRepository((DataStoreOperations) datastoreProvider.get(), (ClientInfo) commonProvider.get(),
                (SourceReporter) reporterProvider.get());
    }


    public static StorageBackedFactory create(
        final javax.inject.Provider datastoreProvider,
        final javax.inject.Provider commonProvider,
        final javax.inject.Provider reporterProvider
    ) {
        return new StorageBackedFactory(datastoreProvider, commonProvider, reporterProvider);
    }

    public static TombstoneStore createRepository(
        final DataStoreOperations dataStoreOperations,
        final ClientInfo clientInfo,
        final SourceReporter sourceReporter
    ) {
        return new TombstoneStore(dataStoreOperations, clientInfo, sourceReporter);
    }

}
