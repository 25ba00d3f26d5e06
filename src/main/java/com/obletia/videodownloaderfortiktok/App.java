/*
 * Builds the application-wide modules when the process starts. An Android file-management module
 * wrapping this context feeds a file-management module, which, together with a network config
 * built from AppModules.TIMEOUT_MILLIS, backs the repository module. The permission module and a
 * use-case holder built on that repository are stored in static fields of AppModules. The lookups
 * that later read them run after this, because Application.onCreate runs before any activity is
 * created.
 */
package com.obletia.videodownloaderfortiktok;

import android.app.Application;

import app.di.AppModules;
import app.di.module.AndroidFileManagementModule;
import app.di.module.FileManagementModule;
import app.di.module.NetworkConfig;
import app.di.module.PermissionModule;
import app.di.module.RepositoryModule;
import app.di.module.UseCaseModuleHolder;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Wires the application-wide modules into AppModules.
        AndroidFileManagementModule androidFileManagementModule = new AndroidFileManagementModule(this);
        FileManagementModule fileManagementModule = new FileManagementModule(androidFileManagementModule);
        NetworkConfig networkConfig = new NetworkConfig(AppModules.TIMEOUT_MILLIS);
        RepositoryModule repositoryModule = new RepositoryModule(fileManagementModule, networkConfig);
        AppModules.permissionModule = new PermissionModule();
        AppModules.useCaseModuleHolder = new UseCaseModuleHolder(repositoryModule);
    }
}
