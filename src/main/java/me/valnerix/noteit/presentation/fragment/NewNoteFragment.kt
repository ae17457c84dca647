package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.core.EventObserver
import app.avatar.IdList
import app.dralavia.entity.DralaVia
import app.notes.SketchNoteUseCase
import app.prefs.UserPreferences
import app.video.VideoCriteriaVerifier
import app.widget.CacheManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.FragmentComponent
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.valnerix.noteit.presentation.viewmodel.StickersViewModel

/**
 * The draw-and-send page of Home: the main button sends what is drawn to the friends last
 * selected, uploading the drawing and creating the note on the server.
 */
@AndroidEntryPoint
class NewNoteFragment : Hilt_NewNoteFragment() {

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var videoCriteriaVerifier: VideoCriteriaVerifier

    override val screenAnalyticsTag: String = "new_note_screen"

    @EntryPoint
    @InstallIn(FragmentComponent::class)
    interface NoteSendingEntryPoint {
        fun sketchNoteUseCase(): SketchNoteUseCase
        fun userPreferences(): UserPreferences
    }

    /** Shared with the sticker sheet: the sticker chosen there is placed on the drawing here. */
    private val stickersViewModel: StickersViewModel by activityViewModels()

    private val sending: NoteSendingEntryPoint
        get() = EntryPointAccessors.fromFragment(this, NoteSendingEntryPoint::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainButtons.getBtnMain().setOnClickListener { sendNote() }
        stickersViewModel.stickerMessages.observe(viewLifecycleOwner, EventObserver { item ->
            safeBinding?.drawView?.setSticker(item)
        })
    }

    /**
     * Nothing is sent while the canvas is empty or no friend is selected.
     */
    fun sendNote() {
        val drawView = safeBinding?.drawView ?: return
        if (drawView.isUndoEmpty()) return
        val friendIds = sending.userPreferences().getLastSelectedFriendIds()
        if (friendIds.isEmpty()) return
        val bitmap = drawView.getFlattenedBitmap()
        val useCase = sending.sketchNoteUseCase()
        viewLifecycleOwner.lifecycleScope.launch {
            val urls = useCase.saveDrawing(bitmap)
            val note = DralaVia(UUID.randomUUID().toString(), 0, null, null, urls.drawing, null, null,
                null, null, null, IdList(friendIds), null, false, System.currentTimeMillis(),
                false, false, false, false, true)
            useCase.createNote(urls, note, friendIds)
            useCase.clearDrawingData()
        }
    }
}
