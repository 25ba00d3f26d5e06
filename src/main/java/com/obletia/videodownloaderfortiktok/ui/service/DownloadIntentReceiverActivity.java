/*
 * Receives shared text and finishes at once without setting a layout. If the permission gate
 * already allows it, the text goes to QueueService as the URL extra. Otherwise it opens
 * MainActivity with the text as an extra, and that screen runs the gate on creation.
 */
package com.obletia.videodownloaderfortiktok.ui.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ActivityGate;

import com.obletia.videodownloaderfortiktok.ui.main.MainActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DownloadIntentReceiverActivity extends AppCompatActivity {

    public final Lazy permissionRequester = LazyKt.lazy(DownloadReceiverDependencyLookup.INSTANCE);

    public DownloadIntentReceiverActivity() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Reads the standard EXTRA_TEXT key; a share without text starts nothing and only
        // finishes.
        final String url = this.getIntent().getStringExtra("android.intent.extra.TEXT");
        if (url != null) {
            // Downloads right away when allowed, otherwise hands the URL to the main screen.
            if (((ActivityGate)permissionRequester.getValue()).shouldAllow(this)) {
                Intent intent = new Intent(this, QueueService.class);
                intent.putExtra("URL", url);
                startService(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class).putExtra("INTENT_EXTRA_URL", url);
                startActivity(intent);
            }
        }
        // super.onCreate runs after the routing, and finish is called on every path, including
        // when no URL was given.
        super.onCreate(savedInstanceState);
        this.finish();
    }
}
