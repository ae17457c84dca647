package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InboxFragmentBinding
import app.model.InboxRecentsAdapterItem
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.InboxViewModel

/**
 * Page 1 of the home pager: the inbox. It lists the recent notes and comments sent and received
 * (InboxViewModel.recentNotes), newest first, each with the friend's name and the note's state
 * ("sketch something" while unread, "opened"/"read" with the time otherwise); pulling down reloads.
 */
@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment<InboxFragmentBinding>(R.layout.fragment_inbox) {

    private val viewModel: InboxViewModel by viewModels()

    override val screenAnalyticsTag: String = "inbox_screen"

    override val viewModels: List<InboxViewModel> get() = listOf(viewModel)

    private val recentsAdapter = RecentsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryList.layoutManager = LinearLayoutManager(requireContext())
        binding.primaryList.adapter = recentsAdapter
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            viewModel.loadRecentNotes()
        }
        viewModel.recentNotes.observe(viewLifecycleOwner) { recentsAdapter.submitList(it) }
        viewModel.loadRecentNotes()
    }

    /** One row per recent item: the friend's name over the item's description. */
    private class RecentsAdapter :
        ListAdapter<InboxRecentsAdapterItem, RecentsAdapter.Holder>(object : DiffUtil.ItemCallback<InboxRecentsAdapterItem>() {
            override fun areItemsTheSame(oldItem: InboxRecentsAdapterItem, newItem: InboxRecentsAdapterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: InboxRecentsAdapterItem, newItem: InboxRecentsAdapterItem) =
                oldItem == newItem
        }) {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val description: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            holder.name.text = item.displayName
            holder.description.text = item.description
        }
    }
}
