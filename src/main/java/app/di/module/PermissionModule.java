package app.di.module;

import android.os.Build;

import app.ui.listeners.ActivityGate;
import app.ui.listeners.DefaultActivityGate;
import app.ui.listeners.PermissionRationaleDialogFactory;

import com.obletia.videodownloaderfortiktok.ui.permission.PermissionRequesterBelow28;

public final class PermissionModule {
    public final ActivityGate buildPermissionRequester() {
        PermissionRationaleDialogFactory permissionRationaleDialogFactory = new PermissionRationaleDialogFactory();
        // API levels above P (28) get DefaultActivityGate. Level 28 and below get
        // PermissionRequesterBelow28 with a new rationale dialog factory.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? new DefaultActivityGate()
                : new PermissionRequesterBelow28(permissionRationaleDialogFactory);
    }
}
