/*
 * The app's repository module runs against the SiteTest fake site and Robolectric storage. Each
 * test queues links, then polls the stored keys or the recorded processor outcomes until the
 * expected state arrives. Outcomes are gathered on a scope that is cancelled after every test, so
 * no recorder outlives its test. The remaining tests check that the saver closes the files it
 * opens, that cancelling a download ends in CancellationException, and how the cookie interceptor
 * handles headers.
 */
package app.data

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.cookie.CookieInterceptor
import app.data.local.CacheExpirationPolicy
import app.data.local.PendingVideosFlow
import app.data.remote.DownloadRemoteSource
import app.data.remote.TikTokRetrofitService
import app.data.remote.converter.parser.CaptchaChecker
import app.data.remote.error.DownloadMessageException
import app.data.usecase.VideoDownloadProcessor
import app.di.AppModules
import app.di.module.AndroidFileManagementModule
import app.di.module.FileManagementModule
import app.di.module.NetworkConfig
import app.di.module.RepositoryModule
import app.model.DownloadState
import app.model.PendingVideo
import app.model.VideoContent
import app.test.SiteTest
import app.test.Waits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.MediaStoreStub
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/** Jobs 4 and 5: the queue is downloaded oldest first, and each failure pauses it. */
@RunWith(RobolectricTestRunner::class)
class QueueDownloadTest : SiteTest() {
  /**
   * Every collector that record starts is a child of this Job, so stopRecording cancels them all
   * at once.
   */
  private val scope = CoroutineScope(Job())

  @After
  fun stopRecording() = scope.cancel()

  @Test
  fun queuedLinksAreSavedOldestFirstAndLeaveTheQueue() {
    val module = AppModules.INSTANCE.useCaseModule.repositoryModule
    // Fixed seeds give the same bytes on every run, and the two sizes differ, so swapped files
    // would fail the byte checks.
    val first = Random(1).nextBytes(3000)
    val second = Random(2).nextBytes(5000)
    val links = listOf(site.video("one", first), site.video("two", second))
    links.forEach(module.createRepository()::add)
    // Reads _processState after adding the links, as QueueService does after queueing.
    module.processor._processState

    val downloaded = module.localSourceModule.createDownloadedLocalSource()
    val pending = module.localSourceModule.createPendingLocalSource()
    // The check passes only once both links are saved and the pending set is empty. The long limit
    // covers the wait between requests that the default module keeps, which fastModule sets to 0.
    Waits.until("both videos saved", 90_000) {
      downloaded.idsStorage.loadKeys().size == 2 && pending.idsStorage.keys.isEmpty()
    }
    val saved = runBlocking { downloaded.all().first() }
    assertEquals(links, saved.map { it.url })
    assertArrayEquals(first, read(saved[0].uri))
    assertArrayEquals(second, read(saved[1].uri))
    // Each video takes three requests: page, canonical page, file. All three of the first video
    // come before any of the second, so videos are fetched one at a time.
    val requests = List(6) { site.server.takeRequest() }
    assertEquals(listOf("/v/one", "/c/one", "/f/one", "/v/two", "/c/two", "/f/two"), requests.map { it.path })
    // The page's cookie, without its attributes, goes with the next request of the same video.
    assertEquals("session=one", requests[1].getHeader("Cookie"))
    // The second video's first request carries no Cookie, so the cookies of one video do not reach
    // the next.
    assertNull(requests[3].getHeader("Cookie"))
  }

