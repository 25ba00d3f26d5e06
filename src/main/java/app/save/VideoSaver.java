/*
 * Contract for storing a video's bytes by directory and file name, returning a uri string.
 */
package app.save;

import app.model.VideoContent;

import java.io.IOException;

public interface VideoSaver {

    String saveVideo(String directory, String fileName, VideoContent videoContent) throws IOException;
}
