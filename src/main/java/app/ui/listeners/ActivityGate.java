/*
 * Contract for deciding whether an activity may proceed, with a hook called on show.
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;

public interface ActivityGate {
    boolean shouldAllow(AppCompatActivity activity);

    void onShow(AppCompatActivity activity);
}
