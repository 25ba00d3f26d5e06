package app.prefs;

import f.a.x1.e_2;

import java.util.Set;

/**
 * Persists a timestamp and a set of key strings.
 */
public interface PreferenceStore {
    long getTimestamp();

    void setTimestamp(long j);

    e_2<Set<String>> keysFlow();

    Set<String> getKeys();

    void putKeys(Set<String> set);

    Set<String> loadKeys();

    void saveKeys(Set<String> set);

    e_2<Set<String>> keysUpdates();
}
