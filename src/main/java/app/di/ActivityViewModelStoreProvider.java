package app.di;

import androidx.activity.ComponentActivity;

import h.o.z;

import i.q.c.l_2;

/**
 * Supplier whose c() returns the store from activity.i(), read at call time rather than at
 * construction.
 */
public final class ActivityViewModelStoreProvider extends l_2 implements i.q.b.a {
    public final ComponentActivity activity;

    @Override
    public Object c() {
        z store = activity.i();
        return store;
    }

    public ActivityViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
