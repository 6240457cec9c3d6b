/*
 * Declares the badges event names as a fixed tree of singleton EventPath nodes, with BadgesEvent
 * as the root and each nested class as one leaf under it. The leaves cover loading the config,
 * reading and updating the cache, and showing badges and clicking an account. Each node passes its
 * parent and its own name segment to the EventPath constructor. Every constructor is private, so
 * INSTANCE is the only object of each class. Reading a leaf's INSTANCE first initializes
 * BadgesEvent, so the parent handed up is already built.
 */
package com.yandex.passport.internal.report;

/**
 * All nine leaves hang directly off this root, and none of them nests further.
 */
public final class BadgesEvent extends EventPath {
    public static final BadgesEvent INSTANCE = new BadgesEvent();

    public static final class AllowUpdateCache extends EventPath {
        public static final AllowUpdateCache INSTANCE = new AllowUpdateCache();

        private AllowUpdateCache() {
            // Every leaf follows this shape: the root's INSTANCE as parent and a lower-case
            // segment as its name.
            super(BadgesEvent.INSTANCE, "allow_update_cache");
        }
    }

    public static final class CacheCorrupted extends EventPath {
        public static final CacheCorrupted INSTANCE = new CacheCorrupted();

        private CacheCorrupted() {
            super(BadgesEvent.INSTANCE, "cache_corrupted");
        }
    }

    public static final class CacheUpdateError extends EventPath {
        public static final CacheUpdateError INSTANCE = new CacheUpdateError();

        private CacheUpdateError() {
            super(BadgesEvent.INSTANCE, "cache_update_error");
        }
    }

    public static final class CacheUpdateSuccess extends EventPath {
        public static final CacheUpdateSuccess INSTANCE = new CacheUpdateSuccess();

        private CacheUpdateSuccess() {
            super(BadgesEvent.INSTANCE, "cache_update_success");
        }
    }

    public static final class ClickAccount extends EventPath {
        public static final ClickAccount INSTANCE = new ClickAccount();

        private ClickAccount() {
            super(BadgesEvent.INSTANCE, "click_account");
        }
    }

    public static final class GetCacheError extends EventPath {
        public static final GetCacheError INSTANCE = new GetCacheError();

        private GetCacheError() {
            super(BadgesEvent.INSTANCE, "get_cache_error");
        }
    }

    public static final class LoadConfigError extends EventPath {
        public static final LoadConfigError INSTANCE = new LoadConfigError();

        private LoadConfigError() {
            super(BadgesEvent.INSTANCE, "load_config_error");
        }
    }

    public static final class LoadConfigSuccess extends EventPath {
        public static final LoadConfigSuccess INSTANCE = new LoadConfigSuccess();

        private LoadConfigSuccess() {
            super(BadgesEvent.INSTANCE, "load_config_success");
        }
    }

    public static final class ShowBadges extends EventPath {
        public static final ShowBadges INSTANCE = new ShowBadges();

        private ShowBadges() {
            super(BadgesEvent.INSTANCE, "show_badges");
        }
    }

    /**
     * The null parent marks this node as the top of the tree, with the segment badges.
     */
    private BadgesEvent() {
        super(null, "badges");
    }
}
