package app.data.local

import app.failure.AppException
import app.model.DownloadedVideo
import app.model.VideoContent
import app.prefs.PreferenceStore
import app.save.VideoSaver
import app.verify.FileExistenceChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The saved videos: each is saved through the VideoSaver under its id as the file name, then kept
 * in the preference store as "<position> <uri> <url>".
 */
class VideoDownloadedLocalSource(
  private val videoSaver: VideoSaver,
  @JvmField val idsStorage: PreferenceStore,
  private val fileExistenceChecker: FileExistenceChecker,
) {
  fun all(): Flow<List<DownloadedVideo>> = DownloadedVideosFlow(idsStorage.keysUpdates(), this)

  fun save(video: VideoContent): DownloadedVideo {
    val uri = videoSaver.saveVideo(DIRECTORY, video.id, video)
      ?: throw AppException("The video of ${video.url} was not saved", null, 2)
    synchronized(idsStorage) {
      val keys = idsStorage.loadKeys()
      idsStorage.saveKeys(keys + "${PendingVideosFlow.nextPosition(keys)} $uri ${video.url}")
    }
    return DownloadedVideo(video.id, video.url, uri)
  }

  /** The saved videos, oldest first, but only those whose file the media store still has. */
  class DownloadedVideosFlow(
    private val keys: Flow<Set<String>>,
    private val source: VideoDownloadedLocalSource,
  ) : Flow<List<DownloadedVideo>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadedVideo>>) {
      keys.collect { set ->
        val videos = set.sortedBy(PendingVideosFlow::position).map { key ->
          val (_, uri, url) = key.split(' ', limit = 3)
          DownloadedVideo(PendingVideosFlow.idOf(url), url, uri)
        }
        collector.emit(videos.filter { source.fileExistenceChecker.checkExists(it.uri) })
      }
    }
  }

  private companion object {
    const val DIRECTORY = "VideoQueue"
  }
}
