/*
 * Each tap shrinks the button to 0.8 scale and then springs it back. It then reads the first
 * clipboard item as text and passes it, trimmed, to the activity's view model for queueing.
 */
package app.ui.queue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obletia.videodownloaderfortiktok.ui.main.MainActivity;

/**
 * Queues the link on the clipboard; the button gives a short press animation.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final FloatingActionButton fab;
    public final MainActivity activity;

    public DownloadClickListener(FloatingActionButton fab, MainActivity activity) {
        this.fab = fab;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // withEndAction starts the return to scale 1 only once the shrink ends; the overshoot
        // interpolator lets it pass 1 briefly before settling.
        fab.animate().scaleX(0.8f).scaleY(0.8f).setInterpolator(MainActivity.accelerateDecelerateInterpolator)
                .withEndAction(() -> fab.animate().scaleX(1f).scaleY(1f).setInterpolator(MainActivity.overshootInterpolator));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // A missing or empty clip, or a first item without text, gives null, and queue receives
        // that null as it is.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        activity.getViewModel().queue(text == null ? null : text.toString().trim());
    }
}