  @Test
  fun aCaptchaPausesTheQueueAndStartsTheTimeout() {
    // An empty page is already treated as a captcha by requireNotCaptcha.
    assertThrows(DownloadMessageException::class.java) { CaptchaChecker().requireNotCaptcha("") }
    val module = fastModule()
    val processor = module.processor
    val outcomes = record(processor)
    val queue = module.createRepository()
    queue.add(site.page("robot", "<script src=\"/captcha.js\"></script>"))
    Waits.until("the captcha failure", 10_000) { DownloadState.FailedState.INSTANCE in outcomes }
    // A second policy over the same preference store reads the end time the processor stored;
    // isTimedOut compares only now against that time, so 60_000 plays no part.
    val timeout = CacheExpirationPolicy(module.localSourceModule.androidModule.getPreferenceStore(), 60_000)
    assertTrue(timeout.isTimedOut())
    assertEquals(VideoDownloadProcessor.ProcessState.ERROR, processor.state.value)

    // Paused: a new link waits behind the failed one.
    queue.add(site.video("next", byteArrayOf(1, 2, 3)))
    Thread.sleep(1000)
    // Only the robot page was requested, so the paused queue did not move on to the next link.
    assertEquals(1, site.server.requestCount)
    // While the timeout runs, the queue fails at once without asking the site.
    processor.resetState()
    Waits.until("the second failure", 10_000) { outcomes.count { it == DownloadState.FailedState.INSTANCE } == 2 }
    // Still one request, because the timed-out run failed before asking the site.
    assertEquals(1, site.server.requestCount)

    // After it, resetState lets the queue run again.
    timeout.setTimeout(0)
    // Passing null restores the regular page, as in the next test, and video then serves its file.
    site.page("robot", null)
    site.video("robot", byteArrayOf(4))
    processor.resetState()
    Waits.until("the queue to empty", 10_000) { module.localSourceModule.createPendingLocalSource().idsStorage.keys.isEmpty() }
    // Two saved entries: the robot video and the one queued behind it.
    assertEquals(2, module.localSourceModule.createDownloadedLocalSource().idsStorage.loadKeys().size)
  }

  @Test
  fun parseAndNetworkFailuresPauseTheQueueUntilReset() {
    val module = fastModule()
    val processor = module.processor
    val outcomes = record(processor)
    val link = site.page("odd", "<html>no canonical link</html>")
    module.createRepository().add(link)
    // A page without a canonical link is reported as DownloadingState, and the processor stays in
    // ERROR until resetState.
    Waits.until("the parse failure", 10_000) { DownloadState.DownloadingState.INSTANCE in outcomes }
    assertEquals(VideoDownloadProcessor.ProcessState.ERROR, processor.state.value)

    // The page is right now, but the file is missing.
    site.page("odd", null)
    processor.resetState()
    // The missing file is reported as StartingState.
    Waits.until("the network failure", 10_000) { DownloadState.StartingState.INSTANCE in outcomes }
    assertEquals(VideoDownloadProcessor.ProcessState.ERROR, processor.state.value)

    site.video("odd", byteArrayOf(7, 7))
    processor.resetState()
    Waits.until("the video saved", 10_000) { outcomes.last() is DownloadState.ProcessedState }
    assertArrayEquals(byteArrayOf(7, 7), read((outcomes.last() as DownloadState.ProcessedState).videoDownloaded.uri))
    assertTrue(module.localSourceModule.createPendingLocalSource().idsStorage.keys.isEmpty())
  }

  @Test
  fun aVideoAlreadyDownloadedIsNotFetchedAgain() {
    val module = fastModule()
    val link = site.video("again", byteArrayOf(1))
    // The entry is saved under the id the queue derives from the link. requestCount 0 then shows
    // that the stored entry was reused and not fetched.
    val saved = module.localSourceModule.createDownloadedLocalSource()
      .save(VideoContent(PendingVideosFlow.idOf(link), link, null, byteArrayOf(9).inputStream()))
    val outcomes = record(module.processor)
    module.createRepository().add(link)
    Waits.until("the item processed", 10_000) { DownloadState.ProcessedState(saved) in outcomes }
    assertEquals(0, site.server.requestCount)
    assertTrue(module.localSourceModule.createPendingLocalSource().idsStorage.keys.isEmpty())
  }

