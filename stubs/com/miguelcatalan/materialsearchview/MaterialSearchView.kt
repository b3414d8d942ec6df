// Small working replacement for MaterialSearchView, which no registry serves here: only the members
// the app calls. Its menu item opens a search field; a submitted query goes to the listener, and the
// field closes unless the listener reports the query as handled.
package com.miguelcatalan.materialsearchview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

class MaterialSearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val searchText = EditText(context)
    private var listener: OnQueryTextListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        searchText.isSingleLine = true
        searchText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchText.setOnEditorActionListener { _, _, _ ->
            submitQuery()
            true
        }
        addView(searchText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        visibility = GONE
    }

    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        this.listener = listener
    }

    private fun showSearch() {
        visibility = VISIBLE
        searchText.requestFocus()
    }

    private fun closeSearch() {
        visibility = GONE
    }

    private fun submitQuery() {
        val query = searchText.text.toString()
        // Unlike the library, a query of only spaces is submitted here, the text is not cleared on
        // close, and onQueryTextChange is never called.
        if (query.isNotEmpty() && listener?.onQueryTextSubmit(query) != true) {
            closeSearch()
        }
    }

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
    }
}
