/*
 * Shows ItemBean rows with an icon, a title and a description, and reports whole-row taps to one
 * listener. A null list, whether at construction or in setNewData, becomes an empty list, so the
 * adapter never holds null. Callers can read data, but only setNewData replaces it, and doing so
 * redraws every row.
 */
package com.lorvaria.cleaner.nature.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.nature.bean.ItemBean

/**
 * The home screen's file categories (ItemBean): icon, title and count line; a tap on an item goes to its listener.
 */
class NatureHomeAdapter(data: List<ItemBean>?) : RecyclerView.Adapter<NatureHomeAdapter.Holder>() {

    var data: List<ItemBean> = data ?: emptyList()
        private set
    private var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: NatureHomeAdapter?, view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setNewData(newData: List<ItemBean>?) {
        data = newData ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_nature_home, parent, false))
        // Set once per holder. The position is read when the row is tapped, so recycled holders
        // report the index they are bound to now. Taps on an unbound holder, or with no listener
        // set, are dropped.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, it, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = item.title
        holder.desc.text = item.desc
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_home_item_icon)
        val title: TextView = view.findViewById(R.id.tv_home_item_title)
        val desc: TextView = view.findViewById(R.id.tv_home_item_desc)
    }
}
