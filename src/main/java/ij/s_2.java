/*
 * Static accessor that forwards to r_2.b_2.a.a() and returns its jj.n_2 result unchanged.
 */
package ij;

public abstract class s_2 {
    public static final jj.n_2 a() {
        return r_2.b_2.a.a();
    }
}
