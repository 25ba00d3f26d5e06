package app.di;

import app.di.module.PermissionModule;
import app.di.module.UseCaseModuleHolder;

import java.util.concurrent.TimeUnit;

/**
 * Both getters throw IllegalStateException while their static field is still null, so the fields
 * must be assigned before any view model factory is built.
 */
public final class AppModules {
    public static UseCaseModuleHolder useCaseHolder;
    public static PermissionModule permissionFactory;
    public static final AppModules INSTANCE = new AppModules();
    /**
     * TimeUnit conversion: 4 seconds equals 4000 ms.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(4L);
    /** The network settings App reads: TIMEOUT_MILLIS. */
    public static final long networkSettings = TIMEOUT_MILLIS;

    public final PermissionModule getPermissionModule() {
        PermissionModule permissionModule = permissionFactory;
        if (permissionModule == null) {
            throw new IllegalStateException(this + ".start has not been called!");
        }
        return permissionModule;
    }

    /** The permission module, as the screens' dependency lookups ask for it. */
    public final PermissionModule getPermissionFactory() {
        return getPermissionModule();
    }

    public final UseCaseModuleHolder getUseCaseModule() {
        UseCaseModuleHolder useCaseModule = useCaseHolder;
        if (useCaseModule == null) {
            throw new IllegalStateException(this + ".start has not been called!");
        }
        return useCaseModule;
    }
}
