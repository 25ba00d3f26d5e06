/*
 * An observer that ignores the emitted value and reruns the stored update on every change.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function0;

public final class RefreshObserver implements Observer {
    public final Function0 update;

    @Override
    public final void onChanged(Object value) {
        update.invoke();
    }

    public RefreshObserver(Function0 update) {
        this.update = update;
    }
}
