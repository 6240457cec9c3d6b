/*
 * Declares the safe bouncer event names as a tree of EventPath nodes under the safe_bouncer root.
 * Most nodes are singleton classes reached through INSTANCE. Some leaves are plain static fields
 * built from the private Leaf class, so they are read as Fallback.Shown or Lifecycle.Created
 * rather than through a class of their own. Every node passes its parent to EventPath, and a
 * nested node's first use initializes its parents first.
 */
package com.yandex.passport.internal.report;

public final class SafeBouncerEvent extends EventPath {
    public static final SafeBouncerEvent INSTANCE = new SafeBouncerEvent();

    /**
     * Activity's four leaves are separate classes, whereas the Lifecycle branch further down
     * builds its leaves as Leaf fields.
     */
    public static final class Activity extends EventPath {
        public static final Activity INSTANCE = new Activity();

        public static final class Bind extends EventPath {
            public static final Bind INSTANCE = new Bind();

            private Bind() {
                super(Activity.INSTANCE, "bind");
            }
        }

        public static final class OnCreate extends EventPath {
            public static final OnCreate INSTANCE = new OnCreate();

            private OnCreate() {
                super(Activity.INSTANCE, "on_create");
            }
        }

        public static final class OnDestroy extends EventPath {
            public static final OnDestroy INSTANCE = new OnDestroy();

            private OnDestroy() {
                super(Activity.INSTANCE, "on_destroy");
            }
        }

        public static final class Recreate extends EventPath {
            public static final Recreate INSTANCE = new Recreate();

            private Recreate() {
                super(Activity.INSTANCE, "recreate");
            }
        }

        private Activity() {
            super(SafeBouncerEvent.INSTANCE, "activity");
        }
    }

    public static final class Fallback extends EventPath {
        /**
         * INSTANCE is declared above Shown and ResultCode because static fields initialize in text
         * order, and each Leaf needs the finished Fallback node as its parent.
         */
        public static final Fallback INSTANCE = new Fallback();

        /** The native login form was shown. */
        public static final EventPath Shown = new Leaf(INSTANCE, "shown");

        /** The native login form answered with a result code. */
        public static final EventPath ResultCode = new Leaf(INSTANCE, "result_code");

        /**
         * Fallback mixes both styles: Failed, Launch and Result are classes, while Shown and
         * ResultCode above are Leaf fields under the same parent.
         */
        public static final class Failed extends EventPath {
            public static final Failed INSTANCE = new Failed();

            private Failed() {
                super(Fallback.INSTANCE, "failed");
            }
        }

        public static final class Launch extends EventPath {
            public static final Launch INSTANCE = new Launch();

            private Launch() {
                super(Fallback.INSTANCE, "launch");
            }
        }

        public static final class Result extends EventPath {
            public static final Result INSTANCE = new Result();

            private Result() {
                super(Fallback.INSTANCE, "result");
            }
        }

        private Fallback() {
            super(SafeBouncerEvent.INSTANCE, "fallback");
        }
    }

    /**
     * OpenExternalUrl and the ExternalUrl branch further down are distinct nodes with the segments
     * open_external_url and external_url. OpenExternalUrl carries failed and success, while
     * ExternalUrl carries open and open_in_browser.
     */
    public static final class OpenExternalUrl extends EventPath {
        public static final OpenExternalUrl INSTANCE = new OpenExternalUrl();

        public static final class Failed extends EventPath {
            public static final Failed INSTANCE = new Failed();

            private Failed() {
                super(OpenExternalUrl.INSTANCE, "failed");
            }
        }

        public static final class Success extends EventPath {
            public static final Success INSTANCE = new Success();

            private Success() {
                super(OpenExternalUrl.INSTANCE, "success");
            }
        }

        private OpenExternalUrl() {
            super(SafeBouncerEvent.INSTANCE, "open_external_url");
        }
    }

    /**
     * Perf has no children declared under it.
     */
    public static final class Perf extends EventPath {
        public static final Perf INSTANCE = new Perf();

        private Perf() {
            super(SafeBouncerEvent.INSTANCE, "perf");
        }
    }

