package app.drawing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.prefs.UserPreferences
import java.io.File
import java.time.Duration
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Home's canvas tools (text, ruler, brush size, photo filters) and its gallery button, used as a user does. */
@RunWith(RobolectricTestRunner::class)
class DrawingToolsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        AuthScreens.cleanUp()
        // The tools are single instances: their widths go back to the start for the next test.
        app.tools.DrawingTool.entries.forEach { it.strokeWidth = app.tools.StrokeSize.MEDIUM.width }
    }

    /** Hu on Home's canvas; [subscribed]: the test's own purchase (the backend reports Hu subscribed). */
    private fun canvas(subscribed: Boolean = false): NewNoteFragment =
        DrawScreen.of(AuthScreens.startOnHome { if (subscribed) UserPreferences(context).setUserSubscribedBackend(true) })

    /** The gallery button, and the picture the system's picker hands back. */
    private fun pickFromGallery(canvas: NewNoteFragment) {
        canvas.binding.mainButtons.getBtnRight().performClick()
        AuthScreens.idle()
        val activity = shadowOf(canvas.requireActivity())
        val picker = pickerStarted(canvas)!!
        val picture = File(context.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 90, 60)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AuthScreens.waitFor { canvas.binding.drawView.getBackgroundImage() != null }
    }

    private fun pickerStarted(canvas: NewNoteFragment) = shadowOf(canvas.requireActivity()).let { activity ->
        generateSequence { activity.nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_PICK }
    }

    /** Opens the filters and taps the fourth (a Diamond one). */
    private fun tapFilter(canvas: NewNoteFragment) {
        canvas.binding.toolsBar.filterButton.performClick()
        val filters: RecyclerView = canvas.binding.recyclerFilters
        assertEquals(View.VISIBLE, filters.visibility)
        // The filter cards take a click only 2 s after the clock's start (SafeClickListener).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        DrawScreen.item(filters, 3).performClick()
    }

    private fun centre(canvas: NewNoteFragment) = canvas.binding.drawView.getBackgroundImage()!!.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Job: a subscriber's gallery picture becomes the drawing's background, and a photo filter applies to it. */
    @Test
    fun galleryPictureBecomesTheBackgroundAndAFilterApplies() {
        val canvas = canvas(subscribed = true)
        pickFromGallery(canvas)
        val before = centre(canvas)
        tapFilter(canvas)
        assertEquals(3, canvas.drawingTools.selectedFilterIndex)
        assertNotEquals(before, centre(canvas))
    }

    /** Rule: a free user's gallery button offers Diamond instead of the picker. */
    @Test
    fun freeUsersGalleryButtonOffersDiamond() {
        val canvas = canvas()
        canvas.binding.mainButtons.getBtnRight().performClick()
        canvas.childFragmentManager.executePendingTransactions()
        assertTrue(canvas.childFragmentManager.findFragmentByTag("uploadGallery") is DiamondFreeUnlockBottomSheet)
        assertNull(pickerStarted(canvas))
    }

    /** Rule: once the subscription is gone, a Diamond filter is only previewed; then the free filter is back and Diamond offers filters. */
    @Test
    fun lockedFilterIsOnlyPreviewed() {
        val canvas = canvas(subscribed = true)
        pickFromGallery(canvas)
        UserPreferences(context).setUserSubscribedBackend(false)
        tapFilter(canvas)
        val preview = canvas.binding.drawView.getBackgroundImage()
        assertFalse("no sending during the preview", canvas.binding.mainButtons.getBtnMain().isEnabled)

        repeat(80) { AuthScreens.idle() }
        canvas.childFragmentManager.executePendingTransactions()
        assertEquals(0, canvas.drawingTools.selectedFilterIndex)
        assertNotSame("the preview is gone", preview, canvas.binding.drawView.getBackgroundImage())
        assertTrue(canvas.binding.mainButtons.getBtnMain().isEnabled)
        assertNotNull(canvas.childFragmentManager.findFragmentByTag("filters"))
    }

    /** Job: a text typed with the text tool is put into the drawing. */
    @Test
    fun typedTextLandsInTheDrawing() {
        val binding = canvas().binding
        binding.toolsBar.text.performClick()
        assertTrue(binding.drawView.textTool.isEditing)
        binding.etDrawingInvisible.setText("Hello")
        binding.toolsBar.text.performClick()

        assertFalse(binding.drawView.textTool.isEditing)
        assertFalse("the text is an undo step of the drawing", binding.drawView.isUndoEmpty())
        val drawing = binding.drawView.getFlattenedBitmap()!!
        val pixels = IntArray(drawing.width * drawing.height).also { drawing.getPixels(it, 0, drawing.width, 0, 0, drawing.width, drawing.height) }
        assertTrue("the text's pixels are in the drawing", pixels.any { it != Color.WHITE })
    }

    /** Job: the ruler tool lays the ruler over the drawing; a stroke drawn then stays when it is put away. */
    @Test
    fun rulerShowsAndItsStrokeStays() {
        val canvas = canvas()
        val binding = canvas.binding
        binding.toolsBar.ruler.performClick()
        assertTrue(binding.drawView.ruler.isActive)
        DrawScreen.stroke(canvas, 300f, 700f)
        binding.toolsBar.ruler.performClick()

        assertFalse(binding.drawView.ruler.isActive)
        assertFalse(binding.drawView.isUndoEmpty())
    }

    /** Job: the brush size slider sets the stroke width, kept for the tool once the drag ends. */
    @Test
    fun brushSliderSetsAndKeepsTheStrokeWidth() {
        val canvas = canvas()
        val binding = canvas.binding
        binding.toolsBar.strokeButton.performClick()
        assertEquals(View.VISIBLE, binding.seekBarStroke.visibility)
        assertEquals(50, binding.seekBarStroke.progress)
        binding.seekBarStroke.progress = 80
        shadowOf(binding.seekBarStroke).onSeekBarChangeListener.onStopTrackingTouch(binding.seekBarStroke)

        val size = binding.drawView.brushSettings.getSizeSettings()
        assertEquals(size.min + 0.8f * (size.max - size.min), size.getValue(), 0.01f)
        assertEquals(0.8f, ToolController(canvas.requireContext()).strokeWidth, 0.001f)
    }

    /** Rule: a locked font a free user picks falls back to the first font when the text is done, and the diamond sheet offers fonts. */
    @Test
    fun lockedFontFallsBackAndOffersTheDiamondSheet() {
        val canvas = canvas()
        val binding = canvas.binding
        binding.toolsBar.text.performClick()
        val locked = canvas.drawingTools.adapterFonts.items[3]
        assertFalse(locked.isEnabled)
        DrawScreen.item(binding.recyclerFonts, 3).performClick()
        assertTrue(canvas.drawingTools.adapterFonts.items[3].isSelected)
        binding.etDrawingInvisible.setText("Hi")

        binding.toolsBar.text.performClick()
        AuthScreens.idle()
        canvas.childFragmentManager.executePendingTransactions()

        assertNotNull("the diamond sheet offers the fonts", canvas.childFragmentManager.findFragmentByTag("fonts"))
        assertFalse("the text is still put into the drawing", binding.drawView.isUndoEmpty())
    }
}
