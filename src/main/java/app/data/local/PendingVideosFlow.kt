package app.data.local

import app.model.PendingVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * The pending queue from its stored keys, oldest first. A key is "<position> <url>"; the video's id
 * follows from its url, so a link that comes again has the same id.
 */
class PendingVideosFlow(
  private val keys: Flow<Set<String>>,
) : Flow<List<PendingVideo>> {
  override suspend fun collect(collector: FlowCollector<List<PendingVideo>>) {
    keys.collect { set -> collector.emit(toVideos(set)) }
  }

  companion object {
    fun toVideos(keys: Set<String>): List<PendingVideo> =
      keys.sortedBy(::position).map { key -> key.substringAfter(' ').let { PendingVideo(idOf(it), it) } }

    fun position(key: String): Long = key.substringBefore(' ').toLong()

    /** The position after the last of these keys, so a new key goes to the end. */
    fun nextPosition(keys: Set<String>): Long = (keys.maxOfOrNull(::position) ?: 0L) + 1

    fun key(position: Long, url: String) = "$position $url"

    fun idOf(url: String): String = UUID.nameUUIDFromBytes(url.toByteArray()).toString()
  }
}
