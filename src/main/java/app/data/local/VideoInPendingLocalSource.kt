package app.data.local

import app.model.PendingVideo
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.Flow

/**
 * The links waiting to be downloaded, kept in the preference store in the order they were added.
 */
class VideoInPendingLocalSource(
  @JvmField val idsStorage: PreferenceStore,
) {
  fun ids(): Flow<List<PendingVideo>> = PendingVideosFlow(idsStorage.keysFlow())

  fun add(url: String) = synchronized(idsStorage) {
    val keys = idsStorage.keys
    idsStorage.putKeys(keys + PendingVideosFlow.key(PendingVideosFlow.nextPosition(keys), url))
  }

  fun remove(video: PendingVideo) = synchronized(idsStorage) {
    idsStorage.putKeys(idsStorage.keys.filterNot { it.substringAfter(' ') == video.url }.toSet())
  }
}
