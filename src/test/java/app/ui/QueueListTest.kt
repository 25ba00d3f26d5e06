/*
 * Seeds the stores before the screen starts. One video is saved straight into the downloaded store
 * under the id that PendingVideosFlow derives from its link, and two links are added to the
 * repository queue. The test then checks the row kinds and their order, the progress and status
 * views, the view intents opened by tapping a finished row or a pending row's url, and that
 * deleting the saved file removes its row.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.local.PendingVideosFlow
import app.di.AppModules
import app.downloaded.adapter.DownloadedItemsAdapter
import app.model.DownloadItem
import app.model.VideoContent
import app.test.SiteTest
import app.test.Waits
import com.obletia.videodownloaderfortiktok.R
import com.obletia.videodownloaderfortiktok.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: the queue tab lists the video in progress, the pending ones and the finished ones. */
@RunWith(RobolectricTestRunner::class)
class QueueListTest : SiteTest() {

  @Test
  fun activePendingAndFinishedVideosAreListedAndOpen() {
    val module = AppModules.INSTANCE.useCaseModule.repositoryModule
    val done = site.video("done", byteArrayOf(1))
    // Saved directly with its bytes, so the finished row exists without any download. The returned
    // item's uri is what a tap on that row must open.
    val finished = module.localSourceModule.createDownloadedLocalSource()
      .save(VideoContent(PendingVideosFlow.idOf(done), done, null, byteArrayOf(1).inputStream()))
    val active = site.video("active", byteArrayOf(2))
    val waiting = site.video("waiting", byteArrayOf(3))
    // Queued first, so this link is the one expected at the head of the list as the active row.
    module.createRepository().add(active)
    module.createRepository().add(waiting)

    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val list = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView() as RecyclerView
    val adapter = list.adapter as DownloadedItemsAdapter
    // The active video is still in the pending queue, yet it is listed once.
    Waits.until("three rows", 10_000) { adapter.currentList.map { it.javaClass } == ROWS && layOut(list) }
    assertEquals(listOf(active, waiting, done), adapter.currentList.map { it.url })
    // Only the active row shows progress. Its status view is INVISIBLE, which keeps its space,
    // while the other two rows show a status text.
    assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0..2).map { row(list, it).findViewById<View>(R.id.progress)!!.visibility })
    assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), (0..2).map { status(list, it).visibility })
    assertEquals(activity.getString(R.string.status_pending), status(list, 1).text)
    assertEquals(activity.getString(R.string.status_finished), status(list, 2).text)

    row(list, 2).performClick()
    val opened = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, opened.action)
    assertEquals(Uri.parse(finished.uri), opened.data)
    row(list, 1).findViewById<View>(R.id.url)!!.performClick()
    assertEquals(Uri.parse(waiting), shadowOf(activity).nextStartedActivity.data)

    // Once its file is gone from the media store, the finished video drops out at the next change.
    app.contentResolver.delete(Uri.parse(finished.uri), null, null)
    Waits.until("the deleted video gone", 60_000) { adapter.currentList.none { it.url == done } }
  }

  /**
   * Gives the list an exact 480 by 800 pixel size and lays it out, so rows for the current list
   * are bound before they are looked up.
   */
  private fun layOut(list: RecyclerView): Boolean {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 800)
    return true
  }

  private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

  private fun status(list: RecyclerView, position: Int) = row(list, position).findViewById<TextView>(R.id.status)!!

  private companion object {
    val ROWS = listOf(DownloadItem.ActiveItem::class.java, DownloadItem.PendingItem::class.java, DownloadItem.FinishedItem::class.java)
  }
}
