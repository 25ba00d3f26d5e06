package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The PreferenceStore kept in one SharedPreferences file: the captcha timestamp, the pending queue's
 * keys (getKeys / putKeys / keysFlow) and the downloaded list's keys (loadKeys / saveKeys /
 * keysUpdates).
 */
class SharedPreferencesStore(
  sharedPreferences: SharedPreferences,
  @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?,
) : PreferenceStorage(sharedPreferences), PreferenceStore {

  private val pending = StringSetPreference("PENDING_VIDEOS")
  private val downloaded = StringSetPreference("DOWNLOADED_VIDEOS")

  override fun getTimestamp(): Long = sharedPreferences.getLong(TIMESTAMP_KEY, 0L)

  override fun setTimestamp(timestamp: Long) = sharedPreferences.edit().putLong(TIMESTAMP_KEY, timestamp).apply()

  override fun keysFlow(): Flow<Set<String>> = keys(pending)

  override fun getKeys(): Set<String> = read(pending)

  override fun putKeys(set: Set<String>) = write(pending, set)

  override fun loadKeys(): Set<String> = read(downloaded)

  override fun saveKeys(set: Set<String>) = write(downloaded, set)

  override fun keysUpdates(): Flow<Set<String>> = keys(downloaded)

  // SharedPreferences forbids changing the set it returns, so callers get a copy.
  private fun read(preference: StringSetPreference): Set<String> =
    sharedPreferences.getStringSet(preference.key, null).orEmpty().toSet()

  private fun write(preference: StringSetPreference, set: Set<String>) {
    sharedPreferences.edit().putStringSet(preference.key, set).apply()
  }

  // The current set first, then the set again after every change the listener reports.
  private fun keys(preference: StringSetPreference): Flow<Set<String>> = callbackFlow {
    val listener = PreferenceListener(this, preference, this@SharedPreferencesStore)
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    listener.onSharedPreferenceChanged(sharedPreferences, preference.key)
    awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
  }

  private companion object {
    const val TIMESTAMP_KEY = "CAPTCHA_TIMEOUT"
  }
}
