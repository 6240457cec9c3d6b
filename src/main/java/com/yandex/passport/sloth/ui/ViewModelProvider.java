/*
 * Stateless Dagger factory kept as one shared instance; each get returns a new EventReporter.
 */
package com.yandex.passport.sloth.ui;

public final class ViewModelProvider implements dagger.internal.Factory {

    /**
     * The holder class creates the instance lazily on the first getInstance call.
     */
    private abstract static class InstanceHolder {
        private static final ViewModelProvider instance = new ViewModelProvider();
    }

    public static ViewModelProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static EventReporter provideEventReporter() {
        return new EventReporter();
    }

    @Override
    public EventReporter get() {
        return provideEventReporter();
    }
}
