/*
 * Base for fragments backed by a view model. onCreate obtains the view model through a factory
 * that passes the global component to createViewModel. Every later hook uses viewModel, so
 * onCreate has to run first. onViewCreated routes error and loading updates to onUiState and
 * setLoading, and saving and restoring state are delegated to the view model. Dialogs registered
 * through trackDialog are dismissed when the view is destroyed.
 */
package com.yandex.passport.internal.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.util.ViewHints;
import com.yandex.passport.internal.ViewModels;
import com.yandex.passport.legacy.LegacyUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {

    /**
     * Holds weak references, so a dialog that is already gone is not kept alive by this list.
     */
    private final List dialogs = new ArrayList();
    protected PassportProcessGlobalComponent globalComponent;
    protected V viewModel;

    public boolean canGoBack() {
        return false;
    }

    public boolean canFinish() {
        return false;
    }

    /**
     * Gives priority to fragment on back press. `true` consumes the event.
     */
    protected boolean interceptBackPress() {
        return false;
    }

    /**
     * Returns the same dialog so that a call can wrap its creation inline.
     */
    public Dialog trackDialog(Dialog dialog) {
        dialogs.add(new WeakReference(dialog));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Object obj;
        for (Object obj2 : dialogs) {
            obj = ((WeakReference) obj2).get();
            // Entries whose dialog has been collected are skipped.
            if (obj != null) {
                ((Dialog) obj).dismiss();
            }
        }
        // Cleared so entries do not build up across repeated view recreations.
        dialogs.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // viewModel is assigned in onCreate, so saving depends on that having run first.
        viewModel.onSave(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewHints.disableHints(view);
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view's lifecycle, so they stop at onDestroyView and are not
        // duplicated when the view is recreated.
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), error -> onUiState((DomikError) error));
        viewModel.getLoadingLiveData().observeNonNull(getViewLifecycleOwner(), progress -> setLoading((Boolean) progress));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel.onRestore(savedInstanceState);
    }

    protected abstract BaseViewModel createViewModel(PassportProcessGlobalComponent globalComponent);

    protected abstract void onUiState(DomikError uiState);

    protected abstract void setLoading(boolean loading);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A component assigned before onCreate is kept; the global lookup happens only when none
        // is set.
        if (globalComponent == null) {
            globalComponent = PassportDi.getPassportProcessGlobalComponent();
        }
        BaseFragment fragment = this;
        // The lambda reads globalComponent, which is resolved just above.
        viewModel = (V) ViewModels.obtain(this, () -> fragment.createViewModel(fragment.globalComponent));
    }

    public void bindTextView(View fragmentView, TextView textView) {
        LegacyUtils.bindTextView(fragmentView, textView);
    }
}
