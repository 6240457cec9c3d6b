/*
 * Turns a flow of wanted signature lists into a flow of the file manager's current files that
 * match them. For each new wanted list, transformLatest cancels the observation begun for the
 * previous list. It then collects fileManager.observeFiles() through SignatureStateFlow, whose
 * collector filters every emitted file list with matchSignatures.
 */
package app.signature

import filetransfer.DownloadFileSignature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import stateholder.FileManager

class SignatureFilter(private val fileManager: FileManager) : DownloadFileStatusUseCase {

    /**
     * The flow is cold: each collect starts a fresh collection of state and emits one filtered
     * result for each list that state emits.
     */
    class SignatureStateFlow(val state: Flow<List<DownloadFileSignature>>, val signatures: Collection<DownloadFileSignature>) :
        Flow<Collection<DownloadFileSignature>> {

        override suspend fun collect(collector: FlowCollector<Collection<DownloadFileSignature>>) {
            state.collect(SignatureStateCollector(collector, signatures))
        }
    }

    private class SignatureStateCollector(
        private val collector: FlowCollector<Collection<DownloadFileSignature>>,
        private val signatures: Collection<DownloadFileSignature>,
    ) : FlowCollector<List<DownloadFileSignature>> {

        /**
         * The kept entries come from the observed list, in its order, and not from the wanted
         * signatures.
         */
        override suspend fun emit(value: List<DownloadFileSignature>) {
            collector.emit(value.matchSignatures(signatures))
        }
    }

    override fun transformSignatures(
        signatures: Flow<List<DownloadFileSignature>>
    ): Flow<Collection<DownloadFileSignature>> = signatures.transformLatest { values ->
        emitAll(
            SignatureStateFlow(
                state = fileManager.observeFiles(),
                signatures = values,
            )
        )
    }
}
