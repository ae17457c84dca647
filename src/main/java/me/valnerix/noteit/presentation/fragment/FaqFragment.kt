/*
 * Shows a static FAQ screen: six question/answer pairs are read from string resources into a field
 * list, and that list is handed to a FaqAdapter that drives a RecyclerView with a custom divider.
 * onViewCreated runs the steps in a fixed order. The list is filled before the adapter is created,
 * so submitList gets the full set, and the adapter is stored in a field before the touch listener
 * reads it. A touch listener on the list clears the adapter's selection on press and forwards the
 * release to the adapter, while the back image pops the navigation stack.
 */
package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import analytics.events.ScreenAnalytics
import app.adapter.FaqAdapter
import app.databinding.RecyclerListBinding2
import app.ui.util.attachBounceAnimationToGroups
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.FaqModel
import me.valnerix.noteit.presentation.activity.MainActivity

@AndroidEntryPoint
class FaqFragment :
    Hilt_FaqFragment<RecyclerListBinding2>(R.layout.faq_screen) {

    override val screenAnalyticsTag: String = "faq_screen"

    private val listFaq: MutableList<FaqModel> = arrayListOf()
    /**
     * Set in initRecyclerView, and the touch listener reads it through this field, so it must be
     * assigned before any touch arrives.
     */
    private lateinit var adapter: FaqAdapter
    private lateinit var analytics: ScreenAnalytics

    /**
     * Fills the list with six question/answer pairs from string resources. The order they are added
     * in is the order the list shows.
     */
    private fun initList() {
        // The list lives as long as the fragment, which can outlive its view, so clearing it means
        // a recreated view rebuilds six entries instead of appending another six.
        listFaq.clear()
        val questionFirst = getString(R.string.faqFirstQuestion)
        val answerFirst = getString(R.string.faqFirstAnswer)
        listFaq.add(FaqModel(question = questionFirst, answer = answerFirst))

        val questionSecond = getString(R.string.faqSecondQuestion)
        val answerSecond = getString(R.string.faqSecondAnswer)
        listFaq.add(FaqModel(question = questionSecond, answer = answerSecond))

        val questionThird = getString(R.string.faqThirdQuestion)
        val answerThird = getString(R.string.faqThirdAnswer)
        listFaq.add(FaqModel(question = questionThird, answer = answerThird))

        val questionFourth = getString(R.string.faqFourthQuestion)
        val answerFourth = getString(R.string.faqFourthAnswer)
        listFaq.add(FaqModel(question = questionFourth, answer = answerFourth))

        val questionFifth = getString(R.string.faqFifthQuestion)
        val answerFifth = getString(R.string.faqFifthAnswer)
        listFaq.add(FaqModel(question = questionFifth, answer = answerFifth))

        val questionSixth = getString(R.string.faqSixthQuestion)
        val answerSixth = getString(R.string.faqSixthAnswer)
        listFaq.add(FaqModel(question = questionSixth, answer = answerSixth))
    }

    private fun initListeners() {
        binding.imageBack.attachBounceAnimationToGroups(scale = 0.2f)
        binding.imageBack.setOnClickListener {
            navController.navigateUp()
        }
    }

    private fun initRecyclerView() {
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        val dividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.borders_drawable
        )
        // When the drawable can't be loaded, the decoration keeps its default divider, which it
        // takes from the theme.
        if (dividerDrawable != null) {
            dividerItemDecoration.apply {
                setDrawable(dividerDrawable)
            }
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        val adapter = FaqAdapter()
        this.adapter = adapter
        adapter.submitList(listFaq)
        binding.recyclerView.adapter = adapter

        // Resets the selection on touch down and lets the adapter handle the release
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        this@FaqFragment.adapter.selectedPosition = null
                        // Stops parent views from intercepting the rest of this gesture, so a
                        // scrolling parent can't take over a touch that started on the list.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        this@FaqFragment.adapter.dispatchTouch(e)
                    }
                }
                // Returning false never claims the gesture, so item views still get every event
                // and onTouchEvent below is never called.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = ScreenAnalytics(mixPanel, "faq_screen")
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.green, false)
        // initList must run before initRecyclerView, since the adapter is given listFaq when it is
        // created.
        initList()
        initListeners()
        initRecyclerView()
    }
}
