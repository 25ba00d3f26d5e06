/*
 * Immutable wrapper around a RepositoryModule, read by UseCaseViewModelFactory when it builds the
 * view model.
 */
package app.di.module;

/**
 * Holder class for references.
 */
public final class UseCaseModuleHolder {
    public final RepositoryModule repositoryModule;

    public UseCaseModuleHolder(RepositoryModule repositoryModule) {
        this.repositoryModule = repositoryModule;
    }
}
