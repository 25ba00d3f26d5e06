/*
 * A gate that lets every activity through and does nothing when one is shown.
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;

public final class DefaultActivityGate implements ActivityGate {

    @Override
    public boolean shouldAllow(AppCompatActivity activity) {
        return true;
    }

    @Override
    public void onShow(AppCompatActivity activity) {
    }
}
