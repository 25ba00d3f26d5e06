/*
 * Gates activities on the external-storage write permission. shouldAllow answers at once from the
 * current grant. onShow attaches a lifecycle observer that, on each start, accepts an existing
 * grant, shows a rationale dialog whose OK button launches the system request, or launches the
 * request directly. A refusal reaching onPermissionResult, as the dialog's cancel action sends,
 * shows a long toast and closes the task's activities. The observer removes itself and unregisters
 * its launcher when the activity is destroyed.
 */
package com.obletia.videodownloaderfortiktok.ui.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listeners.ActivityGate;
import app.ui.listeners.DismissListener;
import app.ui.listeners.OkClickListener;
import app.ui.listeners.PermissionResultListener;
import app.ui.listeners.PermissionRationaleDialogFactory;

import com.obletia.videodownloaderfortiktok.R;

import androidx.core.content.ContextCompat;


import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Requests the external storage write permission, explaining it in a dialog when needed and
 * closing the app when it is refused.
 */
public final class PermissionRequesterBelow28 implements ActivityGate {

    /**
     * Passed unchanged to each interactor that onShow creates.
     */
    public final PermissionRationaleDialogFactory rationaleDialogFactory;

    public static final Companion companion = new Companion(null);

    public PermissionRequesterBelow28(final PermissionRationaleDialogFactory permissionRationaleDialogFactory) {
        this.rationaleDialogFactory = permissionRationaleDialogFactory;
    }

    /**
     * Only reads the current grant and never prompts; DownloadIntentReceiverActivity uses it to
     * choose between queueing directly and opening the main screen.
     */
    @Override
    public boolean shouldAllow(final AppCompatActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onShow(final AppCompatActivity activity) {
        // A new interactor is made on each call, and the call must come before the activity
        // starts, because the constructor registers an activity-result launcher.
        PermissionLauncherInteractor interactor =
                new PermissionLauncherInteractor(activity, this.rationaleDialogFactory);
        activity.getLifecycle().addObserver(interactor);
    }

    /**
     * Drives the permission request for one activity by reacting to its start and destroy events.
     */
    public static final class PermissionLauncherInteractor implements LifecycleEventObserver {
        public final AppCompatActivity activity;
        public final PermissionRationaleDialogFactory rationaleDialogFactory;
        public final ActivityResultLauncher<String> launcher;

        public PermissionLauncherInteractor(final AppCompatActivity activity,
                final PermissionRationaleDialogFactory permissionRationaleDialogFactory) {
            this.activity = activity;
            this.rationaleDialogFactory = permissionRationaleDialogFactory;
            // Registered in the constructor so the launcher exists before ON_START, its first use;
            // results go to a PermissionResultListener holding this interactor.
            ActivityResultLauncher<String> registeredLauncher = this.activity.registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(), new PermissionResultListener(this));
            this.launcher = registeredLauncher;
        }

        @Override
        public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
            // Runs on every start, so a permission revoked while the activity was in the
            // background is checked again and asked for again.
            if (event == Lifecycle.Event.ON_START) {
                if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // onPermissionResult does nothing for true; a grant simply lets the activity
                    // continue.
                    this.onPermissionResult(true);
                } else if (this.activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The platform asks for a rationale when an earlier request was denied and the
                    // user didn't block further prompts.
                    this.showRationaleDialog();
                } else {
                    // Without a rationale the request goes straight to the system, and the outcome
                    // returns through the registered callback.
                    this.launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                }
            } else {
                // On destroy the observer detaches and releases the launcher, so the registry no
                // longer refers to the finished activity.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    this.launcher.unregister();
                }
            }
        }

        /**
         * Shows an explanation dialog: OK launches the system request, and the dialog's dismissal
         * is wired to an action that reports a refusal.
         */
        public final void showRationaleDialog() {
            final PermissionRationaleDialogFactory factory = this.rationaleDialogFactory;
            final AppCompatActivity context = this.activity;
            // Wraps each action as a no-argument Function0 returning Unit, the form the OK and
            // dismiss listeners are given.
            final class OnOkClickedAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    PermissionLauncherInteractor.this.launcher
                            .launch(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                    return Unit.INSTANCE;
                }

                public OnOkClickedAction() {
                    super(0);
                }
            }

            OnOkClickedAction okAction = new OnOkClickedAction();
            final class OnCanceledAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    PermissionLauncherInteractor.this.onPermissionResult(false);
                    return Unit.INSTANCE;
                }

                public OnCanceledAction() {
                    super(0);
                }
            }

            OnCanceledAction cancelAction = new OnCanceledAction();
            Objects.requireNonNull(factory);
            // One mutable flag shared by the OK listener and the dismiss listener, so both work on
            // the same value for this dialog.
            Ref.BooleanRef ref = new Ref.BooleanRef();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.permission_request);
            builder.setMessage(R.string.permission_rationale);
            OkClickListener okListener = new OkClickListener(ref, okAction);
            builder.setPositiveButton(R.string.ok, okListener);
            // Dismiss fires however the dialog closes, including after OK, a back press or an
            // outside touch.
            builder.setOnDismissListener(new DismissListener(ref, cancelAction));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Only a refusal acts: a long toast, then finishAffinity closes this activity and those
         * below it in the same task that share its affinity.
         */
        public final void onPermissionResult(final boolean isGranted) {
            if (!isGranted) {
                Toast.makeText(this.activity, R.string.cant_operate_without_permission, Toast.LENGTH_LONG)
                        .show();
                this.activity.finishAffinity();
            }
        }
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) { }
    }
}
