/*
 * Passes on only the pairs of process state and pending video whose state is RUNNING. collect
 * wraps the caller's collector in FilteredStateCollector and collects the upstream into it, so
 * each upstream emit is checked as it arrives and other pairs are dropped, not held.
 */
package app.data.usecase

import app.model.PendingVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredStateFlow(
  private val upstream: Flow<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>>
) : Flow<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>> {
  override suspend fun collect(
    collector: FlowCollector<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>>
  ) {
    val filteredCollector = FilteredStateCollector(collector)
    upstream.collect(filteredCollector)
  }

  class FilteredStateCollector(
    private val downstream: FlowCollector<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>>
  ) : FlowCollector<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>> {
    override suspend fun emit(value: Pair<VideoDownloadProcessor.ProcessState, PendingVideo>) {
      if (value.first == VideoDownloadProcessor.ProcessState.RUNNING) downstream.emit(value)
    }
  }
}
