/*
 * Holds a saved video's id, source url and the uri it was stored at, all required to be non-null.
 * Equality compares all three fields, and the hash combines them in the same order, so equal
 * records hash alike.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedVideo {
    public final String id;
    public final String url;
    public final String uri;

    public DownloadedVideo(String id, String url, String uri) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.id = id;
        this.url = url;
        this.uri = uri;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadedVideo)) {
            return false;
        }
        DownloadedVideo downloadedVideo = (DownloadedVideo) other;
        if (!Intrinsics.areEqual(this.id, downloadedVideo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, downloadedVideo.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, downloadedVideo.uri)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Works out to id*961 + url*31 + uri with int wraparound; with hashes id 1, url 2, uri 3:
        // (2 + 31) * 31 = 1023, plus 3 gives 1026.
        int m = (this.url.hashCode() + this.id.hashCode() * 31) * 31;
        return this.uri.hashCode() + m;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoDownloaded(id=");
        sb.append(this.id);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(')');
        return sb.toString();
    }
}
