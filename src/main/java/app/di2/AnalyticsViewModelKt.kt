package app.di2

import androidx.lifecycle.viewModelScope
import app.attachments2.AttachmentsHolderFactory
import app.attachments2.AttachmentsViewModel
import app.util3.EditingLevel
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

/**
 * While the screen state is not ready, attachmentsFromEventFlow emits null and editingFlow emits
 * true, because null never equals NOT_EDITING.
 */
fun Koin.attachmentsFactory(): AttachmentsHolderFactory = AttachmentsHolderFactory {
    AttachmentsViewModel(
        attachmentsFromEventFlow = it.screenStateFlow.map { state -> state.ready()?.canEditRepetition() },
        scope = it.viewModelScope,
        downloadFileStatusUseCase = get(),
        collectionConsumer = get(),
        fileUploadPort = get(),
        fileUploadProcessor = get(),
        messageListener = get(named(SdkDependencies.OpenUrl.qualifier)),
        openFile = get(named(SdkDependencies.OpenFile.qualifier)),
        monthSymbols = get(),
        editingFlow = it.screenStateFlow.map { state -> state.ready()?.isDetachingConfirmation() != EditingLevel.NOT_EDITING },
        analytic = get()
    )
}
