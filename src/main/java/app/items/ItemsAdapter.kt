/*
 * Binds the titles of an item store to plain text rows of a RecyclerView, one row per item in the
 * store's current list.
 */
package app.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Shows the items of its store, one text row each. */
open class ItemsAdapter(@JvmField val store: ItemStore) : RecyclerView.Adapter<ItemsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = store.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The store is read at bind time, so a change shows only once the adapter is notified.
        holder.text.text = store.items[position].title
    }
}
