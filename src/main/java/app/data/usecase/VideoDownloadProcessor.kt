/*
 * Downloads pending videos one at a time and records each outcome in local sources. _processState
 * joins the state flow with the head of the pending list, lets items through only while the state
 * is RUNNING, and runs processItem for each. processItem reuses a saved video, or downloads one
 * unless a captcha timeout is active, and maps each caught error type to a download state.
 */
package app.data.usecase

import app.data.local.CaptchaTimeoutLocalSource
import app.data.local.VideoDownloadedLocalSource
import app.data.local.VideoInPendingLocalSource
import app.data.local.VideoInProgressLocalSource
import app.data.remote.DownloadRemoteSource
import app.data.remote.error.DownloadCauseException
import app.data.remote.error.DownloadIOException
import app.data.remote.error.DownloadMessageException
import app.failure.AppException
import app.model.DownloadState
import app.model.PendingVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class VideoDownloadProcessor(
    private val tikTokDownloadRemoteSource: DownloadRemoteSource,
    private val videoInProgressLocalSource: VideoInProgressLocalSource,
    private val videoInPendingLocalSource: VideoInPendingLocalSource,
    private val videoDownloadedLocalSource: VideoDownloadedLocalSource,
    private val captchaTimeoutLocalSource: CaptchaTimeoutLocalSource,
    dispatcher: CoroutineDispatcher
) {
  enum class ProcessState { RUNNING, ERROR }

  @JvmField val state = MutableStateFlow(ProcessState.RUNNING)

  // Processes the pending items one by one while the state is RUNNING
  val _processState by lazy {
    // Only the head of each pending list is used: an empty list emits nothing, and an unchanged
    // head is not emitted again.
    val pendingItems = videoInPendingLocalSource.ids()
      .mapNotNull { it.firstOrNull() }
      .distinctUntilChanged()
    // combine emits the current head again whenever state changes, so moving from ERROR back to
    // RUNNING through resetState retries the same item. debounce then keeps only the last item of
    // any burst within 200 ms. flatMapConcat finishes one item before it starts the next.
    MappedStateFlow(FilteredStateFlow(combine(state, pendingItems) { processState, item -> processState to item }))
      .debounce(200L)
      .flatMapConcat { item -> flow { processItemFlow(item, this@VideoDownloadProcessor) } }
      .distinctUntilChanged()
      .onEach(ProcessStateSuspendFunction(this, null) as suspend (DownloadState) -> Unit)
      .shareIn(CoroutineScope(dispatcher), SharingStarted.Eagerly)
  }

  suspend fun processItem(item: PendingVideo): DownloadState {
    return try {
      val currentVideos = videoDownloadedLocalSource.all().first()
      // A video already saved is reused, so the remote source is skipped and only the pending
      // entry is cleared.
      var videoContent = currentVideos.find { it.id == item.id }
      if (videoContent == null) {
        if (captchaTimeoutLocalSource.isTimedOut()) {
          throw DownloadMessageException("In Captcha Timeout!", null, 2)
        } else {
          videoInProgressLocalSource.add(item)
          val downloadedVideo = tikTokDownloadRemoteSource.getVideo(item)
          videoContent = videoDownloadedLocalSource.save(downloadedVideo)
        }
      }
      videoInPendingLocalSource.remove(item)
      DownloadState.ProcessedState(videoContent)
    } catch (error: DownloadIOException) {
      DownloadState.DownloadingState.INSTANCE
    } catch (error: DownloadCauseException) {
      DownloadState.StartingState.INSTANCE
    } catch (error: AppException) {
      DownloadState.CompletedState.INSTANCE
    } catch (error: DownloadMessageException) {
      // Sets the end of the timeout to now plus delayMillis. For example, a current time of 1000
      // ms and a delayMillis of 500 give 1500.
      captchaTimeoutLocalSource.setTimeout(System.currentTimeMillis() + captchaTimeoutLocalSource.delayMillis)
      DownloadState.FailedState.INSTANCE
    } catch (error: Throwable) {
      DownloadState.CancelledState.INSTANCE
    } finally {
      // Runs on every path, including when the video was found already saved and add was never
      // called.
      videoInProgressLocalSource.remove(item)
    }
  }


  fun resetState() {
    state.value = ProcessState.RUNNING
  }

  companion object {
    /** processItem, for the Java continuation that resumes it. */
    @JvmStatic
    suspend fun downloadVideo(processor: VideoDownloadProcessor, item: PendingVideo) = processor.processItem(item)
  }
}
