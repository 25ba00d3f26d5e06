/*
 * Each of the three subclasses wraps one video model, and getId and getUrl read that model's id
 * and url, so the list can key and label every row the same way whatever its kind. Two items are
 * equal only when they are of the same subclass and their models are equal, and each hashCode is
 * its model's hashCode. This keeps equals and hashCode in step as long as the models' own equals
 * and hashCode agree.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the queue list: the video in progress, a pending one or a finished one. Items compare
 * by value, so the list adapter can tell changed rows apart.
 */
public abstract class DownloadItem {

    public abstract String getId();

    public abstract String getUrl();

    public static final class ActiveItem extends DownloadItem {
        public final InProgressVideo video;

        public ActiveItem(InProgressVideo video) {
            // The check throws at once on a null video, so later calls never dereference a null
            // model.
            Intrinsics.checkParameterIsNotNull(video, "video");
            this.video = video;
        }

        @Override
        public String getId() {
            return video.id;
        }

        @Override
        public String getUrl() {
            return video.url;
        }

        /**
         * The instanceof test comes first, so an ActiveItem and a PendingItem wrapping the same id
         * and url are still unequal. A video that moves from pending to in progress therefore
         * counts as a changed row.
         */
        public boolean equals(Object other) {
            return this == other
                    || other instanceof ActiveItem && Intrinsics.areEqual(video, ((ActiveItem) other).video);
        }

        public int hashCode() {
            return video.hashCode();
        }
    }

    public static final class PendingItem extends DownloadItem {
        public final PendingVideo video;

        public PendingItem(PendingVideo video) {
            Intrinsics.checkParameterIsNotNull(video, "video");
            this.video = video;
        }

        @Override
        public String getId() {
            return video.id;
        }

        @Override
        public String getUrl() {
            return video.url;
        }

        public boolean equals(Object other) {
            return this == other
                    || other instanceof PendingItem && Intrinsics.areEqual(video, ((PendingItem) other).video);
        }

        public int hashCode() {
            return video.hashCode();
        }
    }

    public static final class FinishedItem extends DownloadItem {
        public final DownloadedVideo file;

        public FinishedItem(DownloadedVideo file) {
            Intrinsics.checkParameterIsNotNull(file, "file");
            this.file = file;
        }

        @Override
        public String getId() {
            return file.id;
        }

        @Override
        public String getUrl() {
            return file.url;
        }

        public boolean equals(Object other) {
            return this == other
                    || other instanceof FinishedItem && Intrinsics.areEqual(file, ((FinishedItem) other).file);
        }

        public int hashCode() {
            return file.hashCode();
        }
    }
}
