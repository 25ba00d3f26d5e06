/*
 * Routes the answer to a storage-write permission request. A denial for which the activity says a
 * rationale should be shown opens the interactor's rationale dialog instead of reporting a result.
 * Any other outcome, grant or plain denial, goes to onPermissionResult.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.obletia.videodownloaderfortiktok.ui.permission.PermissionRequesterBelow28;

public final class PermissionResultListener implements ActivityResultCallback {
    public final PermissionRequesterBelow28.PermissionLauncherInteractor interactor;

    @Override
    public final void onActivityResult(Object result) {
        // The callback delivers a boxed Boolean, so the result is cast and unboxed here.
        boolean isGranted = (Boolean) result;
        if (!isGranted && interactor.activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            interactor.showRationaleDialog();
        } else {
            interactor.onPermissionResult(isGranted);
        }
    }

    public PermissionResultListener(PermissionRequesterBelow28.PermissionLauncherInteractor interactor) {
        this.interactor = interactor;
    }
}
