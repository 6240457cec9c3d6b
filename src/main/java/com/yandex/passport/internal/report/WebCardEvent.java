/*
 * Declares singleton markers for the web_card group: a root with a null parent and three leaves,
 * perf, error and show2Fa, each built with the root instance as parent.
 */
package com.yandex.passport.internal.report;

/**
 * Web_Card events
 * Этот класс содержит события пакета Web_Card
 */
public final class WebCardEvent extends EventPath {
    public static final WebCardEvent instance = new WebCardEvent();

    private WebCardEvent() {
        // Private constructor with a null parent: this node is the tree root and exists only as
        // instance.
        super(null, "web_card");
    }

    /**
     * Длительность работы различных процессов Web_Card
     */
    public static final class WebCardPerfEvent extends EventPath {
        public static final WebCardPerfEvent instance = new WebCardPerfEvent();

        private WebCardPerfEvent() {
            super(WebCardEvent.instance, "perf");
        }
    }

    /**
     * Произошла ошибка
     */
    public static final class WebCardErrorEvent extends EventPath {
        public static final WebCardErrorEvent instance = new WebCardErrorEvent();

        private WebCardErrorEvent() {
            super(WebCardEvent.instance, "error");
        }
    }

    /**
     * Показ двухфакторной авторизации
     */
    public static final class WebCardShow2FaEvent extends EventPath {
        public static final WebCardShow2FaEvent instance = new WebCardShow2FaEvent();

        private WebCardShow2FaEvent() {
            // The segment show2Fa keeps its mixed case, unlike the lowercase snake_case of its
            // siblings.
            super(WebCardEvent.instance, "show2Fa");
        }
    }

}
