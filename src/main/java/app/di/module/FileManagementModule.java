/*
 * Builds the local data sources for video downloads from the Android module's context and
 * preference store. The in-progress source is one lazily created instance per module. The pending
 * and downloaded sources are new objects on every call, and they all share the single preference
 * store held by the Android module.
 */
package app.di.module;

import android.content.ContentResolver;
import android.os.Build;

import app.data.local.VideoDownloadedLocalSource;
import app.data.local.VideoInPendingLocalSource;
import app.prefs.PreferenceStore;
import app.save.FileVideoSaver;
import app.save.MediaStoreVideoSaver;
import app.save.VideoSaver;
import app.verify.UriExistenceChecker;

import java.util.concurrent.TimeUnit;

public final class FileManagementModule {
    /**
     * Ten minutes converts to 600000 ms; RepositoryModule passes this value to
     * CacheExpirationPolicy.
     */
    public static final long CACHE_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(10L);
    public final AndroidFileManagementModule androidModule;
    public final kotlin.Lazy inProgressLocalSource;

    public final VideoDownloadedLocalSource createDownloadedLocalSource() {
        ContentResolver contentResolver = androidModule.context.getContentResolver();
        // Android 10 and newer save through MediaStore
        VideoSaver videoSaver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new MediaStoreVideoSaver(contentResolver)
                : new FileVideoSaver(contentResolver);
        PreferenceStore preferenceStore = androidModule.getPreferenceStore();
        UriExistenceChecker existenceChecker = new UriExistenceChecker(contentResolver);
        return new VideoDownloadedLocalSource(videoSaver, preferenceStore, existenceChecker);
    }

    public FileManagementModule(AndroidFileManagementModule androidFileManagementModule) {
        androidModule = androidFileManagementModule;
        // LocalServiceFactory makes a new source on every invoke, but the lazy calls it only once,
        // so every getValue returns one shared instance.
        inProgressLocalSource = kotlin.LazyKt.lazy(LocalServiceFactory.INSTANCE);
    }

    /**
     * Each call returns a new VideoInPendingLocalSource over the same preference store that
     * createDownloadedLocalSource uses.
     */
    public final VideoInPendingLocalSource createPendingLocalSource() {
        return new VideoInPendingLocalSource(androidModule.getPreferenceStore());
    }
}
