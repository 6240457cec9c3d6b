/*
 * Screen in the auth flow that shows a progress bar and passes the relogin work to
 * ReloginViewModel. newInstance stores the track through baseNewInstance and adds the
 * account-changing flag to the arguments. onViewCreated later reads that flag back and starts
 * authorization with the track. Errors that reach onUiState go back to the same view model, and
 * isKnownError accepts every code, so each error takes that path.
 */
package com.yandex.passport.internal.ui.domik.relogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.LegacyUtils;

public class ReloginFragment extends BaseDomikFragment<ReloginViewModel, AuthTrack> {
    public static final String TAG = "com.yandex.passport.internal.ui.domik.relogin.b";

    /**
     * Arguments key shared by newInstance, which writes it, and onViewCreated, which reads it.
     */
    private static final String ARG_ALLOW_ACCOUNT_CHANGING = "is_account_changing_allowed";

    public static ReloginFragment newInstance(@NonNull AuthTrack authTrack, boolean isAccountChangingAllowed) {
        ReloginFragment fragment = (ReloginFragment) baseNewInstance(authTrack, ReloginFragment::new);
        // Needs the non-null arguments bundle set up by baseNewInstance. The flag is added to that
        // bundle rather than replacing it, so whatever baseNewInstance stored there stays.
        fragment.getArguments().putBoolean(ARG_ALLOW_ACCOUNT_CHANGING, isAccountChangingAllowed);
        return fragment;
    }

    /**
     * Returns true for any code, including an empty one, so every error counts as known.
     */
    @Override
    protected boolean isKnownError(@NonNull String errorCode) {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the design provider, so the same fragment can inflate different
        // layouts. Any of them must contain a ProgressBar with id progress, which onViewCreated
        // looks up.
        return inflater.inflate(
                getDomikComponent().getDomikDesignProvider().getLayoutId(),
                container,
                false
        );
    }

    @Override
    protected void onUiState(@NonNull DomikError domikError) {
        ((ReloginViewModel) viewModel).onError(track, domikError);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints the progress view, then starts authorization. This runs on every view creation, so
        // a recreated view calls startAuthorization again. A missing flag reads as false.
        ProgressBar progressBar = view.findViewById(R.id.progress);
        LegacyUtils.tintProgressBar(requireContext(), progressBar, R.color.passport_progress_bar);
        ((ReloginViewModel) viewModel).startAuthorization(track,
                Preconditions.checkNotNull(getArguments()).getBoolean(ARG_ALLOW_ACCOUNT_CHANGING, false));
    }

    @NonNull
    @Override
    public DomikAnalyticsReporter.AnalyticsScreen getStatefulType() {
        return DomikAnalyticsReporter.AnalyticsScreen.RELOGIN;
    }

    /**
     * The component argument is not used here; the view model comes from the domik component
     * instead.
     */
    @NonNull
    @Override
    protected ReloginViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().newReloginViewModel();
    }
}
