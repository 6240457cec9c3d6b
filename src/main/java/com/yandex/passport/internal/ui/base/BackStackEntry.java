/*
 * Describes one navigation step for the back stack: a factory that builds the fragment when it is
 * needed, a tag, whether the entry stays in the stack, and the transition to play. An entry
 * without a factory is a placeholder; createPopEntry builds one tagged "pop_back".
 */
package com.yandex.passport.internal.ui.base;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public class BackStackEntry {

    private final Callable fragmentFactory;
    private final String tag;
    private final boolean keepInStack;
    private final TransitionType transition;

    /**
     * Only read through getNext in this class.
     */
    private BackStackEntry next;

    public BackStackEntry(Callable fragmentFactory, String tag, boolean keepInStack, TransitionType transition) {
        this.fragmentFactory = fragmentFactory;
        this.tag = tag;
        this.keepInStack = keepInStack;
        this.transition = transition;
    }

    public BackStackEntry(Callable fragmentFactory, String tag, boolean keepInStack) {
        // Defaults the transition to SLIDE.
        this(fragmentFactory, tag, keepInStack, TransitionType.SLIDE);
    }

    public static BackStackEntry createPopEntry() {
        return new BackStackEntry(null, "pop_back", false);
    }

    /**
     * Any exception from the factory is wrapped in IllegalStateException. A placeholder's null
     * factory produces a NullPointerException inside the try, so it is wrapped too.
     */
    public Fragment createFragment() {
        try {
            return (Fragment) fragmentFactory.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public TransitionType getTransition() {
        return transition;
    }

    public BackStackEntry getNext() {
        return next;
    }

    public String getTag() {
        return tag;
    }

    public boolean isKeepInStack() {
        return keepInStack;
    }

    public boolean isPlaceholder() {
        return fragmentFactory == null;
    }

    public enum TransitionType {
        SLIDE, DIALOG, NONE
    }
}
