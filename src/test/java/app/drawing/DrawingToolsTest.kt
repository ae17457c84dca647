package app.drawing

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import app.ui.getUserPreferences
import me.valnerix.component.DrawView
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The draw screen's tools (text, ruler, brush size, photo filters), used through the screen's tool bar. */
@RunWith(RobolectricTestRunner::class)
class DrawingToolsTest {

    private var activity: MainActivity? = null

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        activity?.let { it.windowManager.removeViewImmediate(it.window.decorView) }
        // The tools are single instances: their widths go back to the start for the next test.
        app.tools.DrawingTool.entries.forEach { it.strokeWidth = app.tools.StrokeSize.MEDIUM.width }
    }

    private fun openDrawScreen(): NewNoteFragment {
        ShadowChoreographer.setPaused(true)
        val shown = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity = shown
        val fragment = NewNoteFragment()
        shown.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layOut(fragment.binding.drawView, 1000, 1000)
        return fragment
    }

    private fun layOut(view: View, width: Int, height: Int) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    private fun stroke(drawView: DrawView, from: Float, to: Float) {
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to)) {
            drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
    }

    /** Job: a text typed with the text tool is put into the drawing, which is then sent to the partner. */
    @Test
    fun typedTextLandsInTheDrawingAndIsSent() = runBlocking {
        val fragment = openDrawScreen()
        val shown = activity!!
        val sender = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h1-${UUID.randomUUID()}@example.com", "secret1").await().user!!.uid
        val partner = "partner-${UUID.randomUUID()}"
        val db = FirebaseFirestore.getInstance()
        db.collection("profiles").document(sender)
            .set(mapOf("partners" to mapOf(partner to mapOf("partnerType" to "partner")))).await()
        shown.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", sender).commit()
        ViewModelProvider(shown)[HomeViewModel::class.java].setSelectedIds(listOf(partner))
        val binding = fragment.binding

        binding.toolsBar.text.performClick()
        assertTrue(binding.drawView.textTool.isEditing)
        binding.etDrawingInvisible.setText("Hello")
        binding.toolsBar.text.performClick()

        assertFalse(binding.drawView.textTool.isEditing)
        assertFalse("the text is an undo step of the drawing", binding.drawView.isUndoEmpty())
        val drawing = binding.drawView.getFlattenedBitmap()!!
        val pixels = IntArray(drawing.width * drawing.height).also { drawing.getPixels(it, 0, drawing.width, 0, 0, drawing.width, drawing.height) }
        assertTrue("the text's pixels are in the drawing", pixels.any { it != Color.WHITE })

        binding.mainButtons.getBtnMain().performClick()
        val last = db.collection("profiles").document(partner).collection("lastNotes").document(sender)
        var noteId: Any? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            noteId = last.get().await().data?.get("noteId")
            if (noteId != null) break
            Thread.sleep(20)
        }
        assertNotNull("no note reached the partner", noteId)
    }

    /** Job: the ruler tool lays the ruler over the drawing; a stroke drawn then stays when it is put away. */
    @Test
    fun rulerShowsAndItsStrokeStays() {
        val fragment = openDrawScreen()
        val binding = fragment.binding

        binding.toolsBar.ruler.performClick()
        assertTrue(binding.drawView.ruler.isActive)
        stroke(binding.drawView, 300f, 700f)
        binding.toolsBar.ruler.performClick()

        assertFalse(binding.drawView.ruler.isActive)
        assertFalse(binding.drawView.isUndoEmpty())
    }

    /** Job: a premium user picks a photo filter and the background image shows filtered. */
    @Test
    fun pickedFilterAppliesToTheBackground() {
        val fragment = openDrawScreen()
        // The test's own purchase: the backend reports this user subscribed.
        fragment.getUserPreferences().setUserSubscribedBackend(true)
        val binding = fragment.binding
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 90, 60)) }
        binding.drawView.setBackgroundImage(photo)
        val before = binding.drawView.getBackgroundImage()!!.let { it.getPixel(it.width / 2, it.height / 2) }

        binding.toolsBar.filterButton.performClick()
        val filters: RecyclerView = binding.recyclerFilters
        assertEquals(View.VISIBLE, filters.visibility)
        assertEquals(12, filters.adapter!!.itemCount)
        filters.scrollToPosition(3)
        layOut(filters, 1000, 200)
        // The filter cards take a click only 2 s after the clock's start (SafeClickListener).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        filters.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        assertEquals(3, fragment.drawingTools.selectedFilterIndex)
        val after = binding.drawView.getBackgroundImage()!!.let { it.getPixel(it.width / 2, it.height / 2) }
        assertNotEquals(before, after)
    }

    /** Job: the brush size slider sets the stroke width, kept for the tool once the drag ends. */
    @Test
    fun brushSliderSetsAndKeepsTheStrokeWidth() {
        val fragment = openDrawScreen()
        val binding = fragment.binding

        binding.toolsBar.strokeButton.performClick()
        assertEquals(View.VISIBLE, binding.seekBarStroke.visibility)
        assertEquals(50, binding.seekBarStroke.progress)
        binding.seekBarStroke.progress = 80
        shadowOf(binding.seekBarStroke).onSeekBarChangeListener.onStopTrackingTouch(binding.seekBarStroke)

        val size = binding.drawView.brushSettings.getSizeSettings()
        assertEquals(size.min + 0.8f * (size.max - size.min), size.getValue(), 0.01f)
        assertEquals(0.8f, ToolController(fragment.requireContext()).strokeWidth, 0.001f)
    }

    /** Rule: a free user's locked filter is only previewed; then the free filter is back and the diamond sheet offers filters. */
    @Test
    fun lockedFilterIsOnlyPreviewed() {
        val fragment = openDrawScreen()
        val binding = fragment.binding
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 90, 60)) }
        binding.drawView.setBackgroundImage(photo)

        binding.toolsBar.filterButton.performClick()
        val filters: RecyclerView = binding.recyclerFilters
        filters.scrollToPosition(3)
        layOut(filters, 1000, 200)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        filters.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val preview = binding.drawView.getBackgroundImage()
        assertFalse("no sending during the preview", binding.mainButtons.getBtnMain().isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        fragment.childFragmentManager.executePendingTransactions()
        assertEquals(0, fragment.drawingTools.selectedFilterIndex)
        assertNotSame("the preview is gone", preview, binding.drawView.getBackgroundImage())
        assertTrue(binding.mainButtons.getBtnMain().isEnabled)
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("filters"))
    }

    /** Rule: a locked font a free user picks falls back to the first font when the text is done, and the diamond sheet offers fonts. */
    @Test
    fun lockedFontFallsBackAndOffersTheDiamondSheet() {
        val fragment = openDrawScreen()
        val binding = fragment.binding
        binding.toolsBar.text.performClick()
        val fonts: RecyclerView = binding.recyclerFonts
        fonts.scrollToPosition(3)
        layOut(fonts, 1000, 200)
        val locked = fragment.drawingTools.adapterFonts.items[3]
        assertFalse(locked.isEnabled)
        fonts.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertTrue(fragment.drawingTools.adapterFonts.items[3].isSelected)
        binding.etDrawingInvisible.setText("Hi")

        binding.toolsBar.text.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.childFragmentManager.executePendingTransactions()

        assertNotNull("the diamond sheet offers the fonts", fragment.childFragmentManager.findFragmentByTag("fonts"))
        assertFalse("the text is still put into the drawing", binding.drawView.isUndoEmpty())
    }

    /** Rule: the eraser is never kept as the selected tool, and a stored width out of range reads as medium. */
    @Test
    fun eraserIsNotKeptAndOutOfRangeWidthReadsMedium() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val tools = ToolController(context)
        tools.selectTool(tools.marker)
        tools.selectTool(tools.eraser)
        tools.setStrokeWidth(3f)
        tools.saveTool()

        val reopened = ToolController(context)
        assertEquals(app.tools.DrawingTool.Marker, reopened.getTool())
        assertEquals(app.tools.StrokeSize.MEDIUM.width, reopened.eraser.strokeWidth, 0f)
    }
}
