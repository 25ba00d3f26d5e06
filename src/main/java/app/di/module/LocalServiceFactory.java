/*
 * Stateless initializer that FileManagementModule hands to a kotlin lazy to create its in-progress
 * source; the lazy's once-only evaluation is what makes that source shared.
 */
package app.di.module;

import app.data.local.VideoInProgressLocalSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalServiceFactory extends Lambda implements Function0 {
    public static final LocalServiceFactory INSTANCE = new LocalServiceFactory();

    /**
     * Each call to invoke() creates a new VideoInProgressLocalSource.
     */
    @Override
    public Object invoke() {
        return new VideoInProgressLocalSource();
    }

    public LocalServiceFactory() {
        super(0);
    }
}
