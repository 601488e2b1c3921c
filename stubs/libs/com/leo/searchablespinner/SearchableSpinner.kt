// Stand-in for SearchableSpinner of the SearchableSpinner library (com.leo.searchablespinner), a
// replacement written for this project. show() opens a dialog titled windowTitle that lists the
// items, with a search box above the list that filters them (case-insensitive, "contains");
// picking an item closes the dialog and reports it to the OnItemSelectListener.
package com.leo.searchablespinner

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.leo.searchablespinner.interfaces.OnItemSelectListener

class SearchableSpinner(private val context: Context) {

    var windowTitle: String? = null

    private var listener: OnItemSelectListener? = null
    private var items = ArrayList<String>()

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        listener = onItemSelectListener
    }

    /** Keeps the caller's list: items added to it later are listed by the next show(). */
    fun setSpinnerListItems(spinnerList: ArrayList<String>) {
        items = spinnerList
    }

    fun show() {
        val pad = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()

        // Positions in items of the entries currently listed.
        val shown = ArrayList<Int>(items.indices.toList())
        val adapter = ArrayAdapter<String>(
            context, android.R.layout.simple_list_item_1, ArrayList(items)
        )

        val search = EditText(context).apply {
            hint = "جستجو..."
            isSingleLine = true
        }
        val list = ListView(context).apply { this.adapter = adapter }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, 0)
            addView(
                search,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            addView(
                list,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle(windowTitle)
            .setView(content)
            .setNegativeButton("بستن", null)
            .create()

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim().orEmpty()
                shown.clear()
                items.forEachIndexed { i, item ->
                    if (query.isEmpty() || item.contains(query, ignoreCase = true)) shown.add(i)
                }
                adapter.clear()
                adapter.addAll(shown.map { items[it] })
            }
        })

        list.setOnItemClickListener { _, _, position, _ ->
            val index = shown[position]
            dialog.dismiss()
            listener?.setOnItemSelectListener(index, items[index])
        }

        dialog.show()
    }
}
