/*
 * Process-wide access point to a use case holder and a permission module kept in static fields.
 * Each getter reads its field and throws IllegalStateException while it is still null, rather than
 * returning null to the caller.
 */
package app.di;

import app.di.module.PermissionModule;
import app.di.module.UseCaseModuleHolder;

import java.util.concurrent.TimeUnit;

public final class AppModules {
    public static UseCaseModuleHolder useCaseModuleHolder;
    public static PermissionModule permissionModule;
    public static final AppModules INSTANCE = new AppModules();
    /**
     * TimeUnit converts four seconds to 4000 ms.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(4L);

    public final PermissionModule getPermissionModule() {
        PermissionModule permissionModule = AppModules.permissionModule;
        if (permissionModule == null) {
            throw new IllegalStateException(this + ".start has not been called!");
        }
        return permissionModule;
    }

    public final UseCaseModuleHolder getUseCaseModule() {
        // The static field is copied into a local once, so the null check and the return see the
        // same value.
        UseCaseModuleHolder useCaseModule = useCaseModuleHolder;
        if (useCaseModule == null) {
            throw new IllegalStateException(this + ".start has not been called!");
        }
        return useCaseModule;
    }
}
