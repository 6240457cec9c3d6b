/*
 * Builds an AttachmentsViewModel from the host view model passed into the factory lambda, feeding
 * it that host's screen state and coroutine scope. Koin resolves every use case; the open-URL and
 * open-file ones are found by qualifier names from SdkDependencies.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.attachments2.AttachmentsHolderFactory
import app.attachments2.AttachmentsViewModel
import app.util3.EditingLevel
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

fun Koin.attachmentsFactory(): AttachmentsHolderFactory = AttachmentsHolderFactory {
    // Before a ready state exists, editMode is null, which is not NOT_EDITING, so canEdit reports
    // true.
    AttachmentsViewModel(
        event = it.screenStateFlow.map { state -> state.ready?.event },
        scope = it.viewModelScope,
        downloadFileStatusUseCase = get(),
        uploadFileUseCase = get(),
        uploadFileCancelUseCase = get(),
        uploadFileStatusUseCase = get(),
        openUrlUseCase = get(named(SdkDependencies.OpenUrl.name)),
        openFileUseCase = get(named(SdkDependencies.OpenFile.name)),
        translationsUseCase = get(),
        canEdit = it.screenStateFlow.map { state -> state.ready?.editMode != EditingLevel.NOT_EDITING },
        reportUseCase = get()
    )
}
