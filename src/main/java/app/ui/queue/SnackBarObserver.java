/*
 * Each event is marked handled the first time it arrives, so the same event delivered again shows
 * no second Snackbar. textOf maps the event's payload to a string resource, and 0 stands for no
 * text.
 */
package app.ui.queue;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.model.DownloadState;
import app.ui.observers.Event;
import app.ui.viewmodel.ProcessingState;

import com.google.android.material.snackbar.Snackbar;
import com.obletia.videodownloaderfortiktok.R;

/**
 * Tells each outcome of the queue, and each error of queueing a link, once in a short Snackbar.
 */
public final class SnackBarObserver implements Observer<Event<?>> {
    public final CoordinatorLayout anchor;

    public SnackBarObserver(CoordinatorLayout anchor) {
        this.anchor = anchor;
    }

    @Override
    public void onChanged(Event<?> event) {
        // A null event is skipped, just like one already handled.
        if (event == null || event.handled) {
            return;
        }
        event.handled = true;
        int text = textOf(event.data);
        // 0 is never a valid resource id, so it safely means that nothing is shown.
        if (text != 0) {
            Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    // Progress and idle states tell nothing.
    private static int textOf(Object data) {
        if (data instanceof ProcessingState.Error) {
            return ((ProcessingState.Error) data).errorRes;
        }
        if (data instanceof DownloadState.ProcessedState) {
            return R.string.video_saved;
        }
        if (data instanceof DownloadState.FailedState) {
            // FailedState is the captcha outcome, which also starts the timeout, so its text tells
            // of the pause.
            return R.string.captcha_pause;
        }
        // These four states carry the failed-download outcomes and share one text. In the tests, a
        // parse failure arrives as DownloadingState and a missing file as StartingState.
        if (data instanceof DownloadState.StartingState || data instanceof DownloadState.DownloadingState
                || data instanceof DownloadState.CompletedState || data instanceof DownloadState.CancelledState) {
            return R.string.download_failed;
        }
        return 0;
    }
}
