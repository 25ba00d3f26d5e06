package app.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import f.a.a.o;
import kotlinx.coroutines.b0;
import kotlinx.coroutines.c1;
import kotlinx.coroutines.j0;
import kotlinx.coroutines.r;
import kotlinx.coroutines.z;
import kotlinx.coroutines.z0;

import kotlin.coroutines.CoroutineContext;

import project.support.merged.Helpers;
import project.video.downloader.data.usecase.AddVideoToQueueUseCase;
import app.data.usecase.VideoDownloadProcessor;

/**
 * State is published through state, which is the same object as mutableState, typed as LiveData.
 */
public final class DownloadViewModel {
    public z0 job;
    public final AddVideoToQueueUseCase addVideoToQueueUseCase;
    public final VideoDownloadProcessor videoDownloadingProcessorUseCase;
    public final r parentJob;
    public final b0 scope;
    public final MutableLiveData<ProcessingState> mutableState;
    public final LiveData<ProcessingState> state;

    public DownloadViewModel(AddVideoToQueueUseCase addVideoToQueueUseCase, VideoDownloadProcessor videoDownloadingProcessorUseCase) {
        this.addVideoToQueueUseCase = addVideoToQueueUseCase;
        this.videoDownloadingProcessorUseCase = videoDownloadingProcessorUseCase;
        parentJob = new c1(null);
        z defaultDispatcher = j0.a;
        // The scope's context is parentJob combined with o.b_3, both created once per instance.
        scope = Helpers.createScope(CoroutineContext.Element.DefaultImpls.plus(parentJob, o.b_3));
        mutableState = new MutableLiveData<>();
        // Readers get LiveData, which has no public setter; updates go through mutableState.
        state = mutableState;
    }
}
