/*
 * Static functions that each pass their two arguments, in the order received, to one static
 * function and return its result unchanged. Function c goes to z_2; every other function goes to
 * y_2.
 */
package ij;

public abstract class x_2 {
    public static final l_2 a(o_2 value, w_2 zone) {
        return y_2.b(value, zone);
    }

    public static final A_2 b(w_2 zone, l_2 value) {
        return y_2.d(zone, value);
    }

    public static final A_2 c(l_2 value, w_2 zone) {
        return z_2.a(value, zone);
    }

    public static final l_2 d(r_2 value, w_2 zone) {
        return y_2.e(value, zone);
    }

    public static final r_2 e(l_2 value, w_2 zone) {
        return y_2.f(value, zone);
    }

    public static final r_2 f(l_2 value, A_2 unit) {
        return y_2.g(value, unit);
    }
}
