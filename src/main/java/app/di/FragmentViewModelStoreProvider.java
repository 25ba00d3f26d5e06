/*
 * Deferred supplier of a fragment's ViewModelStore, the fragment counterpart of the activity store
 * supplier; the fragment is not asked for its store until invoke runs.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    /**
     * Each call to invoke() returns the store from fragment.getViewModelStore() at that moment.
     */
    @Override
    public Object invoke() {
        ViewModelStore store = fragment.getViewModelStore();
        return store;
    }

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
