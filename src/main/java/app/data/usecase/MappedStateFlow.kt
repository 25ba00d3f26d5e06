/*
 * Turns a flow of process state and pending video pairs into a flow of just the videos. collect
 * wraps the caller's collector in MappedStateCollector, whose emit forwards value.second and
 * discards the state, so equal videos paired with different states reach downstream as repeats.
 */
package app.data.usecase

import app.model.PendingVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlow(
  private val upstream: Flow<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>>
) : Flow<PendingVideo> {
  override suspend fun collect(
    collector: FlowCollector<PendingVideo>
  ) {
    val filteredCollector = MappedStateCollector(collector)
    upstream.collect(filteredCollector)
  }

  class MappedStateCollector(
    private val downstream: FlowCollector<PendingVideo>
  ) : FlowCollector<Pair<VideoDownloadProcessor.ProcessState, PendingVideo>> {
    override suspend fun emit(value: Pair<VideoDownloadProcessor.ProcessState, PendingVideo>) {
      downstream.emit(value.second)
    }
  }
}
