/*
 * Holds the dispatcher and a lazily built flow of the state of all videos. The supplier is given
 * this holder and reads its dispatcher when the lazy value is first requested.
 */
package app.data.usecase;

import app.data.local.VideoDownloadedLocalSource;
import app.data.local.VideoInPendingLocalSource;
import app.data.local.VideoInProgressLocalSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VideoStateHolder {
  public final Lazy stateOfVideos;

  public final CoroutineDispatcher dispatcher;

  public VideoStateHolder(VideoInProgressLocalSource videoInProgressLocalSource, VideoInPendingLocalSource videoInPendingLocalSource,
                          VideoDownloadedLocalSource videoDownloadedLocalSource, CoroutineDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(videoInProgressLocalSource, "videoInProgressLocalSource");
      Intrinsics.checkNotNullParameter(videoInPendingLocalSource, "videoInPendingLocalSource");
      Intrinsics.checkNotNullParameter(videoDownloadedLocalSource, "videoDownloadedLocalSource");
      Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
      this.dispatcher = dispatcher;
      // LazyKt.lazy without a mode synchronizes the first request, so the flow is built once even
      // under concurrent first reads. The dispatcher is assigned just above, before this holder is
      // handed out.
      stateOfVideos = LazyKt.lazy(new StateOfVideosFlowSupplier(videoInProgressLocalSource, videoInPendingLocalSource, videoDownloadedLocalSource, this));
  }
}
