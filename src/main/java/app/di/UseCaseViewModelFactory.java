package app.di;

import android.os.Bundle;

import app.di.module.UseCaseModuleHolder;

/**
 * Owner and default arguments go to h.o.a. Only the use case holder is kept here.
 */
public final class UseCaseViewModelFactory extends h.o.a {
    public final UseCaseModuleHolder useCaseModule;

    public UseCaseViewModelFactory(h.s.c savedStateRegistryOwner, Bundle defaultArgs,
            UseCaseModuleHolder viewModelModule) {
        super(savedStateRegistryOwner, defaultArgs);
        useCaseModule = viewModelModule;
    }
}
