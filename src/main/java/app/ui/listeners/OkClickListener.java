/*
 * Handles the OK button by marking the flag, running the OK callback, then closing the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class OkClickListener implements DialogInterface.OnClickListener {
    public final Ref.BooleanRef okClicked;
    public final Function0 onOkClicked;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before dismiss so a dismiss listener sharing this Ref sees that OK was pressed and
        // skips its cancel path.
        okClicked.element = true;
        onOkClicked.invoke();
        dialog.dismiss();
    }

    public OkClickListener(Ref.BooleanRef okClicked, Function0 onOkClicked) {
        this.okClicked = okClicked;
        this.onOkClicked = onOkClicked;
    }
}
