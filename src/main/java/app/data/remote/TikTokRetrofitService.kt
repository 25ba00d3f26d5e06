package app.data.remote

import app.data.remote.model.CanonicalUrl
import app.data.remote.model.VideoFileUrl
import app.data.remote.model.VideoStream
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The three requests of one download, each to a whole address: the shared page, its canonical page
 * and the video file, which is streamed.
 */
interface TikTokRetrofitService {
  @GET
  suspend fun getCanonicalUrl(@Url url: String): CanonicalUrl

  @GET
  suspend fun getVideoFileUrl(@Url url: String): VideoFileUrl

  @Streaming
  @GET
  suspend fun openVideoStream(@Url url: String): VideoStream
}
