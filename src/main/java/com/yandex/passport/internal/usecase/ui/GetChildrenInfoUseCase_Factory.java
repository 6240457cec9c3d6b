/*
 * Dagger factory for GetChildUidsUseCase, built from the dispatchers and the DatabaseHelper. get()
 * reads both typed providers and passes the values to newInstance(), which calls the constructor.
 * create() and the constructor take the same two providers in the same order.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the use case that reads a parent account's children's uids (the graph's getChildrenInfoUseCase: GetChildUidsUseCase).
 */
public final class GetChildrenInfoUseCase_Factory implements Factory<GetChildUidsUseCase> {
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;

    public GetChildrenInfoUseCase_Factory(Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<DatabaseHelper> databaseHelperProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    @Override
    public GetChildUidsUseCase get() {
        // Reads both providers on every call, so each call yields a separate use case.
        return newInstance(coroutineDispatchersProvider.get(), databaseHelperProvider.get());
    }

    public static GetChildrenInfoUseCase_Factory create(Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<DatabaseHelper> databaseHelperProvider) {
        return new GetChildrenInfoUseCase_Factory(coroutineDispatchersProvider, databaseHelperProvider);
    }

    public static GetChildUidsUseCase newInstance(CoroutineDispatchers coroutineDispatchers, DatabaseHelper databaseHelper) {
        return new GetChildUidsUseCase(coroutineDispatchers, databaseHelper);
    }
}
