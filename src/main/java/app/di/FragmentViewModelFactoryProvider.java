/*
 * Deferred supplier of a saved-state view model factory for one fragment: each invoke builds a new
 * UseCaseViewModelFactory from the fragment, its arguments and the shared use case holder.
 */
package app.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        AppModules appModules = AppModules.INSTANCE;
        // Fragment arguments, or an empty bundle when none were set
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        // getUseCaseModule throws IllegalStateException if the holder is still unset, so invoke
        // has to run only after it is assigned.
        return new UseCaseViewModelFactory(fragment, arguments, appModules.getUseCaseModule());
    }

    public FragmentViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
