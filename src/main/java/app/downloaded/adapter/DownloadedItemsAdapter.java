/*
 * Shows download items in a RecyclerView, each row built from a URL, status text, progress bar and
 * thumbnail whose states depend on which DownloadItem subtype the item is. Lists arrive through
 * ListAdapter, and DownloadedDiffCallback matches rows by id and compares them by equality so only
 * changed rows rebind. onCreateViewHolder inflates a row and caches its views in
 * DownloadedViewHolder, and onBindViewHolder fills them and attaches listeners built with this
 * adapter, which holds the two constructor callbacks. Finished items get their thumbnail loaded
 * from the file URI through Glide.
 */
package app.downloaded.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DownloadItem;

import com.obletia.videodownloaderfortiktok.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DownloadedItemsAdapter extends ListAdapter<DownloadItem, DownloadedItemsAdapter.DownloadedViewHolder> {

    /**
     * Row callback; only finished items get a row listener built with this adapter, so it is
     * reachable only from those rows.
     */
    public final Function1<String, Unit> onItemClicked;

    /**
     * URL callback; every row's URL text gets a listener built with this adapter, whatever the
     * item's state.
     */
    public final Function1<String, Unit> onUrlClicked;

    @SuppressWarnings("unchecked")
    public DownloadedItemsAdapter(Function1<? super String, Unit> itemClicked, Function1<? super String, Unit> urlClicked) {
        super(new DownloadedDiffCallback());
        // The casts only drop the wildcard; with erased generics the stored function is the same
        // object and is called the same way.
        this.onItemClicked = (Function1<String, Unit>) itemClicked;
        this.onUrlClicked = (Function1<String, Unit>) urlClicked;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public DownloadedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // No view types are distinguished, so viewType is ignored and every row uses the same
        // layout.
        return new DownloadedViewHolder(parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override // androidx.recyclerview.widget.ListAdapter
    public void onBindViewHolder(DownloadedViewHolder holder, int position) {
        int statusRes;
        Intrinsics.checkNotNullParameter(holder, "holder");
        DownloadItem item = getItem(position);
        holder.urlText.setText(item.getUrl());
        // Pending and active items both map to status_pending, finished to status_finished, and
        // any other subtype throws NoWhenBranchMatchedException; an ActiveItem gets status_pending
        // text that the visibility line below then hides.
        if (item instanceof DownloadItem.PendingItem) {
            statusRes = R.string.status_pending;
        } else if (item instanceof DownloadItem.FinishedItem) {
            statusRes = R.string.status_finished;
        } else {
            if (!(item instanceof DownloadItem.ActiveItem)) {
                throw new NoWhenBranchMatchedException();
            }
            statusRes = R.string.status_pending;
        }
        // statusText goes INVISIBLE rather than GONE for active items, so the row keeps its
        // layout while the progress bar shows.
        holder.statusText.setVisibility(item instanceof DownloadItem.ActiveItem ? View.INVISIBLE : View.VISIBLE);
        // GONE rather than INVISIBLE here, so rows that are not active take no space for the bar.
        holder.progressBar.setVisibility(item instanceof DownloadItem.ActiveItem ? View.VISIBLE : View.GONE);
        // A recycled holder may still carry a listener from an earlier finished item; disabling
        // the row keeps that listener from firing for pending or active items.
        if (item instanceof DownloadItem.FinishedItem) {
            holder.itemView.setOnClickListener(new DownloadedItemClickListener(this, item));
            holder.itemView.setEnabled(true);
        } else {
            holder.itemView.setEnabled(false);
        }
        // Set on every bind, replacing whatever listener a recycled holder's URL text had from its
        // previous item.
        holder.urlText.setOnClickListener(new DownloadedUrlClickListener(this, item));
        holder.statusText.setText(statusRes);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        // Resetting to the placeholder keeps a recycled row from showing the image of the item it
        // held before.
        if (item instanceof DownloadItem.ActiveItem || item instanceof DownloadItem.PendingItem) {
            holder.thumbnail.setImageResource(R.drawable.ic_twotone_image);
        } else {
            if (item instanceof DownloadItem.FinishedItem) {
                ImageView imageView = holder.thumbnail;
                String uriString = ((DownloadItem.FinishedItem) item).file.uri;
                Intrinsics.checkNotNullParameter(imageView, "<this>");
                Intrinsics.checkNotNullParameter(uriString, "uri");
                Context context = imageView.getContext();
                // Glide needs a context to find the request manager; a detached view would fail
                // here with this message.
                Objects.requireNonNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManagerRetriever retriever = Glide.get(context).getRequestManagerRetriever();
                Objects.requireNonNull(retriever);
                // Pick the request manager of the fragment or activity that hosts the thumbnail view
                RequestManager requestManager = retriever.get(imageView);
                // The finished file's location is stored as a string, so it is parsed into a Uri
                // before loading.
                Uri uri = Uri.parse(uriString);
                Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(this)");
                Objects.requireNonNull(requestManager);
                // Derive the request options from the view's scale type
                requestManager.load(uri).into(imageView);
            }
        }
    }

    /**
     * Looks up the four row views once when the holder is created, so each bind reuses them
     * without searching the view tree.
     */
    public static final class DownloadedViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public final TextView statusText;

        public final ImageView thumbnail;

        public final TextView urlText;

        public DownloadedViewHolder(ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent only
            // supplies layout parameters.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloaded, viewGroup, false));
            View urlView = this.itemView.findViewById(R.id.url);
            Intrinsics.checkNotNullExpressionValue(urlView, "itemView.findViewById(R.id.url)");
            this.urlText = (TextView) urlView;
            View statusView = this.itemView.findViewById(R.id.status);
            Intrinsics.checkNotNullExpressionValue(statusView, "itemView.findViewById(R.id.status)");
            this.statusText = (TextView) statusView;
            View thumbnailView = this.itemView.findViewById(R.id.thumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.thumbnail)");
            this.thumbnail = (ImageView) thumbnailView;
            View progressView = this.itemView.findViewById(R.id.progress);
            Intrinsics.checkNotNullExpressionValue(progressView, "itemView.findViewById(R.id.progress)");
            this.progressBar = (ProgressBar) progressView;
        }
    }

    public static final class DownloadedDiffCallback extends DiffUtil.ItemCallback<DownloadItem> {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(DownloadItem oldItem, DownloadItem newItem) {
            DownloadItem oldItem2 = oldItem;
            DownloadItem newItem2 = newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            // Contents match only when the items are equal as a whole, so any difference seen by
            // equals causes a rebind.
            return Intrinsics.areEqual(oldItem2, newItem2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(DownloadItem oldItem, DownloadItem newItem) {
            DownloadItem oldItem2 = oldItem;
            DownloadItem newItem2 = newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            // Items with the same id count as one row, so a change from pending to finished
            // updates that row in place rather than removing and inserting it.
            return Intrinsics.areEqual(oldItem2.getId(), newItem2.getId());
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public Object getChangePayload(DownloadItem oldItem, DownloadItem newItem) {
            DownloadItem oldItem2 = oldItem;
            DownloadItem newItem2 = newItem;
            Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
            Intrinsics.checkNotNullParameter(newItem2, "newItem");
            // Returns the callback itself as a non-null payload; only the two-argument
            // onBindViewHolder is overridden, so no binding code reads it, but a non-null payload
            // lets the default item animator reuse the same holder instead of cross-fading two.
            return this;
        }
    }
}
