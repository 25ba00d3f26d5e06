package app.ui.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import project.video.downloader.data.usecase.AddVideoToQueueUseCase;
import app.data.usecase.VideoDownloadProcessor;
import app.data.usecase.VideoStateHolder;
import app.model.DownloadItem;
import app.model.DownloadState;
import app.ui.observers.Event;
import app.ui.observers.MergeAndUpdateAction;
import app.ui.observers.RefreshObserver;
import app.ui.observers.UpdateObserver;

import com.obletia.videodownloaderfortiktok.R;

import java.util.List;

/**
 * State is published through state, which is the same object as mutableState, typed as LiveData.
 */
public final class DownloadViewModel extends ViewModel {
    public Job job;
    public final AddVideoToQueueUseCase addVideoToQueueUseCase;
    public final VideoDownloadProcessor videoDownloadingProcessorUseCase;
    public final CompletableJob parentJob;
    public final CoroutineScope scope;
    public final MutableLiveData<ProcessingState> mutableState;
    public final LiveData<ProcessingState> state;
    /** What the download button shows: busy while a link is being queued. */
    public final LiveData<ProcessingState> downloadButtonState;
    /** Each outcome of the queue, and each error of queueing a link, once as an Event. */
    public final LiveData<Event<?>> downloadState;
    /** The rows of the queue list; set by the constructor that is given the video sources. */
    public LiveData<List<DownloadItem>> videos;

    public DownloadViewModel(AddVideoToQueueUseCase addVideoToQueueUseCase, VideoDownloadProcessor videoDownloadingProcessorUseCase) {
        this.addVideoToQueueUseCase = addVideoToQueueUseCase;
        this.videoDownloadingProcessorUseCase = videoDownloadingProcessorUseCase;
        parentJob = JobKt.Job(null);
        // The scope's context is parentJob combined with Dispatchers.Main, both created once per
        // instance.
        scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(parentJob, Dispatchers.getMain()));
        mutableState = new MutableLiveData<>();
        // Readers get LiveData, which has no public setter; updates go through mutableState.
        state = mutableState;
        downloadButtonState = state;
        LiveData<Event<DownloadState>> outcomes = Transformations.map(
                FlowLiveDataConversions.asLiveData(videoDownloadingProcessorUseCase.get_processState()), Event::new);
        // An Error becomes one Event when it is set; other states give none.
        LiveData<Event<ProcessingState>> errors = Transformations.map(state,
                processing -> processing instanceof ProcessingState.Error ? new Event<>(processing) : null);
        MediatorLiveData<Event<?>> merged = new MediatorLiveData<>();
        // The newer of the two is the one not handled yet; an error waits there until it is shown.
        Function2<Event<?>, Event<?>, Event<?>> newest = (outcome, error) ->
                error != null && !error.handled ? error : outcome;
        MergeAndUpdateAction update = new MergeAndUpdateAction(merged, newest, outcomes, errors);
        merged.addSource(outcomes, new UpdateObserver(update));
        merged.addSource(errors, new RefreshObserver(update));
        downloadState = merged;
    }

    /**
     * The view model of the main screen and of the queue list: it lists the videos of the holder,
     * and queues once a link that the main screen was opened with.
     */
    @SuppressWarnings("unchecked")
    public DownloadViewModel(AddVideoToQueueUseCase addVideoToQueueUseCase, VideoDownloadProcessor videoDownloadingProcessorUseCase,
            VideoStateHolder videoStateHolder, SavedStateHandle savedStateHandle) {
        this(addVideoToQueueUseCase, videoDownloadingProcessorUseCase);
        videos = FlowLiveDataConversions.asLiveData(
                (kotlinx.coroutines.flow.Flow<List<DownloadItem>>) videoStateHolder.stateOfVideos.getValue());
        // The key leaves the saved state with the queued link, so a recreated screen does not queue it again.
        String sharedUrl = savedStateHandle.remove("INTENT_EXTRA_URL");
        if (sharedUrl != null) {
            queue(sharedUrl);
        }
    }

    /**
     * Adds the link to the pending queue off the main thread and lets a paused queue run again; a
     * missing link is an Error.
     */
    public void queue(String url) {
        if (url == null || url.isEmpty()) {
            mutableState.setValue(new ProcessingState.Error(R.string.no_link_copied));
            return;
        }
        mutableState.setValue(new ProcessingState.Processing(url));
        job = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            addVideoToQueueUseCase.add(url);
            videoDownloadingProcessorUseCase.resetState();
            mutableState.postValue(ProcessingState.Idle.INSTANCE);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onCleared() {
        parentJob.cancel(null);
    }
}
