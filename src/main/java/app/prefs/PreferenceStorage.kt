package app.prefs

import android.content.SharedPreferences

/**
 * The SharedPreferences file behind SharedPreferencesStore, as PreferenceListener reads it.
 */
abstract class PreferenceStorage(
  @JvmField val sharedPreferences: SharedPreferences,
) {
  /** The key under which one set of strings is kept. */
  class StringSetPreference(@JvmField val key: String)
}
