/*
 * Declares one onReady callback and exposes Holder's single instance as the constant HOLDER.
 */
package app.analytics3;

public interface Observer {
    Holder HOLDER = Holder.INSTANCE;

    void onReady();

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
