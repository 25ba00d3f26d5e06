/*
 * Resolves the launcher intent from the package manager, builds the main screen from it and checks
 * its default state: the queue tab is selected, a QueueFragment is in the container, the download
 * button is shown and enabled, and no permission has been asked for. It ends by printing a short
 * summary of the screen to standard output.
 */
package com.obletia.videodownloaderfortiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppModules;
import app.ui.queue.QueueFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obletia.videodownloaderfortiktok.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher opens the main screen; it also prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheQueueScreen() {
        // A null launch intent would mean the package declares no launcher activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        // App.onCreate ran before any screen: the modules are wired.
        assertNotNull(AppModules.INSTANCE.getUseCaseModule());
        // The controller is closed at the end of the block, which takes the activity through its
        // remaining lifecycle steps.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup()) {
            MainActivity activity = controller.get();
            // Drains main-thread work posted during setup, such as fragment transactions, before
            // any views are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
            FloatingActionButton download = activity.findViewById(R.id.download_fab);
            // The fragment's root view is cast to RecyclerView, so the container fragment's view
            // must be the list itself.
            RecyclerView queue = (RecyclerView) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container).getView();

            assertEquals(R.id.queue_menu_item, navigation.getSelectedItemId());
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof QueueFragment);
            assertEquals(View.VISIBLE, download.getVisibility());
            assertTrue(download.isEnabled());
            // From Android 10 on, the screen asks for no storage access.
            assertNull(shadowOf(activity).getLastRequestedPermission());

            // This print asserts nothing. It names the first tab and the selected tab, gives the
            // button's content description and state, and gives the list's item count.
            System.out.println("Main screen of " + activity.getString(R.string.app_name) + ":"
                    + "\n  tabs: " + navigation.getMenu().getItem(0).getTitle() + " (selected: "
                    + navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle() + ")"
                    + "\n  download button: " + download.getContentDescription() + (download.isEnabled() ? ", enabled" : ", disabled")
                    + "\n  queue list rows: " + queue.getAdapter().getItemCount());
        }
    }
}
