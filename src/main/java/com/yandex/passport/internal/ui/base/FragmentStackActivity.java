/*
 * Shows one fragment at a time in R.id.container, driven by a BackStackManager. navigate pushes an
 * entry, and a back press pops one unless the current BaseFragment intercepts it. Both paths then
 * either finish the activity, when the stack is empty or no step can be prepared, or swap the
 * container's fragment. The stack is saved with the activity and restored before super.onCreate.
 */
package com.yandex.passport.internal.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.BaseActivity;

public abstract class FragmentStackActivity extends BaseActivity {

    private final BackStackManager backStack = new BackStackManager();

    public BackStackManager getBackStack() {
        return backStack;
    }

    public void navigate(BackStackEntry entry) {
        getBackStack().push(entry);
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    private void showCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The first fragment shown goes in without animation and stays off the fragment manager
        // back stack; later ones animate and are recorded.
        boolean addNotReplace = fm.findFragmentById(R.id.container) != null;

        BackStackManager.StackStep step = backStack.prepareCurrentStep(this, getSupportFragmentManager());
        if (step == null) {
            finish();
            return;
        }

        if (addNotReplace) {
            int[] anims = step.getAnimations();
            // Applies the step's enter and exit animations; pop animations are left at zero.
            ft.setCustomAnimations(anims[0], anims[1], 0, 0);
            ft.addToBackStack(null);
        }

        Fragment fragment = step.getFragment();

        ft.replace(R.id.container, fragment, step.getTag());
        // Allows the commit even after the activity state has been saved, when a plain commit
        // would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        BackStackManager.StackStep step = getBackStack().peek();
        // The back press is consumed only when the current fragment is a BaseFragment whose
        // interceptBackPress returns true.
        if (step == null || !(step.getFragment() instanceof BaseFragment) || !((BaseFragment) step.getFragment()).interceptBackPress()) {
            getBackStack().pop();

            if (getBackStack().isEmpty()) {
                finish();
            } else {
                showCurrentFragment();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The back stack is restored before super.onCreate runs.
        if (savedInstanceState != null) {
            getBackStack().restoreState(savedInstanceState);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBackStack().saveState(outState);
    }

    /**
     * The result is ignored; this only finishes the activity.
     */
    public void exit(Object result) {
        finish();
    }
}
