/*
 * Builds ffmpeg command lines for slideshows from images, frame overlays, clip concatenation,
 * cropping with an overlay, speed changes and thumbnails. A caller gets an instance from create
 * and sets the output path before calling one builder method. setOverlayImage and setSpeed also
 * need the input file set first. The caller then reads the result through getCommand or getArgs.
 * Builders either write the whole command string or fill arguments, and most re-encode with
 * libx264 at 504x534.
 */
package app.video

import android.content.Context
import android.content.res.Resources
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.core.getVideoDurationMs
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class VideoEditor private constructor(private val context: Context) {
    private lateinit var inputFile: File
    private lateinit var outputPath: String
    private lateinit var arguments: Array<String>
    private var command: String? = null
    /**
     * Rounds half up to the given number of decimal places via BigDecimal, e.g. round(0.333336, 5)
     * is 0.33334; a negative precision throws IllegalArgumentException.
     */
    private fun round(num: Double, precision: Int): Double {
        require(precision >= 0)
        return BigDecimal.valueOf(num)
            .setScale(precision, RoundingMode.HALF_UP)
            .toDouble()
    }

    /**
     * Each image is shown for one second, but with more than 18 images the per-image time shrinks
     * to 18 / count, so the slideshow stays about 18 seconds long; a playback speed divides it
     * further. For example, 36 images at speed 2 give 0.5 and then 0.25 seconds each.
     */
    fun setImages(
        imageFiles: List<File>,
        playbackSpeed: Float?,
    ): VideoEditor {
        var seconds = 1f
        if (imageFiles.size > 18) {
            seconds = 18f / imageFiles.size
        }
        if (playbackSpeed != null) {
            seconds *= 1 / playbackSpeed
        }
        var i = 0
        var input = ""
        var concat = ""
        var output = ""
        // Each file becomes a looped still input lasting seconds. Its stream index i is scaled to
        // 504x534 with a matching display aspect and labelled vv<i>. The labels are listed in
        // order for concat, whose n is the final value of i.
        for (imageFile in imageFiles) {
            if (input.isBlank()) {
                input = String.format("-loop 1 -t %s -i %s", seconds, imageFile.path)
            } else {
                input += String.format(" -loop 1 -t %s -i %s", seconds, imageFile.path)
            }
            if (input.isBlank()) {
                concat = String.format(
                    "[%s]scale=504:534[v%s];[v%s]setdar=504/534[vv%s];",
                    i,
                    i,
                    i,
                    i
                )
                output = String.format("[vv%s]", i)
            } else {
                concat += String.format(
                    "[%s]scale=504:534[v%s];[v%s]setdar=504/534[vv%s];",
                    i,
                    i,
                    i,
                    i
                )
                output += String.format("[vv%s]", i)
            }
            i += 1
        }
        command = String.format(
            "%s -filter_complex %s%sconcat=n=%s -c:v libx264 -pix_fmt yuv420p -s 504:534 -preset slow -crf 18 %s",
            input,
            concat,
            output,
            i,
            outputPath
        )
        return this
    }

    fun setOverlayImage(image: File): VideoEditor {
        // The video is shrunk by a border of 4 dp per side, converted with the system density, and
        // placed over the 1080x1920 image; the image is then drawn again on top. With density 2.75
        // the border is 11 px, giving a 1058x1056 video at x 16 and y 432.
        val multiplier = Resources.getSystem().displayMetrics.density
        val phoneFrameWidth = (4 * multiplier).toInt()
        val heightByWidthRatio = 1.06
        val overlayHeight = (1080 - phoneFrameWidth * 2 * heightByWidthRatio).toInt()
        val overlaySize =
            String.format("%s:%s", (1080 - phoneFrameWidth * 2).toString(), overlayHeight)
        val overlayOffsetX = (6 * multiplier).toInt()
        val overlayOffsetY = (1920 / 2 - overlayHeight / 2)
        // Input 0 is the image and input 1 the video; Locale.US keeps the %d offsets in ASCII
        // digits.
        command =
            String.format(
                Locale.US,
                "-i %s -i %s -filter_complex [0:v]scale=1080:1920[v0];[0:v]scale=1080:1920[v3];[1:v]scale=%s[v1];[v0][v1]overlay=%d:%d[v2];[v2][v3]overlay=0:0 -c:v libx264 -preset slow -crf 18 %s",
                image.path,
                inputFile.path,
                overlaySize,
                overlayOffsetX,
                overlayOffsetY,
                outputPath
            )
        return this
    }

    /**
     * Only clips whose measured duration is non-zero become inputs and count toward concat n. When
     * their summed length exceeds totalDurationMs, timestamps are scaled by target / total so the
     * result fits: 30000 ms of clips and a 15000 ms target give setpts=0.5*PTS. Shorter totals
     * keep their original speed.
     */
    fun setConcatVideos(
        videos: List<File>,
        totalDurationMs: Int,
    ): VideoEditor {
        var input = ""
        var duration = 0L
        var validVideosCount = 0
        for (videoFile in videos) {
            val videoDurationMs = videoFile.getVideoDurationMs(context)
            if (videoDurationMs != 0L) {
                ++validVideosCount
                duration += videoDurationMs
                if (input.isBlank()) {
                    input = String.format("-i %s", videoFile.path)
                } else {
                    input += String.format(" -i %s", videoFile.path)
                }
            }
        }
        val command = ArrayList<String>()
        command += input
        command += "-filter_complex"
        if (duration > totalDurationMs) {
            command += String.format(
                "concat=n=%s:v=1[v];[v]setpts=%s*PTS[v2];[v2]scale=504:534[v3];[v3]fps=min(60\\,60)[v4] -vsync 2 -map [v4]",
                validVideosCount,
                round(totalDurationMs.toDouble() / duration, 5)
            )
        } else {
            command += String.format(
                "concat=n=%s:v=1[v];[v]scale=504:534[v2];[v2]fps=min(60\\,60)[v3] -vsync 2 -map [v3]",
                validVideosCount
            )
        }
        command += "-c:v libx264 -preset slow -crf 18"
        command += outputPath
        // Entries may hold several space-separated tokens; getArgs later splits the joined string
        // on spaces.
        arguments = command.toTypedArray()
        return this
    }

    fun setCropOverlay(
        originVideo: File,
        imageOverlay: File,
        withAudio: Boolean,
    ): VideoEditor {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, Uri.parse(originVideo.absolutePath))
        // The !! calls throw if the rotation, height or width metadata is missing.
        val metaRotation =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                .toFloat()
        var originHeight =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                .toFloat()
        var originWidth =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                .toFloat()
        val rotationAngle = Math.abs(metaRotation).toInt()
        // Width and height are exchanged unless the video is rotated by 90 or 270 degrees.
        if (rotationAngle != 90 && rotationAngle != 270) {
            originHeight = originWidth.also { originWidth = originHeight }
        }
        mediaMetadataRetriever.release()
        val heightByWidthRatio = 1.06
        // The crop uses the full originHeight as its width, is 1.06 times as tall, and is centered
        // vertically on originWidth. An unrotated 1080x1920 clip, after the exchange, crops 1080
        // by about 1144.8 starting at y about 387.6.
        val cropSize = originHeight
        val cropHeight = originHeight * heightByWidthRatio
        val cropX = 0
        val cropY = originWidth - (originWidth / 2 + cropHeight / 2)
        val filterComplex = ArrayList<String>()
        filterComplex += String.format("-i %s -i %s", originVideo.path, imageOverlay)
        filterComplex += "-filter_complex"
        filterComplex += String.format(
            "[0:v]crop=%s:%s:%s:%s[v];[v]scale=504:534[v1];[1:v]scale=504:534[v2];[v1][v2]overlay=0:0[v3]",
            cropSize,
            cropHeight,
            cropX,
            cropY
        )
        // With audio, the first input's audio is mapped and encoded as AAC alongside the overlaid
        // video.
        if (withAudio) {
            filterComplex += "-map [v3] -map 0:a -c:v libx264 -preset slow -crf 18 -c:a aac"
        } else {
            filterComplex += "-map [v3] -c:v libx264 -preset slow -crf 18"
        }
        filterComplex += outputPath
        arguments = filterComplex.toTypedArray()
        return this
    }

    /**
     * Timestamps are multiplied by 1 / speed, so speed 2 writes setpts=0.5*PTS and halves the
     * duration. The branch that also maps an atempo audio stream is used only when the input's
     * has-audio metadata is present.
     */
    fun setSpeed(speed: Float): VideoEditor {
        val divisor = 1 / speed
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(inputFile.path)
        command =
            if (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null) {
                String.format(
                    "-i %s -filter_complex [0:v]setpts=%s*PTS[v0];[v0]scale=504:534[v1];[0:a]atempo=1/%s[a0] -map [v1] -map [a0] -c:v libx264 -preset slow -crf 18 %s",
                    inputFile.path,
                    divisor,
                    divisor,
                    outputPath
                )
            } else {
                String.format(
                    "-i %s -filter_complex [0]setpts=%s*PTS[v0];[v0]scale=504:534 -c:v libx264 -preset slow -crf 18 %s",
                    inputFile.path,
                    divisor,
                    outputPath
                )
            }
        mediaMetadataRetriever.release()
        return this
    }

    fun getArgs(): Array<String> {
        // Splits on single spaces, so every token, file paths included, must contain no spaces.
        return getCommand().split(" ").toTypedArray()
    }

    /**
     * A command string set by a builder takes precedence over arguments. With neither set,
     * arguments is an uninitialized lateinit and reading it throws.
     */
    fun getCommand(): String {
        if (command != null) {
            return command!!
        }
        var command = ""
        for ((index, argument) in arguments.withIndex()) {
            if (index == 0) {
                command = argument
            } else {
                command += " $argument"
            }
        }
        return command
    }

    fun setThumbnail(imageFile: File): VideoEditor {
        // The whole command is one entry, which getCommand returns as is and getArgs splits into
        // tokens.
        arguments = listOf(
            "-i ${imageFile.path} -vframes 1 $outputPath"
        ).toTypedArray()
        return this
    }

    fun setInputFile(inputFile: File): VideoEditor {
        this.inputFile = inputFile
        return this
    }

    fun setOutputPath(outputPath: String): VideoEditor {
        this.outputPath = outputPath
        return this
    }

    companion object {
        /**
         * Appends a slash so that the file names below land inside directory.
         */
        private fun getDirWithPrefix(directory: File): String {
            return "$directory/"
        }

        private const val TAG = "VideoEditor"

        fun getSocialVideoPath(directory: File) =
            getDirWithPrefix(directory) + "editedSocialVideo.mp4"

        fun getEditedVideoPath(directory: File) = getDirWithPrefix(directory) + "editedVideo.mp4"

        fun getMontageVideoPath(directory: File) = getDirWithPrefix(directory) + "montageVideo.mp4"

        fun create(context: Context) = VideoEditor(context)
    }
}
