/*
 * Only the queue menu item is handled; selecting it replaces whatever fragment is in the container
 * with a new QueueFragment.
 */
package app.ui.queue;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obletia.videodownloaderfortiktok.R;

/**
 * The queue tab shows the queue list in the main screen's container.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final AppCompatActivity activity;

    public NavigationItemListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false tells the navigation view that the item was not handled, so that item is
        // not shown as selected.
        if (item.getItemId() != R.id.queue_menu_item) {
            return false;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new QueueFragment())
                .commit();
        return true;
    }
}
