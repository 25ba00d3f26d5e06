/*
 * Supplies the permission gate for MainActivity's lazy field: invoke asks the permission module
 * held by AppModules to build a permission requester, and the lazy wrapper keeps the first result.
 */
package com.obletia.videodownloaderfortiktok.ui.main;

import app.di.AppModules;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityDependencyLookup extends Lambda implements Function0 {
    public static final MainActivityDependencyLookup INSTANCE =
            new MainActivityDependencyLookup();

    public MainActivityDependencyLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppModules.INSTANCE.getPermissionModule().buildPermissionRequester();
    }
}
