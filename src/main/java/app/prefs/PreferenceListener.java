/*
 * Turns SharedPreferences change callbacks into values on a coroutine producer channel. On each
 * change it reads the string set stored under keyInfo's key and sends it on updates, with an
 * absent set sent as an empty one.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.collections.EmptySet;

import java.util.Set;

public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope<Set<String>> updates;
    public final PreferenceStorage.StringSetPreference keyInfo;
    public final PreferenceStorage storage;

    public PreferenceListener(ProducerScope<Set<String>> updates, PreferenceStorage.StringSetPreference keyInfo, PreferenceStorage storage) {
        this.updates = updates;
        this.keyInfo = keyInfo;
        this.storage = storage;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Rereads the whole set on every change, whichever key changed; key is ignored.
        Set defaultSet = EmptySet.INSTANCE;
        Set<String> keys = this.storage.sharedPreferences.getStringSet(this.keyInfo.key, defaultSet);
        if (keys == null) {
            keys = defaultSet;
        }
        // offer does not suspend, and its result is ignored, so a set the channel cannot take
        // right away is dropped.
        updates.offer(keys);
    }
}
