package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** Hug=自适应内容, Fixed=固定尺寸 */
public enum SizeMode {
    Hug, Fixed;

    /**
     * ENTRIES is built from values(), so it follows declaration order.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
