/*
 * Merges the current in-progress video, the pending videos and the downloaded videos into one
 * ordered list of DownloadItem values. The three inputs are captured at construction. create and
 * invoke each build a fresh instance over the same inputs. invoke runs the body at once, so the
 * list is returned without suspending.
 */
package app.data.usecase;

import app.model.DownloadItem;
import app.model.DownloadedVideo;
import app.model.InProgressVideo;
import app.model.PendingVideo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(
    c = "com.obletia.videodownloaderfortiktok.data.usecase.StateOfVideosObservableUseCase$combineTogether$2",
    f = "StateOfVideosObservableUseCase.kt",
    l = {},
    m = "invokeSuspend")
public final class CombineTogetherSuspendFunction  extends SuspendLambda implements Function2<Object, Object, Object> {
  // May be null; then no active item is added, and pending videos are compared against a null id.
  public final InProgressVideo currentVideo;

  public final List<PendingVideo> pendingVideos;

  public final List<DownloadedVideo> downloadedVideos;

  @Override
  public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
    CombineTogetherSuspendFunction instance = new CombineTogetherSuspendFunction(currentVideo,pendingVideos,downloadedVideos,(Continuation) continuation );
    return (Continuation<Unit>) (Continuation) instance;
  }

  @Override
  public Object invoke(Object value, Object completion) {
      // The value argument is ignored; the result depends only on the captured fields.
      return new CombineTogetherSuspendFunction(currentVideo, pendingVideos, downloadedVideos, (Continuation) completion)
              .invokeSuspend(Unit.INSTANCE);
  }

  // Active video first, then pending videos other than the active one, then finished ones.
  @Override
  final public Object invokeSuspend  (Object result) {
      ResultKt.throwOnFailure(result);
      ArrayList<DownloadItem> items = new ArrayList<DownloadItem>();
      InProgressVideo active = this.currentVideo;
      if (active != null)
        items.add(new DownloadItem.ActiveItem(active));
      ArrayList<PendingVideo> waiting = new ArrayList<PendingVideo>();
      for (PendingVideo pending : pendingVideos) {
        // Every pending video whose id equals the active id is dropped, duplicates included.
        // Example: active id 7 and pending ids 5, 7 and 9 leave 5 and 9. With no active video,
        // only pending videos with a null id are dropped.
        if (!Intrinsics.areEqual(pending.id, active == null ? null : active.id))
          waiting.add(pending);
      }
      // collectionSizeOrDefault uses the input size as the initial capacity, or 10 when the input
      // is not a collection.
      ArrayList<DownloadItem> pendingItems = new ArrayList<DownloadItem>(CollectionsKt.collectionSizeOrDefault(waiting,
      10));
      for (PendingVideo pending : waiting)
        pendingItems.add(new DownloadItem.PendingItem(pending));
      items.addAll(pendingItems);
      Iterable<DownloadedVideo> downloaded = this.downloadedVideos;
      ArrayList<DownloadItem> finishedItems = new ArrayList<DownloadItem>(CollectionsKt.collectionSizeOrDefault(downloaded,
      10));
      for (DownloadedVideo video : downloaded)
        finishedItems.add(new DownloadItem.FinishedItem(video));
      items.addAll(finishedItems);
      // One active video, two remaining pending videos and three downloaded videos give six items
      // in that order.
      return items;
  }

  public CombineTogetherSuspendFunction(InProgressVideo currentVideo, List<PendingVideo> pendingVideos,
          List<DownloadedVideo> downloadedVideos, Continuation<? super CombineTogetherSuspendFunction> completion) {
    super(2, (Continuation)completion);
    this.currentVideo=currentVideo;
    this.pendingVideos=pendingVideos;
    this.downloadedVideos=downloadedVideos;
  }
}
