/*
 * Shows RecentFile entries as rows of two text lines and reports taps on each row's open view to
 * one listener. setNewData replaces the whole list and redraws every row. Each holder gets its
 * click handler once, when it is created, and looks up its position only when tapped, so recycled
 * or moved rows report the index they show now.
 */
package com.lorvaria.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.R
import unnamed.RecentFile

/**
 * The recent files: name, folder (and its number of pictures), size and date; a tap on an item's "open" child goes to the child-click listener.
 */
class RecentFilesAdapter(private var data: List<RecentFile>) : RecyclerView.Adapter<RecentFilesAdapter.Holder>() {

    private var onItemChildClickListener: OnItemChildClickListener? = null

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: RecentFilesAdapter, view: View, position: Int)
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        onItemChildClickListener = listener
    }

    fun setNewData(newData: List<RecentFile>) {
        data = newData
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_file, parent, false))
        holder.open.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A holder that is no longer bound reports NO_POSITION. Such taps are dropped, and so
            // are taps while no listener is set.
            if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, it, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = data[position]
        holder.name.text = file.fileName
        // A count of zero or less is left out. Folder Camera with 3 gives "Camera  (3)"; with 0 it
        // gives just "Camera".
        val count = if (file.originalCount > 0) "  (${file.originalCount})" else ""
        holder.info.text = "${file.folderName}$count  ${file.sizeText}  ${file.createTimeText}"
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_recent_file_name)
        val info: TextView = view.findViewById(R.id.tv_recent_file_info)
        val open: TextView = view.findViewById(R.id.tv_recent_file_open)
    }
}
