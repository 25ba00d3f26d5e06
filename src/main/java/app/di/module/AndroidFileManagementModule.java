/*
 * Wraps an Android Context and exposes one preference store backed by a private SharedPreferences
 * file. The store is built on the first getPreferenceStore call. The kotlin lazy from LazyKt.lazy
 * runs the initializer at most once, synchronized, so every later call returns the same
 * SharedPreferencesStore.
 */
package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PreferenceStore;
import app.prefs.SharedPreferencesStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AndroidFileManagementModule {
    public final Context context;
    public final kotlin.Lazy preferenceStore;

    public AndroidFileManagementModule(Context context) {
        this.context = context;
        // The local class captures the constructor's context parameter and opens the preferences
        // file only when the lazy first evaluates.
        final class PreferenceStoreInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", Context.MODE_PRIVATE);
                return new SharedPreferencesStore(sharedPreferences, null);
            }

            public PreferenceStoreInitializer() {
                super(0);
            }
        }
        preferenceStore = kotlin.LazyKt.lazy(new PreferenceStoreInitializer());
    }

    public final PreferenceStore getPreferenceStore() {
        return (PreferenceStore) preferenceStore.getValue();
    }
}
