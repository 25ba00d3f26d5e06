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

import e.c.a.l.w.c.q;
import e.c.a.r.j_2;

import h.m.b.c0;
import h.m.b.m;
import h.m.b.p;
import h.q.b.w;

import i.q.b.l_2;
import i.q.c.k_2;

import java.util.Objects;

/**
 * Shows download items with their URL, a status text or progress bar, and a thumbnail. The
 * thumbnail is loaded from the stored file URI only once the item is finished.
 */
public final class DownloadedItemsAdapter extends w<DownloadItem, DownloadedItemsAdapter.DownloadedViewHolder> {

    public final l_2<String, i.l_2> onItemClicked;

    public final l_2<String, i.l_2> onUrlClicked;

    @SuppressWarnings("unchecked")
    public DownloadedItemsAdapter(l_2<? super String, i.l_2> itemClicked, l_2<? super String, i.l_2> urlClicked) {
        super(new DownloadedDiffCallback());
        // A callback declared over "? super String" accepts any String, so treating it as taking
        // String fits every call made with a String.
        this.onItemClicked = (l_2<String, i.l_2>) itemClicked;
        this.onUrlClicked = (l_2<String, i.l_2>) urlClicked;
    }

    @Override // h.q.b.w
    public DownloadedViewHolder d(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        return new DownloadedViewHolder(parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override // h.q.b.w
    public void c(DownloadedViewHolder holder, int position) {
        int statusRes;
        DownloadedViewHolder holder2 = holder;
        k_2.e(holder2, "holder");
        DownloadItem item = c_3.f.get(position);
        holder2.urlText.setText(item.getUrl());
        if (item instanceof DownloadItem.PendingItem) {
            statusRes = R.string.status_pending;
        } else if (item instanceof DownloadItem.FinishedItem) {
            statusRes = R.string.status_finished;
        } else {
            // Every DownloadItem subtype needs its own branch here; any other subtype throws
            // during binding.
            if (!(item instanceof DownloadItem.ActiveItem)) {
                throw new i.d();
            }
            // Active items reuse the pending text, but that text is hidden by the visibility rule
            // below.
            statusRes = R.string.status_pending;
        }
        // statusText goes INVISIBLE (4) rather than GONE for active items, so the row keeps its
        // layout while the progress bar (VISIBLE 0, otherwise GONE 8) shows.
        holder2.statusText.setVisibility(item instanceof DownloadItem.ActiveItem ? 4 : 0);
        holder2.progressBar.setVisibility(item instanceof DownloadItem.ActiveItem ? 0 : 8);
        // Only finished rows are enabled. Holders are recycled, so a listener set for an earlier
        // finished item may still be attached; disabling the row keeps it from firing for other
        // states.
        if (item instanceof DownloadItem.FinishedItem) {
            holder2.a_3.setOnClickListener(new DownloadedItemClickListener(this, item));
            holder2.a_3.setEnabled(true);
        } else {
            holder2.a_3.setEnabled(false);
        }
        // Rebound on every bind, because a recycled holder would otherwise report the URL of the
        // item it showed before.
        holder2.urlText.setOnClickListener(new DownloadedUrlClickListener(this, item));
        holder2.statusText.setText(statusRes);
        k_2.d(item, "item");
        if (item instanceof DownloadItem.ActiveItem || item instanceof DownloadItem.PendingItem) {
            // The placeholder must be set for every non-finished row, or a recycled view would
            // keep the previous row's thumbnail.
            holder2.thumbnail.setImageResource(R.drawable.ic_twotone_image);
        } else {
            if (item instanceof DownloadItem.FinishedItem) {
                ImageView imageView = holder2.thumbnail;
                String uriString = ((DownloadItem.FinishedItem) item).file.uri;
                k_2.e(imageView, "<this>");
                k_2.e(uriString, "uri");
                Context context = imageView.getContext();
                Objects.requireNonNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                e.c.a.m.l_2 retriever = e.c.a.b.b(context).l;
                Objects.requireNonNull(retriever);
                // Pick the request manager of the fragment or activity that hosts the thumbnail view
                e.c.a.h_2 requestManager;
                // When j_2.g() holds, no fragment or activity lookup happens and the application
                // context's request manager is used.
                if (!j_2.g()) {
                    Objects.requireNonNull(imageView.getContext(),
                            "Unable to obtain a request manager for a view without a Context");
                    Activity activity = e.c.a.m.l_2.a(imageView.getContext());
                    if (activity != null) {
                        if (activity instanceof p) {
                            p fragmentActivity = (p) activity;
                            // The map is cleared before it is filled and again after the walk, so
                            // no entry from an earlier bind can match, and no view stays
                            // referenced between binds.
                            retriever.l.clear();
                            e.c.a.m.l_2.c(fragmentActivity.m().L(), retriever.l);
                            View contentView = fragmentActivity.findViewById(android.R.id.content);
                            m supportFragment = null;
                            // Walks from the thumbnail up its parents toward the content view. The
                            // first view found in the map decides the fragment, so the nearest
                            // enclosing fragment wins. The walk also stops when a parent is not a
                            // View.
                            for (View current = imageView; !current.equals(contentView); current = (View) current.getParent()) {
                                supportFragment = retriever.l.getOrDefault(current, null);
                                if (supportFragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.l.clear();
                            if (supportFragment != null) {
                                Objects.requireNonNull(supportFragment.j(),
                                        "You cannot start a load on a fragment before it is attached or after it is destroyed");
                                if (j_2.g()) {
                                    requestManager = retriever.f(supportFragment.j().getApplicationContext());
                                } else {
                                    c0 childFragmentManager = supportFragment.h();
                                    Context fragmentContext = supportFragment.j();
                                    boolean fragmentVisible = false;
                                    // fragmentVisible is true only when these field checks pass
                                    // and the fragment's view is attached to a window (non-null
                                    // token) and VISIBLE (0).
                                    if (supportFragment.y != null && supportFragment.q_2 && !supportFragment.E) {
                                        View fragmentView = supportFragment.K;
                                        if (fragmentView != null && fragmentView.getWindowToken() != null && supportFragment.K.getVisibility() == 0) {
                                            fragmentVisible = true;
                                        }
                                    }
                                    requestManager = retriever.k(fragmentContext, childFragmentManager, supportFragment, fragmentVisible);
                                }
                            } else {
                                requestManager = retriever.g(fragmentActivity);
                            }
                        } else {
                            // Same walk as above, for platform fragments on a non-support
                            // activity.
                            retriever.m.clear();
                            retriever.b(activity.getFragmentManager(), retriever.m);
                            View contentView = activity.findViewById(android.R.id.content);
                            Fragment fragment = null;
                            for (View current = imageView; !current.equals(contentView); current = (View) current.getParent()) {
                                fragment = retriever.m.getOrDefault(current, null);
                                if (fragment != null || !(current.getParent() instanceof View)) {
                                    break;
                                }
                            }
                            retriever.m.clear();
                            if (fragment == null) {
                                requestManager = retriever.e(activity);
                            } else {
                                // A platform fragment with no activity cannot supply a context, so
                                // the load is refused rather than falling back.
                                if (fragment.getActivity() == null) {
                                    throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                }
                                if (!j_2.g()) {
                                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                    requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                                } else {
                                    requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                                }
                            }
                        }
                    } else {
                        // A view whose context leads to no Activity falls back to the application
                        // context.
                        requestManager = retriever.f(imageView.getContext().getApplicationContext());
                    }
                } else {
                    requestManager = retriever.f(imageView.getContext().getApplicationContext());
                }
                Uri uri = Uri.parse(uriString);
                k_2.b(uri, "Uri.parse(this)");
                Objects.requireNonNull(requestManager);
                e.c.a.g_2 requestBuilder = new e.c.a.g_2(requestManager.g, requestManager, Drawable.class, requestManager.h_3);
                requestBuilder.L = uri;
                requestBuilder.O = true;
                j_2.a();
                // Derive the request options from the view's scale type
                e.c.a.p.a requestOptions;
                resolveOptions:
                {
                    applyDefault:
                    {
                        // Options derived from the scale type apply only when bit 2048 of
                        // requestBuilder.g is clear, t is set and the view has a scale type.
                        // Otherwise the builder itself serves as the options.
                        if (!e.c.a.p.a.h(requestBuilder.g, 2048) && requestBuilder.t && imageView.getScaleType() != null) {
                            e.c.a.p.a baseOptions;
                            e.c.a.l.w.c.l_2 downsampleStrategy;
                            e.c.a.l.w.c.j_2 transformation;
                            switch (e.c.a.g_2$a.$SwitchMap$android$widget$ImageView$ScaleType[imageView.getScaleType().ordinal()]) {
                                case 1:
                                    requestOptions = requestBuilder.c_4().i(e.c.a.l.w.c.l_2.c, new e.c.a.l.w.c.i_2());
                                    break resolveOptions;
                                case 2:
                                    baseOptions = requestBuilder.c_4();
                                    downsampleStrategy = e.c.a.l.w.c.l_2.b;
                                    transformation = new e.c.a.l.w.c.j_2();
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                    requestOptions = requestBuilder.c_4().i(e.c.a.l.w.c.l_2.a, new q());
                                    requestOptions.E = true;
                                    break resolveOptions;
                                case 6:
                                    baseOptions = requestBuilder.c_4();
                                    downsampleStrategy = e.c.a.l.w.c.l_2.b;
                                    transformation = new e.c.a.l.w.c.j_2();
                                    break;
                                default:
                                    // Scale types without a case also use the builder unchanged.
                                    break applyDefault;
                            }
                            requestOptions = baseOptions.i(downsampleStrategy, transformation);
                            requestOptions.E = true;
                            break resolveOptions;
                        }
                    }
                    requestOptions = requestBuilder;
                }
                e.c.a.d glideContext = requestBuilder.J;
                Class transcodeClass = requestBuilder.I;
                Objects.requireNonNull(glideContext.c);
                e.c.a.p.h.e_2 target;
                // The target follows the transcode class. Bitmap uses b, any Drawable type uses d,
                // and anything else throws. This builder was created with Drawable.class, so d is
                // used.
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new e.c.a.p.h.b(imageView);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new e.c.a.p.h.d(imageView);
                }
                requestBuilder.w(target, null, requestOptions, e.c.a.r.e_2.a);
            }
        }
    }

    public static final class DownloadedViewHolder extends RecyclerView.a0 {

        public final ProgressBar progressBar;

        public final TextView statusText;

        public final ImageView thumbnail;

        public final TextView urlText;

        public DownloadedViewHolder(ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; the
            // parent is passed only for layout parameters.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloaded, viewGroup, false));
            View findViewById = this.a_3.findViewById(R.id.url);
            k_2.d(findViewById, "itemView.findViewById(R.id.url)");
            this.urlText = (TextView) findViewById;
            View findViewById2 = this.a_3.findViewById(R.id.status);
            k_2.d(findViewById2, "itemView.findViewById(R.id.status)");
            this.statusText = (TextView) findViewById2;
            View findViewById3 = this.a_3.findViewById(R.id.thumbnail);
            k_2.d(findViewById3, "itemView.findViewById(R.id.thumbnail)");
            this.thumbnail = (ImageView) findViewById3;
            View findViewById4 = this.a_3.findViewById(R.id.progress);
            k_2.d(findViewById4, "itemView.findViewById(R.id.progress)");
            this.progressBar = (ProgressBar) findViewById4;
        }
    }

    /**
     * Item identity is the id alone, while content equality compares whole items. An item whose
     * fields change but whose id stays the same is therefore rebound in place.
     */
    public static final class DownloadedDiffCallback extends h.q.b.q.d<DownloadItem> {
        @Override // h.q.b.q.d
        public boolean a(DownloadItem oldItem, DownloadItem newItem) {
            DownloadItem oldItem2 = oldItem;
            DownloadItem newItem2 = newItem;
            k_2.e(oldItem2, "oldItem");
            k_2.e(newItem2, "newItem");
            return k_2.a(oldItem2, newItem2);
        }

        @Override // h.q.b.q.d
        public boolean b(DownloadItem oldItem, DownloadItem newItem) {
            DownloadItem oldItem2 = oldItem;
            DownloadItem newItem2 = newItem;
            k_2.e(oldItem2, "oldItem");
            k_2.e(newItem2, "newItem");
            // Items with equal ids count as the same entry, even when their state differs.
            return k_2.a(oldItem2.getId(), newItem2.getId());
        }

        @Override // h.q.b.q.d
        public Object c(DownloadItem oldItem, DownloadItem newItem) {
            DownloadItem oldItem2 = oldItem;
            DownloadItem newItem2 = newItem;
            k_2.e(oldItem2, "oldItem");
            k_2.e(newItem2, "newItem");
            // Always returns a non-null payload, whatever the two items are.
            return this;
        }
    }
}
