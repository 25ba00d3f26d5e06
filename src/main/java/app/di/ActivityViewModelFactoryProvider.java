package app.di;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    /**
     * Extras are read when invoke() runs. A missing intent or missing extras falls back to
     * Bundle.EMPTY, so the factory never gets null default arguments.
     */
    @Override
    public Object invoke() {
        AppModules appModules = AppModules.INSTANCE;
        Intent intent = activity.getIntent();
        Bundle bundle;
        if (intent == null) {
            bundle = null;
        } else {
            bundle = intent.getExtras();
        }
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        // getUseCaseModule throws while the holder is unset.
        return new UseCaseViewModelFactory(activity, bundle, appModules.getUseCaseModule());
    }

    public ActivityViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
