/*
 * Builds a ShareViewModel from the same renderer, saver and downloader trio that
 * ShareVideoViewModelFactory takes, plus the conversation repository and the milestone tracker,
 * all passed in that order.
 */
package app.viewmodel.factories;

import app.notes.DrawingBitmapRenderer;
import app.notes.VideoSaver;
import app.notes.VideoDownloader;
import app.notes.ConversationRepository;
import app.notes.MilestoneTracker;

import me.valnerix.noteit.presentation.viewmodel.ShareViewModel;

import dagger.internal.Factory;

public abstract class ShareViewModelFactory implements Factory {
  public static ShareViewModel createShareViewModel(final DrawingBitmapRenderer renderer,
      final VideoSaver videoSaver, final VideoDownloader videoDownloader,
      final ConversationRepository conversationRepository, final MilestoneTracker milestoneTracker) {
    // Every call constructs a new instance; no argument is stored or checked here.
    return new ShareViewModel(renderer, videoSaver, videoDownloader, conversationRepository, milestoneTracker);
  }
}
