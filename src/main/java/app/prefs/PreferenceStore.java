/*
 * Declares access to a stored timestamp and a stored set of string keys, including Flows that emit
 * the set as it changes.
 */
package app.prefs;

import kotlinx.coroutines.flow.Flow;

import java.util.Set;

public interface PreferenceStore {
    long getTimestamp();

    void setTimestamp(long timestamp);

    Flow<Set<String>> keysFlow();

    Set<String> getKeys();

    void putKeys(Set<String> set);

    Set<String> loadKeys();

    void saveKeys(Set<String> set);

    Flow<Set<String>> keysUpdates();
}
