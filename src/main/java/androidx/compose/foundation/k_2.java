package androidx.compose.foundation;

import y.D_2;

final class k_2 implements s0.i_2 {
    private final D_2 b;

    public k_2(D_2 target) {
        this.b = target;
    }

    @Override // s0.i_2
    public void F(x0.c_2 scope) {
        this.b.a(scope);
    }
}
