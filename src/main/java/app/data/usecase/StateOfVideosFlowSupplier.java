/*
 * Builds the flow of the state of all videos from three local sources: the in-progress video, the
 * pending ids turned into pending videos, and the downloaded ids turned into downloaded videos.
 * The three flows feed CombinedStateFlow together with the holder. The result is debounced,
 * deduplicated and moved onto the holder's dispatcher. VideoStateHolder runs this once through its
 * lazy field.
 */
package app.data.usecase;

import app.data.local.PendingVideosFlow;
import app.data.local.VideoDownloadedLocalSource;
import app.data.local.VideoInPendingLocalSource;
import app.data.local.VideoInProgressLocalSource;
import app.model.InProgressVideo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import java.util.Set;

public final class StateOfVideosFlowSupplier extends Lambda implements Function0 {
  public final  VideoInProgressLocalSource videoInProgressLocalSource;

  public final VideoInPendingLocalSource videoInPendingLocalSource;

  public final VideoDownloadedLocalSource videoDownloadedLocalSource;

  public final VideoStateHolder videoStateHolder;

  @Override
  public Object invoke() {
      final Flow<InProgressVideo> inProgress = this.videoInProgressLocalSource.videoInProgress;
      final Flow<Set<String>> pendingKeys = this.videoInPendingLocalSource.idsStorage.keysFlow();
      final PendingVideosFlow pendingVideos = new PendingVideosFlow(pendingKeys);
      final VideoDownloadedLocalSource downloadedSource = this.videoDownloadedLocalSource;
      final Flow<Set<String>> downloadedKeys = downloadedSource.idsStorage.keysUpdates();
      // Consecutive downloaded results that are equal by equals are emitted only once.
      final Flow downloadedVideos = FlowKt.distinctUntilChanged(new VideoDownloadedLocalSource.DownloadedVideosFlow(downloadedKeys, downloadedSource));
      final VideoStateHolder holder = this.videoStateHolder;
      // Passed to CombinedStateFlow in this order.
      final Flow[] flows = { inProgress, pendingVideos, downloadedVideos };
      // debounce takes milliseconds: values at 0, 100 and 150 ms followed by quiet give only the
      // 150 ms value, at 350 ms. distinctUntilChanged then drops any result equal to the one
      // before it.
      Flow stateOfVideos = FlowKt.distinctUntilChanged(FlowKt.debounce(new CombinedStateFlow(flows, holder), 200L));
      final CoroutineDispatcher dispatcher = this.videoStateHolder.dispatcher;
      // Moves the flow onto the dispatcher; a dispatcher carrying a Job is rejected.
      if (dispatcher.get(Job.Key) != null) {
          throw new IllegalArgumentException(("Flow context cannot contain job in it. Had " + dispatcher).toString());
      }
      if (!Intrinsics.areEqual(dispatcher, EmptyCoroutineContext.INSTANCE)) {
          if (stateOfVideos instanceof FusibleFlow) {
              // A fusible flow takes the dispatcher into its own channel settings instead of
              // adding a stage. OPTIONAL_CHANNEL adds no buffer unless one is needed, and SUSPEND
              // makes a full buffer suspend the producer.
              stateOfVideos = ((FusibleFlow) stateOfVideos).fuse(dispatcher, Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND);
          } else {
              // Otherwise a channel-based stage collects upstream on the dispatcher.
              stateOfVideos = new ChannelFlowOperatorImpl<>(stateOfVideos, dispatcher, Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND);
          }
      }
      return stateOfVideos;
  }

  public StateOfVideosFlowSupplier (VideoInProgressLocalSource videoInProgressLocalSource, VideoInPendingLocalSource videoInPendingLocalSource, VideoDownloadedLocalSource videoDownloadedLocalSource, VideoStateHolder videoStateHolder) {
      super(0);
      this.videoInProgressLocalSource = videoInProgressLocalSource;
      this.videoInPendingLocalSource = videoInPendingLocalSource;
      this.videoDownloadedLocalSource = videoDownloadedLocalSource;
      this.videoStateHolder = videoStateHolder;
  }
}
