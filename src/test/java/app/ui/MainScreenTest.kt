/*
 * Drives the main screen's download button against the local site, then checks the snackbar text
 * and the pending and downloaded key stores. Each test builds a fresh activity. It reads the
 * stores through new local-source instances taken from the shared repository module, not through
 * the screen's views.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import app.di.AppModules
import app.test.SiteTest
import app.test.Waits
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obletia.videodownloaderfortiktok.R
import com.obletia.videodownloaderfortiktok.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2 and the messages of job 5: the download button queues the copied link; each outcome is told once. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : SiteTest() {
  /**
   * A getter, so each use reads whatever module AppModules holds at that moment.
   */
  private val module get() = AppModules.INSTANCE.useCaseModule.repositoryModule

  @Test
  fun theDownloadButtonQueuesTheCopiedLinkAndTellsWhenItIsSaved() {
    val link = site.video("copied", byteArrayOf(5, 6, 7))
    copy(link)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val button = activity.findViewById<FloatingActionButton>(R.id.download_fab)!!

    button.performClick()
    // Checked right after the click and before any looper drain, so the button has to be disabled
    // inside the click handling itself.
    assertFalse("busy while the link is being queued", button.isEnabled)
    Waits.until("the link queued", 5_000) { button.isEnabled }
    // Only the tail of the single pending key is compared with the link, so a prefix added by the
    // store does not matter.
    assertTrue(module.localSourceModule.createPendingLocalSource().idsStorage.keys.single().endsWith(link))

    // The long wait covers the whole download. Once the message shows, the pending store must be
    // empty and the downloaded store must hold exactly one key.
    Waits.until("the saved message", 60_000) { message(activity) == activity.getString(R.string.video_saved) }
    assertTrue(module.localSourceModule.createPendingLocalSource().idsStorage.keys.isEmpty())
    assertEquals(1, module.localSourceModule.createDownloadedLocalSource().idsStorage.loadKeys().size)
  }

  @Test
  fun withNothingCopiedTheUserIsToldOnceAndNothingIsQueued() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    controller.get().findViewById<FloatingActionButton>(R.id.download_fab)!!.performClick()
    Waits.until("the message", 5_000) { message(controller.get()) != null }
    assertEquals(controller.get().getString(R.string.no_link_copied), message(controller.get()))
    assertTrue(module.localSourceModule.createPendingLocalSource().idsStorage.keys.isEmpty())

    // The event was handled: the recreated screen does not show it again.
    controller.recreate()
    Waits.until("the recreated screen", 5_000) { controller.get().findViewById<FloatingActionButton>(R.id.download_fab) != null }
    assertNull(message(controller.get()))
  }

  private fun copy(text: String) {
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("link", text))
  }

  /**
   * Returns null when no snackbar text view is in the activity's hierarchy, which is what the
   * recreated screen must give.
   */
  private fun message(activity: MainActivity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
