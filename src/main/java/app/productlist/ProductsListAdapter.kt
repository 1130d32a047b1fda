package app.productlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Shows the products, one text row each; [submit] replaces the list. */
class ProductsListAdapter : RecyclerView.Adapter<ProductsListAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var products: List<*> = emptyList<Any>()
        private set

    /** Shows [list] and then runs [committed], if given. */
    fun submit(list: List<*>, committed: Runnable?) {
        if (list != products) {
            products = ArrayList(list)
            notifyDataSetChanged()
        }
        committed?.run()
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = products[position].toString()
    }
}
