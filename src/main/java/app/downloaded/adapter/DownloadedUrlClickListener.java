package app.downloaded.adapter;

import android.view.View;

import app.model.DownloadItem;

/**
 * A tap on a row's link hands the link to the adapter's onUrlClicked.
 */
public final class DownloadedUrlClickListener implements View.OnClickListener {
    public final DownloadedItemsAdapter adapter;
    public final DownloadItem item;

    public DownloadedUrlClickListener(DownloadedItemsAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.onUrlClicked.invoke(item.getUrl());
    }
}
