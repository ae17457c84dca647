/*
 * Shows FAQ entries as rows whose answers expand and collapse on tap, with a press animation.
 * Expanded state lives on the FaqModel objects and is flipped in place. selectedPosition remembers
 * the last tapped row, so that entry can be collapsed when another one is tapped. On press, each
 * row's touch listener vibrates, scales the row and its answer, and installs a touchListener that
 * releases them. The host passes later events to dispatchTouch, so the release reaches the most
 * recently pressed row.
 */
package app.adapter

import android.view.LayoutInflater
import app.ui.util.vibrate
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.BounceAnimator
import app.databinding.TitleItemBindingBase
import app.ui.util.hide
import app.ui.util.show
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.domain.model.FaqModel

class FaqAdapter(
    private val onClick: (DrawingVideo) -> Unit = {},
    private val onShowMessage: (Int) -> Unit = {}
) : ListAdapter<FaqModel, RecyclerView.ViewHolder>(FaqDiffCallback()) {

    private var touchListener: TouchListener? = null

    // A listener set here is replaced by the next ACTION_DOWN on any row in setupTouch.
    fun setTouchListener(listener: TouchListener?) {
        this.touchListener = listener
    }

    fun dispatchTouch(event: MotionEvent) {
        touchListener?.onTouch(event)
    }

    // Null until the first tap; after that, the position of the row tapped last, whether that tap
    // expanded or collapsed it.
    var selectedPosition: Int? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FaqViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FaqViewHolder(
            TitleItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class FaqViewHolder(
        private val binding: TitleItemBindingBase,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
            setupTouch(binding)
        }

        fun bind(position: Int) {
            val item: FaqModel = getItem(position)

            binding.subtitleText.text = item.question
            binding.faqAnswer.text = item.answer

            if (item.expanded){
                binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.ic_arrow_up, null))

                binding.faqAnswer.show()
            } else {
                binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.ic_arrow_down, null))

                binding.faqAnswer.hide()
            }
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition

            if (position != -1) {
                val item: FaqModel = getItem(position)
                if (v == binding.root) {
                    // Collapse the previously expanded entry before toggling this one
                    if (selectedPosition != null && selectedPosition != position) {
                        currentList[selectedPosition!!].expanded = false
                        notifyItemChanged(selectedPosition!!)
                    }

                    item.expanded = !item.expanded
                    // This is set even when the tap collapses the row, so a second tap on the same
                    // row skips the branch above.
                    selectedPosition = position
                    notifyItemChanged(position)
                }
            }
        }
    }

    interface TouchListener {
        fun onTouch(event: MotionEvent)
    }

    private fun setupTouch(binding: TitleItemBindingBase) {
        val parent = binding.root
        val answer = binding.faqAnswer

        val bounceAnimatorParent = BounceAnimator(parent)
        val bounceAnimatorAnswer = BounceAnimator(answer)
        // Both animators use the same scale, so the row and its answer shrink together.
        bounceAnimatorParent.scale = 0.06f
        bounceAnimatorAnswer.scale = 0.06f

        parent.setOnTouchListener { _: View?, event: MotionEvent? ->
            if (parent.isEnabled) {
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                    }

                    MotionEvent.ACTION_DOWN -> {
                        parent.vibrate()
                        bounceAnimatorParent.animatePress()
                        bounceAnimatorAnswer.animatePress()
                        // Registered so that dispatchTouch can release the press animation
                        touchListener = object : TouchListener {
                            override fun onTouch(e: MotionEvent) {
                                bounceAnimatorParent.animateRelease()
                                bounceAnimatorAnswer.animateRelease()
                            }
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs and FaqViewHolder.onClick fires.
            false
        }
    }
}
