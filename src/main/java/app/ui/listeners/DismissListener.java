/*
 * Runs a cancel callback when a dialog closes while its OK flag is still false. The flag is a Ref
 * read at dismiss time, so a click listener holding the same Ref can set it first and suppress the
 * cancel.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Ref.BooleanRef okClicked;
    public final Function0 onCanceled;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dismissing without pressing OK counts as a cancel.
        if (!okClicked.element) {
            onCanceled.invoke();
        }
    }

    public DismissListener(Ref.BooleanRef okClicked, Function0 onCanceled) {
        this.okClicked = okClicked;
        this.onCanceled = onCanceled;
    }
}
