/*
 * Merges three upstream flows into one flow of list rows: the active video, the pending list and
 * the downloaded list. The rows are rebuilt on the holder's dispatcher whenever any upstream
 * emits.
 */
package app.data.usecase

import app.model.DownloadItem
import app.model.DownloadedVideo
import app.model.InProgressVideo
import app.model.PendingVideo
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedStateFlow(
  private val flows: Array<Flow<Any?>>,
  private val source: VideoStateHolder,
) : Flow<List<DownloadItem>> {
  override suspend fun collect(collector: FlowCollector<List<DownloadItem>>) {
    // combine emits nothing until every flow has emitted once. The casts below need at least three
    // flows, ordered current, pending, downloaded; otherwise indexing or casting throws.
    combine(flows.asList()) { v ->
      withContext(source.dispatcher) {
        source.combineVideoState(
          current = v[0] as InProgressVideo?,
          pending = v[1] as List<PendingVideo>,
          downloaded = v[2] as List<DownloadedVideo>,
        )
      }
    }.collect(collector)
  }
}

/**
 * The list rows: the active video, then the pending ones, then the finished ones.
 */
@Suppress("UNCHECKED_CAST")
fun VideoStateHolder.combineVideoState(
  current: InProgressVideo?,
  pending: List<PendingVideo>,
  downloaded: List<DownloadedVideo>,
): List<DownloadItem> = CombineTogetherSuspendFunction(current, pending, downloaded, null).invokeSuspend(Unit) as List<DownloadItem>
