package ir.soldator.rishehkeshaverzan.ui.news

import androidx.recyclerview.widget.GridLayoutManager

/*
 * Setup span size lookup
 * The first item takes two spans, every other item takes one */
class NewsFragmentSpanSizeLookup : GridLayoutManager.SpanSizeLookup(){
    /**
     * Returning 2 for position 0 needs a grid span count of at least two.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
