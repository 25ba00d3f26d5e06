package app.di;

import android.os.Bundle;

import h.m.b.m;

import i.q.c.l_2;

public final class FragmentViewModelFactoryProvider extends l_2 implements i.q.b.a {
    public final m fragment;

    @Override
    public Object c() {
        m fragment = this.fragment;
        AppModules appModules = AppModules.INSTANCE;
        // Fragment arguments, or an empty bundle when none were set
        Bundle arguments = fragment.l;
        if (arguments == null) {
            arguments = Bundle.EMPTY;
        }
        // getUseCaseModule throws IllegalStateException if the holder is still unset, so this must
        // run only after it is assigned.
        return new UseCaseViewModelFactory(fragment, arguments, appModules.getUseCaseModule());
    }

    public FragmentViewModelFactoryProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }
}
