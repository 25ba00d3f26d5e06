/*
 * Builds a PanelController over a FrameLayout set as an activity's content, a CollapsibleView, and
 * two views whose click handlers record them. It then clicks through ClickDispatcher once for each
 * kind from 0 to 3. Kind 0 toggles the panel's fade, kind 1 toggles the collapse, and kinds 2 and
 * 3 pass the primary and secondary views to their handlers.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.Button
import android.os.Looper
import android.widget.FrameLayout
import lib.ui.panels.core.panel.PanelController
import lib.ui.panels.core.widget.CollapsibleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 8: the four kinds of ClickDispatcher over a PanelController of real views. */
@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
  @Test
  fun eachKindActsOnThePanel() {
    // The panel is on screen, where its fade runs.
    val context = Robolectric.buildActivity(Activity::class.java).setup().get()
    val panel = FrameLayout(context)
    context.setContentView(panel)
    val collapsible = CollapsibleView(context)
    val primary = View(context)
    val secondary = View(context)
    val clicked = mutableListOf<View>()
    val controller = PanelController(panel, collapsible, primary, { clicked += it }, secondary, { clicked += it })
    // The handlers do not receive the button passed to onClick; kinds 2 and 3 hand over the
    // controller's primary and secondary views instead.
    val button = Button(context)

    ClickDispatcher(0, controller).onClick(button)
    settle()
    assertEquals(0f, panel.alpha)
    assertEquals(View.INVISIBLE, panel.visibility)
    ClickDispatcher(0, controller).onClick(button)
    settle()
    assertEquals(1f, panel.alpha)
    assertEquals(View.VISIBLE, panel.visibility)

    // The collapse needs no settle, because expanded and visibility change at once on each click.
    ClickDispatcher(1, controller).onClick(button)
    assertFalse(controller.expanded)
    assertEquals(View.GONE, collapsible.visibility)
    ClickDispatcher(1, controller).onClick(button)
    assertTrue(controller.expanded)
    assertEquals(View.VISIBLE, collapsible.visibility)

    ClickDispatcher(2, controller).onClick(button)
    ClickDispatcher(3, controller).onClick(button)
    assertSame(primary, clicked[0])
    assertSame(secondary, clicked[1])
  }

  /**
   * Moves the main looper clock forward by one second, so the fade runs to its end before alpha
   * and visibility are read.
   */
  private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
