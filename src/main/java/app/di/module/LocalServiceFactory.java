package app.di.module;

import app.data.local.VideoInProgressLocalSource;

import i.q.c.l_2;

public final class LocalServiceFactory extends l_2 implements i.q.b.a {
    public static final LocalServiceFactory INSTANCE = new LocalServiceFactory();

    /**
     * Each call to c() creates a new VideoInProgressLocalSource.
     */
    @Override
    public Object c() {
        return new VideoInProgressLocalSource();
    }

    public LocalServiceFactory() {
        super(0);
    }
}
