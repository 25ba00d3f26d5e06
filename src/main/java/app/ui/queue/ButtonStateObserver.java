package app.ui.queue;

import androidx.lifecycle.Observer;

import app.ui.viewmodel.ProcessingState;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The download button is disabled while a link is being queued.
 */
public final class ButtonStateObserver implements Observer<ProcessingState> {
    public final FloatingActionButton fab;

    public ButtonStateObserver(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onChanged(ProcessingState state) {
        fab.setEnabled(!(state instanceof ProcessingState.Processing));
    }
}
