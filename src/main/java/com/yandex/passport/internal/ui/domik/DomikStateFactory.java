/*
 * Dagger factory with no inputs that returns a new DomikState on each get(). Its single shared
 * instance is created lazily by the nested holder class on the first getInstance() call.
 */
package com.yandex.passport.internal.ui.domik;

public final class DomikStateFactory implements dagger.internal.Factory {

    private static abstract class InstanceHolder {
        private static final DomikStateFactory INSTANCE = new DomikStateFactory();
    }

    public static DomikStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DomikState createState() {
        return new DomikState();
    }

    @Override
    public DomikState get() {
        return createState();
    }
}
