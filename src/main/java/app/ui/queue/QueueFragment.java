/*
 * The list is a RecyclerView built in code with a vertical LinearLayoutManager. The view model's
 * videos reach it through the adapter's submitList. Both adapter callbacks point at open, which
 * parses the string as a uri and starts a view activity for it.
 */
package app.ui.queue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.FragmentViewModelFactoryProvider;
import app.di.FragmentViewModelStoreProvider;
import app.downloaded.adapter.DownloadedItemsAdapter;
import app.ui.viewmodel.DownloadViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The queue list: the video in progress, the pending ones and the finished ones. A finished video
 * opens its saved file, a link opens the link.
 */
public final class QueueFragment extends Fragment {

    /**
     * The DownloadViewModel is created or fetched only on the first getValue, from the store and
     * factory that the two providers give for this fragment.
     */
    public final ViewModelLazy<DownloadViewModel> viewModel =
            new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                    new FragmentViewModelStoreProvider(this), new FragmentViewModelFactoryProvider(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        DownloadedItemsAdapter adapter = new DownloadedItemsAdapter(this::open, this::open);
        list.setAdapter(adapter);
        // Tying the observer to the view lifecycle stops updates when the view is destroyed, so a
        // recreated view does not gain a second observer.
        viewModel.getValue().videos.observe(getViewLifecycleOwner(), adapter::submitList);
        return list;
    }

    /**
     * Returns Unit so that the method reference fits the adapter's Kotlin function type.
     * startActivity throws if no app can view the target.
     */
    private Unit open(String target) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        return Unit.INSTANCE;
    }
}
