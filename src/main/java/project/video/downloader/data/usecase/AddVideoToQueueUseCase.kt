package project.video.downloader.data.usecase

/**
 * Adds a link to the end of the pending queue; VideoDownloadRepository does it.
 */
interface AddVideoToQueueUseCase {
  fun add(url: String)
}
