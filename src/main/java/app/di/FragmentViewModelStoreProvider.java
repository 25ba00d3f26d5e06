package app.di;

import h.m.b.m;
import h.o.z;

import i.q.c.l_2;

public final class FragmentViewModelStoreProvider extends l_2 implements i.q.b.a {
    public final m fragment;

    /**
     * Each call to c() returns the store from fragment.i() at that moment.
     */
    @Override
    public Object c() {
        z store = fragment.i();
        return store;
    }

    public FragmentViewModelStoreProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }
}
