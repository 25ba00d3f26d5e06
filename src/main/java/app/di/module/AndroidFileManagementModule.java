package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PreferenceStore;
import app.prefs.SharedPreferencesStore;

import i.q.c.l_2;

public final class AndroidFileManagementModule {
    public final Context context;
    public final i.c preferenceStore;

    public AndroidFileManagementModule(Context context) {
        this.context = context;
        // Opens the SharedPreferences file "SHARED_PREF_NAME" with mode 0 (Context.MODE_PRIVATE)
        // and wraps it in a SharedPreferencesStore.
        final class PreferenceStoreInitializer extends l_2 implements i.q.b.a {
            @Override
            public Object c() {
                Context context = AndroidFileManagementModule.this.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_NAME", 0);
                return new SharedPreferencesStore(sharedPreferences, null);
            }

            public PreferenceStoreInitializer() {
                super(0);
            }
        }
        preferenceStore = e.a.a.b.Y(new PreferenceStoreInitializer());
    }

    /**
     * The cast relies on the initializer above, which returns a SharedPreferencesStore.
     */
    public final PreferenceStore getPreferenceStore() {
        return (PreferenceStore) preferenceStore.getValue();
    }
}
