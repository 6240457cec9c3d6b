/*
 * Declares a provider with one method that yields an l_2, plus a singleton implementation, a, that
 * returns l_2.Companion.i().
 */
package ij;

public interface a_2 {
    l_2 a();

    final class a_3 implements a_2 {
        public static final a_2.a_3 a = new a_2.a_3();

        private a_3() {}

        @Override
        public l_2 a() {
            return l_2.Companion.i();
        }
    }
}
