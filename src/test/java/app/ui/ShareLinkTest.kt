/*
 * Starts the share receiver with a text intent and checks what it launches. On the default SDK it
 * finishes, starts QueueService with the link in the URL extra, and running that service saves the
 * bytes to the media store. On SDK 28 with storage denied it opens MainActivity instead, and that
 * screen queues the link once access is granted.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import app.di.AppModules
import app.test.SiteTest
import app.test.Waits
import com.obletia.videodownloaderfortiktok.ui.main.MainActivity
import com.obletia.videodownloaderfortiktok.ui.service.DownloadIntentReceiverActivity
import com.obletia.videodownloaderfortiktok.ui.service.QueueService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Job 3: a shared link is queued by QueueService, or by the main screen while storage access is missing. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest : SiteTest() {
  private val module get() = AppModules.INSTANCE.useCaseModule.repositoryModule

  /**
   * SDK_INT is a static field, so a test that lowers it would leave the change in place for later
   * tests unless it is set back here.
   */
  @After
  fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

  @Test
  fun aSharedLinkIsDownloadedInTheBackground() {
    val link = site.video("shared", byteArrayOf(3, 1, 4))
    val receiver = Robolectric.buildActivity(DownloadIntentReceiverActivity::class.java, share(link)).create().get()
    assertTrue(receiver.isFinishing)
    val started = shadowOf(app).nextStartedService
    assertEquals(QueueService::class.java.name, started.component!!.className)
    assertEquals(link, started.getStringExtra("URL"))
    assertNull(shadowOf(receiver).lastRequestedPermission)

    // Runs the received intent with flags 0 and start id 1, as for a first start.
    Robolectric.buildService(QueueService::class.java, started).create().startCommand(0, 1)
    val downloaded = module.localSourceModule.createDownloadedLocalSource()
    Waits.until("the shared video saved", 60_000) { downloaded.idsStorage.loadKeys().size == 1 }
    // A downloaded key has two space-separated parts, and the second part is the media store uri
    // of the saved file.
    val uri = downloaded.idsStorage.loadKeys().single().split(' ')[1]
    assertArrayEquals(byteArrayOf(3, 1, 4), app.contentResolver.openInputStream(android.net.Uri.parse(uri))!!.use { it.readBytes() })
  }

  @Test
  fun withoutStorageAccessTheMainScreenQueuesTheLinkOnce() {
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
    shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val link = site.video("later", byteArrayOf(2, 7))
    Robolectric.buildActivity(DownloadIntentReceiverActivity::class.java, share(link)).create()
    val opened = shadowOf(app).nextStartedActivity
    assertEquals(MainActivity::class.java.name, opened.component!!.className)
    // Nothing is downloaded yet, because the link waits for the main screen.
    assertNull(shadowOf(app).nextStartedService)

    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // The main screen is built from the exact intent the receiver started, after access is
    // granted.
    val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
    val pending = module.localSourceModule.createPendingLocalSource()
    Waits.until("the link queued", 5_000) { pending.idsStorage.keys.isNotEmpty() }
    main.recreate()
    Waits.until("the recreated screen", 5_000) { main.get().window != null }
    // The fixed pause gives the recreated screen time to queue the link again if it were going to,
    // so a single key shows it was queued only once.
    Thread.sleep(500)
    // Keys are compared by the text after the first space, which is the link.
    assertEquals(listOf(link), pending.idsStorage.keys.map { it.substringAfter(' ') })
  }

  @Test
  fun aShareWithoutTextStartsNothing() {
    val receiver = Robolectric.buildActivity(DownloadIntentReceiverActivity::class.java,
      Intent(Intent.ACTION_SEND).setType("text/plain")).create().get()
    assertTrue(receiver.isFinishing)
    assertNull(shadowOf(app).nextStartedService)
    assertNull(shadowOf(app).nextStartedActivity)
  }

  private fun share(text: String) =
    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
}
