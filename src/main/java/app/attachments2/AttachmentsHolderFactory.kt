package app.attachments2

import app.eventtime.EventEditViewModel

/** Builds the event screen's attachments section for its view model. */
fun interface AttachmentsHolderFactory {
    fun create(viewModel: EventEditViewModel): AttachmentsHolder
}
