package app.data.local

import app.prefs.PreferenceStore

/**
 * The captcha timeout, kept as its end time in the preference store so that every source built
 * over the same store sees it.
 */
class CacheExpirationPolicy(
  private val preferenceStore: PreferenceStore,
  override val delayMillis: Long,
) : CaptchaTimeoutLocalSource {

  override fun isTimedOut(): Boolean = System.currentTimeMillis() < preferenceStore.timestamp

  override fun setTimeout(timeMillis: Long) {
    preferenceStore.timestamp = timeMillis
  }
}