  @Test
  fun theSaverClosesTheFileItOpensAlsoWhenTheCopyFails() {
    // Registers OpenedFiles as the media provider, so every file the saver opens is recorded.
    val store = Robolectric.setupContentProvider(OpenedFiles::class.java, "media")
    val downloaded = fastModule().localSourceModule.createDownloadedLocalSource()
    downloaded.save(VideoContent("a", "https://a", null, byteArrayOf(1).inputStream()))
    // The first read throws, so the copy fails after the saver has already opened its file.
    val cut = object : InputStream() { override fun read(): Int = throw IOException("cut") }
    assertThrows(IOException::class.java) { downloaded.save(VideoContent("b", "https://b", null, cut)) }
    // There is one opened file per save, the failed one included. fd throws IllegalStateException
    // on a closed ParcelFileDescriptor, so both files were closed.
    assertEquals(2, store.opened.size)
    store.opened.forEach { assertThrows(IllegalStateException::class.java) { it.fd } }
  }

  class OpenedFiles : MediaStoreStub() {
    val opened = CopyOnWriteArrayList<ParcelFileDescriptor>()
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = super.openFile(uri, mode)?.also { opened += it }
  }

  @Test
  fun cancellingADownloadIsNoDownloadFailure() {
    // Any call fails, so reaching a request before the cancellation would end the download with
    // that error.
    val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TikTokRetrofitService::class.java)) { _, _, _ ->
      error("no request before the wait ends")
    } as TikTokRetrofitService
    // 60_000 is the wait before the first request, so cancelling after 300 ms falls inside it.
    val source = DownloadRemoteSource(60_000, service, CookieInterceptor())
    var outcome: Throwable? = null
    runBlocking {
      val download = launch(Dispatchers.Default) {
        outcome = runCatching { source.getVideo(PendingVideo("x", site.video("x", byteArrayOf(1)))) }.exceptionOrNull()
      }
      delay(300)
      download.cancelAndJoin()
    }
    // The download must end with CancellationException itself, not a wrapped error, so cancelling
    // is not counted as a failure.
    assertTrue(outcome.toString(), outcome is CancellationException)
  }

  @Test
  fun cookieInterceptorKeepsOnlyNameValuePairsUntilCleared() {
    val cookies = CookieInterceptor()
    val client = OkHttpClient.Builder().addInterceptor(cookies).build()
    // QueueDispatcher replaces the site's dispatcher, so responses come back in the order they
    // were enqueued.
    site.server.dispatcher = okhttp3.mockwebserver.QueueDispatcher()
    // There are two Set-Cookie headers, one in lower case, both with attributes that must be
    // dropped.
    site.server.enqueue(MockResponse().addHeader("Set-Cookie", "a=1; Path=/; HttpOnly").addHeader("set-cookie", "b=2; Max-Age=60"))
    repeat(2) { site.server.enqueue(MockResponse()) }
    repeat(2) { client.newCall(Request.Builder().url(site.server.url("/")).header("Cookie", "old=0").build()).execute().close() }
    cookies.clear()
    client.newCall(Request.Builder().url(site.server.url("/")).build()).execute().close()
    assertEquals("old=0", site.server.takeRequest().getHeader("Cookie"))
    // On the second call, the stored pairs "a=1; b=2" replace the caller's own Cookie header.
    assertEquals("a=1; b=2", site.server.takeRequest().getHeader("Cookie"))
    // After clear, nothing is stored, so no Cookie header is added.
    assertNull(site.server.takeRequest().getHeader("Cookie"))
  }

  // The app's modules over the same storage, with no wait between requests.
  private fun fastModule() =
    RepositoryModule(FileManagementModule(AndroidFileManagementModule(app)), NetworkConfig(0))

  private fun record(processor: VideoDownloadProcessor): MutableList<DownloadState> {
    val outcomes = CopyOnWriteArrayList<DownloadState>()
    // Unconfined starts collecting at once on the calling thread, so nothing emitted after record
    // returns is missed. The CopyOnWriteArrayList lets the test thread read while the collector
    // appends.
    scope.launch(Dispatchers.Unconfined) { processor._processState.collect { outcomes += it } }
    return outcomes
  }

  /**
   * Reads a saved file back through the test app's content resolver.
   */
  private fun read(uri: String) = app.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }
}
