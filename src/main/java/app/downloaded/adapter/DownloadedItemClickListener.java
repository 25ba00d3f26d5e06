package app.downloaded.adapter;

import android.view.View;

import app.model.DownloadItem;

/**
 * A tap on a finished row hands the saved video's uri to the adapter's onItemClicked.
 */
public final class DownloadedItemClickListener implements View.OnClickListener {
    public final DownloadedItemsAdapter adapter;
    public final DownloadItem item;

    public DownloadedItemClickListener(DownloadedItemsAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClicked.invoke(((DownloadItem.FinishedItem) item).file.uri);
    }
}
