package app.di;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.data.local.VideoInProgressLocalSource;
import app.data.usecase.VideoStateHolder;
import app.di.module.FileManagementModule;
import app.di.module.RepositoryModule;
import app.di.module.UseCaseModuleHolder;
import app.ui.viewmodel.DownloadViewModel;

import kotlinx.coroutines.Dispatchers;

/**
 * Owner and default arguments go to AbstractSavedStateViewModelFactory. Only the use case holder
 * is kept here.
 */
public final class UseCaseViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final UseCaseModuleHolder useCaseModule;

    public UseCaseViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner, Bundle defaultArgs,
            UseCaseModuleHolder holder) {
        super(savedStateRegistryOwner, defaultArgs);
        useCaseModule = holder;
    }

    /**
     * The one view model of the app, over the repository module's queue, processor and local
     * sources; the in-progress source is the module's single one.
     */
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        RepositoryModule repositoryModule = useCaseModule.repositoryModule;
        FileManagementModule files = repositoryModule.localSourceModule;
        VideoStateHolder videoStateHolder = new VideoStateHolder(
                (VideoInProgressLocalSource) files.inProgressLocalSource.getValue(), files.createPendingLocalSource(),
                files.createDownloadedLocalSource(), Dispatchers.getDefault());
        return modelClass.cast(new DownloadViewModel(repositoryModule.createRepository(),
                repositoryModule.getProcessor(), videoStateHolder, handle));
    }
}
