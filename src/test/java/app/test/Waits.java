/*
 * Polls a condition from the test thread and drains the main looper between polls, so that
 * main-thread callbacks posted by background work get to run; a last drain after success runs
 * anything the change itself posted.
 */
package app.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the app's background work goes on, until a condition holds. */
public final class Waits {
    private Waits() {
    }

    public static void until(String what, long timeoutMillis, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep lets background threads move on between polls. The deadline is
                // checked only after a failed poll, so a condition that is already true never
                // times out.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
