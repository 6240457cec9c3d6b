/*
 * Immutable e_2 subclass that passes null to its super constructor. h() returns the first
 * constructor argument, b() the second and i() the third.
 */
package ij;

final class f_2 extends e_2 {
    private final int a;
    private final int b;
    private final long c;

    public f_2(int a, int b, long c) {
        super(null);
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public int b() {
        return b;
    }

    @Override
    public int h() {
        return a;
    }

    @Override
    public long i() {
        return c;
    }
}
