/*
 * Defines a no-argument callback, with NoOp as one shared instance whose perform does nothing.
 */
package callbacks;

public interface Action {

    void perform();

    public final class NoOp implements Action {
        public static final Action.NoOp INSTANCE = new Action.NoOp();

        @Override
        public void perform() {
        }

        private NoOp() {
        }
    }
}
