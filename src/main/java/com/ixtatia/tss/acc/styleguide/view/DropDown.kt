/*
 * Wraps a Spinner with an optional title and description in an inflated layout, fills the Spinner
 * from a string array, and reports selections to a single registered callback. The constructor
 * inflates the layout and reads the title, description and array resource from attributes. It then
 * assigns itemList so that the setter builds the adapter, and installs the Spinner listener that
 * forwards the selected text and position. selectItem and getItemTextOfPosition work against
 * whatever adapter itemList last set.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtatia.tss.acc.styleguide.R

class DropDown : ConstraintLayout {
    /**
     * Holds at most one callback, and registerListener replaces any earlier one. Selections made
     * before a callback is registered are dropped.
     */
    private var onDropDownItemSelected: OnDropDownItemSelected? = null

    var title: String? = null
        get() {
            val textViewTitle = findViewById<TextView>(R.id.tvDropDownTitle)
            return textViewTitle.text.toString()
        }
        set(value) {
            field = value
            if (field != null) {
                findViewById<TextView>(R.id.tvDropDownTitle).text = field
                findViewById<TextView>(R.id.tvDropDownTitle).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvDropDownTitle).visibility = View.GONE
            }
        }
    var description: String? = null
        get() {
            val textViewDescription =
                findViewById<TextView>(R.id.tvDropDownDescription)
            return textViewDescription.text.toString()
        }
        set(value) {
            field = value
            if (value != null) {
                findViewById<TextView>(R.id.tvDropDownDescription).text =
                    field
                findViewById<TextView>(R.id.tvDropDownDescription).visibility =
                    View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvDropDownDescription).visibility =
                    View.GONE
            }
        }

    /**
     * The initializer stores the default array without running the setter, so no adapter exists
     * until an assignment, which the constructor makes. Every later assignment installs a new
     * adapter built from the new list.
     */
    var itemList: List<String> =
        resources.getStringArray(R.array.dropdown_default_values).asList()
        set(value) {
            field = value
            // Connect values
            findViewById<Spinner>(R.id.spDropDown)
                .adapter = ArrayAdapter(context, R.layout.mb_dropdown_rowitem, value)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With this as root, inflate attaches the layout and returns the root, so findViewById can
        // find the Spinner and labels straight after.
        val view: View? = View.inflate(context, R.layout.mb_dropdown, this)
        if (view != null) {
            val typedArray: TypedArray = view.context.obtainStyledAttributes(
                attrs, R.styleable.DropDown,
                defStyleAttr, defStyleAttr
            )
            title = typedArray.getString(R.styleable.DropDown_title)
            description = typedArray.getString(R.styleable.DropDown_description)
            // A missing itemList attribute falls back to the default array id, so the Spinner is
            // populated from an array resource either way.
            val itemListResId: Int = typedArray.getResourceId(
                R.styleable.DropDown_itemList,
                R.array.dropdown_default_values
            )
            itemList = resources.getStringArray(itemListResId).asList()

            //Event listener
            findViewById<Spinner>(R.id.spDropDown).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The text is read back from the Spinner at the reported position, so it
                        // matches the item shown. A change made through selectItem's setSelection
                        // also arrives here when the position differs.
                        if (onDropDownItemSelected != null) {
                            onDropDownItemSelected!!.onItemSelected(
                                findViewById<Spinner>(R.id.spDropDown).getItemAtPosition(position)
                                    .toString(), position
                            )
                        }
                    }

                    // Nothing is forwarded when the selection becomes empty; the callback only
                    // hears of actual items.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

            typedArray.recycle()
        }
    }

    interface OnDropDownItemSelected {
        fun onItemSelected(selectedItemText: String?, position: Int)
    }

    fun registerListener(onDropDownItemSelected: OnDropDownItemSelected) {
        this.onDropDownItemSelected = onDropDownItemSelected
    }

    /**
     * Selects a specific item in the drop down menu from the itemList.
     * @param itemText The exact name of the dropdown item. As a string.
     */
    fun selectItem(itemText: String) {
        // Scans linearly for the first exact, case-sensitive match. If none is found, index stays
        // 0 and the first item is selected. With items ["A", "B", "B"], "B" selects position 1 and
        // "Z" selects position 0.
        val dropDownLength: Int = findViewById<Spinner>(R.id.spDropDown).count
        var index = 0
        for (i in 0 until dropDownLength) {
            if (findViewById<Spinner>(R.id.spDropDown).getItemAtPosition(i)
                    .toString() == itemText
            ) {
                index = i
                break
            }
        }
        findViewById<Spinner>(R.id.spDropDown).setSelection(index)
    }

    /**
     * Get the DropDown item text which is on a specific index position.
     * @param position A number (starting from 0) representing the index position of a specific dropdown item.
     * @return The name of the dropdown item.
     */
    fun getItemTextOfPosition(position: Int): String {
        // The position must lie in 0 until the Spinner's count, and the result is the toString of
        // that item in the current adapter.
        return findViewById<Spinner>(R.id.spDropDown).getItemAtPosition(position).toString()
    }


}
