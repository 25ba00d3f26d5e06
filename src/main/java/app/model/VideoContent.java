/*
 * Bundles what the savers need for one video: id, url, an optional content type and the byte
 * stream they copy from. ContentType is a value pair whose toString gives the MIME text the savers
 * pass on when they build the media entry.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

public final class VideoContent {
    public final InputStream stream;
    public final ContentType type;
    public final String id;
    public final String url;

    /**
     * contentType is the only argument not null-checked, so type may be null; both savers test for
     * that and pass a null MIME type instead.
     */
    public VideoContent(String id, String url, ContentType contentType, InputStream byteStream) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(byteStream, "byteStream");
        this.id = id;
        this.url = url;
        this.type = contentType;
        this.stream = byteStream;
    }

    public static final class ContentType {
        public final String subType;
        public final String type;

        public ContentType(String type, String subType) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(subType, "subType");
            this.type = type;
            this.subType = subType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ContentType)) {
                return false;
            }
            ContentType contentType = (ContentType) other;
            if (!Intrinsics.areEqual(this.type, contentType.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subType, contentType.subType)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.subType.hashCode() + (this.type.hashCode() * 31);
        }

        public String toString() {
            // Joins the two parts with a slash, so type video and subType mp4 give video/mp4.
            return this.type + '/' + this.subType;
        }
    }
}
