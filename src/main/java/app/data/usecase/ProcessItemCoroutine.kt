package app.data.usecase

import app.model.DownloadState
import app.model.PendingVideo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the processing state of the item, then its final download state.
 */
suspend fun FlowCollector<DownloadState>.processItemFlow(
  input: PendingVideo,
  processor: VideoDownloadProcessor
) {
  // Marks the item as started before processItem suspends.
  emit(DownloadState.ProcessingState(input))
  emit(processor.processItem(input))
}
