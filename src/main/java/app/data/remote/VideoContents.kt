package app.data.remote

import app.model.VideoContent
import java.io.InputStream

/** VideoContent with named arguments for the Kotlin callers. */
fun VideoContent(id: String, url: String, contentType: VideoContent.ContentType?, inputStream: InputStream) =
  app.model.VideoContent(id, url, contentType, inputStream)
