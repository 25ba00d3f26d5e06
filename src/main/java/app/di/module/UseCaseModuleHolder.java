package app.di.module;

/**
 * Holder class for references.
 */
public final class UseCaseModuleHolder {
    /**
     * Holds the RepositoryModule passed to the constructor and nothing else.
     */
    public final RepositoryModule useCaseModule;

    public UseCaseModuleHolder(RepositoryModule useCaseModule) {
        this.useCaseModule = useCaseModule;
    }
}
