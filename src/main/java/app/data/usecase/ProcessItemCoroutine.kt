package app.data.usecase

import app.model.DownloadState
import app.model.PendingVideo
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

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

/**
 * The flow block of one item, for Java callers: processItemFlow on the collector.
 */
class ProcessItemCoroutine(
  private val input: PendingVideo,
  private val processor: VideoDownloadProcessor,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<DownloadState>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<DownloadState>) = collector.processItemFlow(input, processor)
}
