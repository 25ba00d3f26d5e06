package com.obletia.videodownloaderfortiktok.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.data.usecase.VideoDownloadProcessor;
import app.di.AppModules;
import app.di.module.RepositoryModule;

/**
 * Queues a shared link and lets the queue run in the background. The queue runs in the
 * processor's own scope, so stopping this service does not stop a download in progress.
 */
public final class QueueService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RepositoryModule repositoryModule = AppModules.INSTANCE.getUseCaseModule().repositoryModule;
        VideoDownloadProcessor processor = repositoryModule.getProcessor();
        String url = intent == null ? null : intent.getStringExtra("URL");
        if (url != null) {
            repositoryModule.createRepository().add(url);
            processor.resetState();
        }
        processor.get_processState();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
