package androidx.compose.foundation;

final class l_2 extends N0.m_2 {
    private N0.j_2 p;

    public l_2(N0.j_2 node) {
        this.p = node;
        m2(node);
    }

    public final void s2(N0.j_2 node) {
        // p2 must receive the old node before p is reassigned. Swapping the lines would pass the
        // new node to both.
        p2(this.p);
        this.p = node;
        m2(node);
    }
}
