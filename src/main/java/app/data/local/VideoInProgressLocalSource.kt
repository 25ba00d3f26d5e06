package app.data.local

import app.model.InProgressVideo
import app.model.PendingVideo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The video being downloaded now, or null; it lives only in memory.
 */
class VideoInProgressLocalSource {
  @JvmField
  val videoInProgress = MutableStateFlow<InProgressVideo?>(null)

  fun add(video: PendingVideo) {
    videoInProgress.value = InProgressVideo(video.id, video.url)
  }

  fun remove(video: PendingVideo) {
    videoInProgress.compareAndSet(InProgressVideo(video.id, video.url), null)
  }
}
