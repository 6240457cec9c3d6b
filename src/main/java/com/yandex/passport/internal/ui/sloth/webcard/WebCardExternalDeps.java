/*
 * Lists what the web card needs from outside: two reporters, the WebCardView and the factory for
 * its view model.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.report.reporters.EventPlaceReporter;
import com.yandex.passport.internal.report.reporters.PushReporter;

public interface WebCardExternalDeps {
  EventPlaceReporter getWebAmReporter();

  PushReporter getWebCardReporter();

  WebCardView getUi();

  WebCardViewModel.Factory getViewModelFactory();
}
