/*
 * Exposes two one-shot UI events for an accept/decline dialog. Each click handler posts TRUE to
 * its own tracker, which observers read through the matching getter.
 */
package com.yandex.passport.internal.ui.authbytrack.acceptdialog;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.util.ErrorTracker;

public final class AcceptDialogViewModel extends BaseViewModel {
  private final ErrorTracker acceptEvent = new ErrorTracker();

  private final ErrorTracker declineEvent = new ErrorTracker();

  public final void acceptClicked() {
    // Only the value's arrival matters, since the same constant is posted on every click.
    acceptEvent.postValue(Boolean.TRUE);
  }

  public final void declineClicked() {
    declineEvent.postValue(Boolean.TRUE);
  }

  public final ErrorTracker getAcceptEvent() {
    return acceptEvent;
  }

  public final ErrorTracker getDeclineEvent() {
    return declineEvent;
  }
}
