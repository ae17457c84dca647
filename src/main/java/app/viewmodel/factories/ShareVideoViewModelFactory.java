/*
 * Builds a ShareVideoViewModel from a drawing bitmap renderer, a video saver and a video
 * downloader, passed in that order, with a new instance each call.
 */
package app.viewmodel.factories;

import app.notes.DrawingBitmapRenderer;
import app.notes.VideoSaver;
import app.notes.VideoDownloader;

import me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel;

import dagger.internal.Factory;

public abstract class ShareVideoViewModelFactory implements Factory {
  public static ShareVideoViewModel createShareVideoViewModel(final DrawingBitmapRenderer renderer,
      final VideoSaver videoSaver, final VideoDownloader videoDownloader) {
    return new ShareVideoViewModel(renderer, videoSaver, videoDownloader);
  }
}
