/*
 * Builds a ProcessVideoViewModel from a File, a video exporter, a video downloader and the crash
 * logger, passed in that order. The File is handed over as received, and each call makes a new
 * instance.
 */
package app.viewmodel.factories;

import java.io.File;

import app.notes.VideoExporter;
import app.notes.VideoDownloader;
import app.analytics.CrashLogger;

import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel;

import dagger.internal.Factory;

public abstract class ProcessVideoViewModelFactory implements Factory {
  public static ProcessVideoViewModel createProcessVideoViewModel(final File cacheDir,
      final VideoExporter videoExporter, final VideoDownloader videoDownloader,
      final CrashLogger crashLogger) {
    return new ProcessVideoViewModel(cacheDir, videoExporter, videoDownloader, crashLogger);
  }
}
