/*
 * Emits the last pending video of each upstream list, or null when that list is empty.
 */
package app.data.usecase

import app.model.PendingVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingVideoFlow(
  private val upstream: Flow<List<PendingVideo>>,
) : Flow<PendingVideo?> {
  override suspend fun collect(collector: FlowCollector<PendingVideo?>) {
    upstream.collect { v -> collector.emit(v.lastOrNull()) }
  }
}
