/*
 * Supplies the permission gate for DownloadIntentReceiverActivity's lazy field by asking the
 * permission module held by AppModules to build a permission requester; the lazy wrapper keeps the
 * first result.
 */
package com.obletia.videodownloaderfortiktok.ui.service;

import app.di.AppModules;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadReceiverDependencyLookup extends Lambda implements Function0 {
    public static final DownloadReceiverDependencyLookup INSTANCE =
            new DownloadReceiverDependencyLookup();

    public DownloadReceiverDependencyLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppModules.INSTANCE.getPermissionModule().buildPermissionRequester();
    }
}