    public static final class Renderer extends EventPath {
        public static final Renderer INSTANCE = new Renderer();

        public static final class Render extends EventPath {
            public static final Render INSTANCE = new Render();

            private Render() {
                super(Renderer.INSTANCE, "render");
            }
        }

        private Renderer() {
            super(SafeBouncerEvent.INSTANCE, "renderer");
        }
    }

    /**
     * Roundabout's Bind shares its class name and segment with Activity's Bind, but a different
     * parent makes the two distinct nodes.
     */
    public static final class Roundabout extends EventPath {
        public static final Roundabout INSTANCE = new Roundabout();

        public static final class Bind extends EventPath {
            public static final Bind INSTANCE = new Bind();

            private Bind() {
                super(Roundabout.INSTANCE, "bind");
            }
        }

        public static final class Hide extends EventPath {
            public static final Hide INSTANCE = new Hide();

            private Hide() {
                super(Roundabout.INSTANCE, "hide");
            }
        }

        public static final class Show extends EventPath {
            public static final Show INSTANCE = new Show();

            private Show() {
                super(Roundabout.INSTANCE, "show");
            }
        }

        private Roundabout() {
            super(SafeBouncerEvent.INSTANCE, "roundabout");
        }
    }

    /**
     * The null parent makes safe_bouncer the root; every other node here reaches it through a
     * chain of parents.
     */
    private SafeBouncerEvent() {
        super(null, "safe_bouncer");
    }

    /** The bouncer screen's lifecycle: created, started, stopped, destroyed. */
    public static final class Lifecycle extends EventPath {
        /**
         * Declared before the four Leaf fields, since those read INSTANCE while Lifecycle
         * initializes and static fields run in text order.
         */
        public static final Lifecycle INSTANCE = new Lifecycle();

        public static final EventPath Created = new Leaf(INSTANCE, "created");

        public static final EventPath Started = new Leaf(INSTANCE, "started");

        public static final EventPath Stopped = new Leaf(INSTANCE, "stopped");

        public static final EventPath Destroyed = new Leaf(INSTANCE, "destroyed");

        private Lifecycle() {
            super(SafeBouncerEvent.INSTANCE, "lifecycle");
        }
    }

    /** An outside page the bouncer opened: in the bouncer or in a browser. */
    public static final class ExternalUrl extends EventPath {
        /**
         * Placed above Open and OpenInBrowser for the same reason as in Lifecycle: both Leaf
         * fields take this INSTANCE as their parent.
         */
        public static final ExternalUrl INSTANCE = new ExternalUrl();

        public static final EventPath Open = new Leaf(INSTANCE, "open");

        public static final EventPath OpenInBrowser = new Leaf(INSTANCE, "open_in_browser");

        private ExternalUrl() {
            super(SafeBouncerEvent.INSTANCE, "external_url");
        }
    }

    /** The last events the bouncer went through, with all of them. */
    public static final EventPath LastEvents = new Leaf(INSTANCE, "last_events");

    /** The bouncer's result or state changed. */
    public static final class Result extends EventPath {
        /**
         * Declared before the Changed field, so that Changed's constructor, which reads
         * Result.INSTANCE while Result is still initializing, gets the finished node.
         */
        public static final Result INSTANCE = new Result();

        /**
         * Unlike the other nested classes, Changed keeps no INSTANCE of its own; its single object
         * is the Changed field of Result.
         */
        public static final class Changed extends EventPath {
            private Changed() {
                super(Result.INSTANCE, "changed");
            }
        }

        /**
         * The field and the type are both named Changed; Java keeps type and variable names apart,
         * so this declares a Changed-typed field called Changed.
         */
        public static final Changed Changed = new Changed();

        private Result() {
            super(SafeBouncerEvent.INSTANCE, "result");
        }
    }

    /** A path with no children of its own, under [parent]. */
    private static final class Leaf extends EventPath {
        /**
         * Leaf only forwards to EventPath. Because it is private, only code inside
         * SafeBouncerEvent can build it, and each Leaf built here is one of the static fields
         * above.
         */
        private Leaf(EventPath parent, String name) {
            super(parent, name);
        }
    }
}
