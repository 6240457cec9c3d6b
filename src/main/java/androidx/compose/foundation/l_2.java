package androidx.compose.foundation;

final class l_2 extends androidx.compose.ui.node.DelegatingNode {
    private androidx.compose.ui.node.DelegatableNode p;

    public l_2(androidx.compose.ui.node.DelegatableNode node) {
        this.p = node;
        delegate(node);
    }

    public final void s2(androidx.compose.ui.node.DelegatableNode node) {
        // undelegate must receive the old node before p is reassigned. Swapping the lines would pass the
        // new node to both.
        undelegate(this.p);
        this.p = node;
        delegate(node);
    }
}
