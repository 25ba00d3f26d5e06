/*
 * A three-argument suspending function that returns its first two arguments as a Pair. invoke
 * builds the pair straight from its arguments and does not go through invokeSuspend.
 */
package app.data.usecase;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
       c = "com.obletia.videodownloaderfortiktok.data.usecase.VideoDownloadingProcessorUseCase$Companion$combineIntoPair$1",
       f = "VideoDownloadingProcessorUseCase.kt",
       l = {}, m = "invokeSuspend")
@SuppressWarnings("unchecked")
public final class CombineIntoPairFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  @Override
  public Object invoke(Object first, Object second, Object continuation) {
    ((Continuation) continuation).getContext();
    ResultKt.throwOnFailure(Unit.INSTANCE);
    // Order is kept: first becomes the pair's first component and second its second.
    return new Pair<>(first, second);
  }

  @Override
  final public Object invokeSuspend  (Object result) {
    ResultKt.throwOnFailure(result);
    return new Pair<>(null, null);
  }

  public CombineIntoPairFunction(Continuation<? super CombineIntoPairFunction> completion) {
    // Arity 3 matches Function3; the completion argument is not passed on.
    super(3, null);
  }
}
