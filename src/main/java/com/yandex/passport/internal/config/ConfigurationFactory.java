/*
 * Assembles a ConfigLoader from ten collaborators: dispatchers, a ConfigStorage, a
 * GetConfigRequest, an ErrorReporter, a ConfigStatusStorage, two mappers, an
 * AccountFilterRepository, a UrlTemplateRepository and a WhiteListStorage. get reads each raw
 * provider, casts it and passes all ten through newInstance to the ConfigLoader constructor, so
 * each call makes a new loader. ConfigStorage, ConfigStatusStorage and WhiteListStorage are types
 * that the other factories in this package also build.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetConfigRequest;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.FilterConfigMapper;
import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.config.template.UrlTemplateRepository;

import dagger.internal.Factory;

public final class ConfigurationFactory implements Factory {
    /**
     * Field names do not follow the types: apiService is the GetConfigRequest, configSource the
     * ConfigStorage, configProvider the ConfigStatusStorage and loader the WhiteListStorage.
     */
    private final javax.inject.Provider apiService;

    private final javax.inject.Provider configSource;

    private final javax.inject.Provider configProvider;

    private final javax.inject.Provider coroutineDispatchers;

    private final javax.inject.Provider filter;

    private final javax.inject.Provider loader;

    private final javax.inject.Provider reporter;

    /**
     * requestMapper supplies an EnvironmentDataMapper and responseMapper a FilterConfigMapper.
     * With raw providers, only the casts in get keep these two apart.
     */
    private final javax.inject.Provider requestMapper;

    private final javax.inject.Provider responseMapper;

    private final javax.inject.Provider template;

    /**
     * This parameter order is the order used by create, get and the ConfigLoader constructor. With
     * ten untyped providers, two providers swapped by a caller still compile, and the mistake
     * surfaces only when get casts a value that is not of the expected type.
     */
    public ConfigurationFactory(javax.inject.Provider coroutineDispatchers, javax.inject.Provider configSource, javax.inject.Provider apiService, javax.inject.Provider reporter, javax.inject.Provider configProvider, javax.inject.Provider requestMapper, javax.inject.Provider responseMapper, javax.inject.Provider filter, javax.inject.Provider template, javax.inject.Provider loader) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.configSource = configSource;
        this.apiService = apiService;
        this.reporter = reporter;
        this.configProvider = configProvider;
        this.requestMapper = requestMapper;
        this.responseMapper = responseMapper;
        this.filter = filter;
        this.template = template;
        this.loader = loader;
    }

    @Override
    public ConfigLoader get() {
        // Every provider is queried on each call in constructor order, so the first misbound
        // provider in that order is the one whose cast throws.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get(), (ConfigStorage) this.configSource.get(), (GetConfigRequest) this.apiService.get(), (ErrorReporter) this.reporter.get(), (ConfigStatusStorage) this.configProvider.get(), (EnvironmentDataMapper) this.requestMapper.get(), (FilterConfigMapper) this.responseMapper.get(), (AccountFilterRepository) this.filter.get(), (UrlTemplateRepository) this.template.get(), (WhiteListStorage) this.loader.get());
    }

    public static ConfigurationFactory create(javax.inject.Provider coroutineDispatchers, javax.inject.Provider configSource, javax.inject.Provider apiService, javax.inject.Provider reporter, javax.inject.Provider configProvider, javax.inject.Provider requestMapper, javax.inject.Provider responseMapper, javax.inject.Provider filter, javax.inject.Provider template, javax.inject.Provider loader) {
        return new ConfigurationFactory(coroutineDispatchers, configSource, apiService, reporter, configProvider, requestMapper, responseMapper, filter, template, loader);
    }

    /**
     * Lets a caller that already holds all ten instances build a loader directly, with no
     * providers involved.
     */
    public static ConfigLoader newInstance(CoroutineDispatchers coroutineDispatchers, ConfigStorage configSource, GetConfigRequest apiService, ErrorReporter reporter, ConfigStatusStorage configProvider, EnvironmentDataMapper requestMapper, FilterConfigMapper responseMapper, AccountFilterRepository filter, UrlTemplateRepository template, WhiteListStorage loader) {
        return new ConfigLoader(coroutineDispatchers, configSource, apiService, reporter, configProvider, requestMapper, responseMapper, filter, template, loader);
    }
}
