/*
 * Declares one method that maps an EventEditViewModel to a ParticipantsViewModel.
 */
package app.attendees2;

import app.eventtime.EventEditViewModel;

public interface Resolver {
   ParticipantsViewModel resolve(EventEditViewModel viewModel);
}
