/*
 * Hosts the main screen. On creation it hands itself to the permission gate, stops QueueService,
 * inflates the layout and attaches listeners to the bottom navigation and the download button. It
 * then binds the view model's button state to the button and its download state to a snackbar
 * anchor. The view model and the gate are both built lazily on first use, and both uses happen in
 * onCreate.
 */
package com.obletia.videodownloaderfortiktok.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;

import app.di.ActivityViewModelFactoryProvider;
import app.di.ActivityViewModelStoreProvider;
import app.ui.listeners.ActivityGate;
import app.ui.queue.ButtonStateObserver;
import app.ui.queue.DownloadClickListener;
import app.ui.queue.NavigationItemListener;
import app.ui.queue.SnackBarObserver;
import app.ui.viewmodel.DownloadViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obletia.videodownloaderfortiktok.R;
import com.obletia.videodownloaderfortiktok.ui.service.QueueService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MainActivity extends AppCompatActivity {

    public static final OvershootInterpolator overshootInterpolator =
            new OvershootInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();

    public static final Companion COMPANION = new Companion(null);

    /**
     * Scoped to this activity's view model store, so the same DownloadViewModel survives
     * configuration changes.
     */
    public final ViewModelLazy viewModel =
            new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new ActivityViewModelStoreProvider(this),
                    new ActivityViewModelFactoryProvider(this));

    /**
     * Resolved through MainActivityDependencyLookup on the first getValue call, which onCreate
     * makes; the lazy wrapper caches that result for later calls.
     */
    public final Lazy serviceLocator = LazyKt.lazy(MainActivityDependencyLookup.INSTANCE);

    public MainActivity() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityGate)serviceLocator.getValue()).onShow(this);
        // Stops the queue service if it is running; stopService on a service that isn't running
        // has no effect.
        stopService(new Intent(this, QueueService.class));
        setContentView(R.layout.activity_main);

        final BottomNavigationView bottomNavigationView =
                findViewById(R.id.bottom_navigation);
        final FloatingActionButton downloadFab = findViewById(R.id.download_fab);
        final CoordinatorLayout snackBarAnchor = findViewById(R.id.snack_bar_anchor);

        bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
        // Selects the queue tab only on a fresh start; after recreation the saved state already
        // holds the earlier selection, and setting it here would override it.
        if (savedInstanceState == null) {
            bottomNavigationView.setSelectedItemId(R.id.queue_menu_item);
        }

        downloadFab.setOnClickListener(new DownloadClickListener(downloadFab, this));
        // Both observers are tied to this activity as lifecycle owner, so each binding lasts only
        // as long as this instance.
        getViewModel().downloadButtonState.observe(this, new ButtonStateObserver(downloadFab));
        getViewModel().downloadState.observe(this, new SnackBarObserver(snackBarAnchor));
    }

    /**
     * The first call creates the view model through the store and factory providers; later calls
     * return the same cached instance.
     */
    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel)viewModel.getValue();
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) { }
    }
}
