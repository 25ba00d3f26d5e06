package app.test

import android.app.Application
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.MediaStoreStub

/** A test with the video site on this machine and the media store stand-in registered. */
abstract class SiteTest {
  protected val site = FakeSite()
  protected val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun registerMediaStore() {
    Robolectric.setupContentProvider(MediaStoreStub::class.java, "media")
  }

  @After
  fun stopSite() = site.server.shutdown()
}
