/*
 * Runs the main screen as SDK 28 with write access denied, and plays the system's answers by
 * calling onRequestPermissionsResult directly with the last request's code. A grant leaves the
 * screen open. A refusal while the rationale flag is set shows an explanation dialog, and its OK
 * button asks again. A second refusal followed by dismissing that dialog finishes the screen and
 * shows a toast.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.test.Waits
import com.obletia.videodownloaderfortiktok.R
import com.obletia.videodownloaderfortiktok.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Job 7: below Android 10 the main screen asks for storage access, explains it, and closes without it. */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
  private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
  private val app get() = RuntimeEnvironment.getApplication()

  @Before
  fun android9() {
    // Set before each activity is built, so the screen takes its below-Android-10 path; restore
    // sets the static field back afterwards.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
    shadowOf(app).denyPermissions(permission)
  }

  @After
  fun restore() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

  @Test
  fun theScreenAsksForStorageAndStaysWhenGranted() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val request = shadowOf(activity).lastRequestedPermission
    assertEquals(listOf(permission), request.requestedPermissions.toList())

    // Also granted in the shadow, so any later permission check by the activity agrees with the
    // result passed in.
    shadowOf(app).grantPermissions(permission)
    activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(activity.isFinishing)
  }

  @Test
  fun aRefusalIsExplainedAndARefusalForGoodClosesTheScreen() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Set after setup and before the refusal, so the refusal handling finds the rationale flag
    // true.
    shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
    refuse(activity)
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(dialog.isShowing)
    assertEquals(activity.getString(R.string.permission_rationale),
      dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

    // OK asks again.
    val requestsBefore = shadowOf(activity).lastRequestedPermission
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    Waits.until("the dialog closed", 2_000) { !dialog.isShowing }
    assertNotNull(shadowOf(activity).lastRequestedPermission)
    // Compared by identity: a new request object shows that OK made a fresh request, not that the
    // old one is still on record.
    assertTrue(requestsBefore !== shadowOf(activity).lastRequestedPermission)
    assertFalse(activity.isFinishing)

    // Refused again, and the explanation dismissed: the screen says why and closes.
    refuse(activity)
    (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
    Waits.until("the screen closed", 2_000) { activity.isFinishing }
    assertEquals(activity.getString(R.string.cant_operate_without_permission), ShadowToast.getTextOfLatestToast())
  }

  /**
   * Feeds a denial for the most recent request's code, then drains the main looper so that
   * whatever the screen posts in response has run before the caller checks.
   */
  private fun refuse(activity: MainActivity) {
    val request = shadowOf(activity).lastRequestedPermission
    activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
    shadowOf(Looper.getMainLooper()).idle()
  }
}
