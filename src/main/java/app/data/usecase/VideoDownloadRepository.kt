package app.data.usecase

import app.data.local.VideoInPendingLocalSource
import project.video.downloader.data.usecase.AddVideoToQueueUseCase

/**
 * Adds a link to the end of the pending queue.
 */
class VideoDownloadRepository(
  @Suppress("UNUSED_PARAMETER") companion: VideoDownloadingProcessorCompanion,
  private val videoInPendingLocalSource: VideoInPendingLocalSource,
) : AddVideoToQueueUseCase {
  override fun add(url: String) = videoInPendingLocalSource.add(url)
}
