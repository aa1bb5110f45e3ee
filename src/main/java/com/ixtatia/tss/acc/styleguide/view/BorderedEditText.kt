/*
 * Builds a bordered text field from an inflated layout holding a title, an editable field, an
 * error line and a description. Each of these is exposed as a String property whose getter reads
 * the current view text and whose setter writes it and shows or hides the matching label.
 * Construction inflates the layout through getView, reads the styled attributes into the
 * properties and the private input and padding fields, and then initializeView pushes those fields
 * onto the EditText. updateBorderColor picks the border drawable after text or error changes and
 * on every focus change, so the background follows content, error and focus together.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtatia.tss.acc.styleguide.R

open class BorderedEditText : RelativeLayout {
    /**
     * The getter reads the title TextView rather than the backing field, so it returns whatever
     * the view shows; assigning null hides the label with GONE without clearing its text.
     */
    var title: String? = null
        get() {
            val textViewTitle = findViewById<TextView>(R.id.tvBorderedEditTextTitle)
            return textViewTitle.text.toString()
        }
        set(value) {
            field = value
            if (field != null) {
                findViewById<TextView>(R.id.tvBorderedEditTextTitle).text =
                    field
                findViewById<TextView>(R.id.tvBorderedEditTextTitle).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvBorderedEditTextTitle).visibility = View.GONE
            }
        }
    /**
     * The getter returns the EditText's live content, including typed input. The setter refreshes
     * the border with updateBorderColor's default of false, so the real focus state is not
     * consulted there.
     */
    var text: String? = null
        get() {
            val editText = findViewById<EditText>(R.id.etBorderedEditTextText)
            return editText.text.toString()
        }
        set(value) {
            field = value
            findViewById<EditText>(R.id.etBorderedEditTextText).setText(field)
            updateBorderColor()
        }
    var hint: String? = null
        get() {
            val editText = findViewById<EditText>(R.id.etBorderedEditTextText)
            // Returns null when the EditText has no hint, while the other getters return a String
            // read from their view.
            return editText.hint?.toString()
        }
        set(value) {
            field = value
            findViewById<EditText>(R.id.etBorderedEditTextText).setHint(field)
        }
    /**
     * Clearing with null also empties the error TextView. This matters because updateBorderColor
     * reads this getter and shows the error border only for non-empty text.
     */
    var error: String? = null
        get() {
            val textViewError = findViewById<TextView>(R.id.tvBorderedEditTextError)
            return textViewError.text.toString()
        }
        set(value) {
            field = value
            if (value != null) {
                findViewById<TextView>(R.id.tvBorderedEditTextError).text =
                    field
                findViewById<TextView>(R.id.tvBorderedEditTextError).visibility = View.VISIBLE
                updateBorderColor()
            } else {
                findViewById<TextView>(R.id.tvBorderedEditTextError).text = ""
                findViewById<TextView>(R.id.tvBorderedEditTextError).visibility = View.GONE
                updateBorderColor()
            }
        }
    var description: String? = null
        get() {
            val textViewDescription =
                findViewById<TextView>(R.id.tvBorderedEditTextDescription)
            return textViewDescription.text.toString()
        }
        set(value) {
            field = value
            if (value != null) {
                findViewById<TextView>(R.id.tvBorderedEditTextDescription).text =
                    field
                findViewById<TextView>(R.id.tvBorderedEditTextDescription).visibility =
                    View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvBorderedEditTextDescription).visibility =
                    View.GONE
            }
        }

    private var NONE = 0
    private val TEXT = 1
    private val SINGLE_LINE = 1
    private val HORIZONTAL = 0x100
    private val VERTICAL = 0x200

    /**
     * Defaults are in dp and initializeView converts them to pixels, so 15 becomes 30 px on a
     * screen with density 2.0.
     */
    private val DEFAULT_PADDING_LEFT = 15
    private val DEFAULT_PADDING_RIGHT = 15
    private val DEFAULT_PADDING_BOTTOM = 7
    private val DEFAULT_PADDING_TOP = 7

    private var textPaddingLeft = DEFAULT_PADDING_LEFT
    private var textPaddingRight = DEFAULT_PADDING_RIGHT
    private var textPaddingBottom = DEFAULT_PADDING_BOTTOM
    private var textPaddingTop = DEFAULT_PADDING_TOP

    /**
     * These hold attribute values that initializeView applies to the EditText once; nothing else
     * in the class reads them afterwards.
     */
    private var etInputType = TEXT
    private var etLines = SINGLE_LINE
    private var etMaxLines = SINGLE_LINE
    private var etScrollbars = NONE
    private var etGravity = NONE
    private var etScrollbarStyle = NONE
    private var etOverScrollMode = NONE
    private var etIsScrollContainer = false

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
        // getView both inflates the layout into this view and gates setup: if it returns null, no
        // attributes are read and initializeView does not run.
        val view = getView()
        if (view != null) {
            val typedArray: TypedArray = view.context.obtainStyledAttributes(
                attrs, R.styleable.BorderedEditText,
                defStyleAttr, defStyleAttr
            )
            // These assignments go through the setters and update the inflated views at once. The
            // text and error setters also call updateBorderColor, which reads the error TextView,
            // so the border set by the text line sees the error text that the layout had before
            // the error line runs.
            title =
                typedArray.getString(R.styleable.BorderedEditText_title)
            text = typedArray.getString(R.styleable.BorderedEditText_android_text)
            hint = typedArray.getString(R.styleable.BorderedEditText_android_hint)
            error = typedArray.getString(R.styleable.BorderedEditText_error)
            description =
                typedArray.getString(R.styleable.BorderedEditText_description)
            this.textPaddingLeft = typedArray.getInt(
                R.styleable.BorderedEditText_text_padding_left,
                DEFAULT_PADDING_LEFT
            )
            this.textPaddingRight = typedArray.getInt(
                R.styleable.BorderedEditText_text_padding_right,
                DEFAULT_PADDING_RIGHT
            )
            this.textPaddingBottom = typedArray.getInt(
                R.styleable.BorderedEditText_text_padding_bottom,
                DEFAULT_PADDING_BOTTOM
            )
            this.textPaddingTop = typedArray.getInt(
                R.styleable.BorderedEditText_text_padding_top,
                DEFAULT_PADDING_TOP
            )
            // Any missing android attribute falls back to TEXT for the input type and to one line
            // for lines and maxLines. The other integer attributes fall back to 0, and
            // isScrollContainer falls back to false.
            this.etInputType = typedArray.getInt(
                R.styleable.BorderedEditText_android_inputType,
                TEXT
            )
            this.etLines = typedArray.getInt(R.styleable.BorderedEditText_android_lines, SINGLE_LINE)
            this.etMaxLines = typedArray.getInt(R.styleable.BorderedEditText_android_maxLines, SINGLE_LINE)
            this.etScrollbars = typedArray.getInt(R.styleable.BorderedEditText_android_scrollbars, NONE)
            this.etGravity = typedArray.getInt(R.styleable.BorderedEditText_android_gravity, NONE)
            this.etScrollbarStyle = typedArray.getInt(
                R.styleable.BorderedEditText_android_scrollbarStyle,
                NONE
            )
            this.etOverScrollMode = typedArray.getInt(
                R.styleable.BorderedEditText_android_overScrollMode,
                NONE
            )
            this.etIsScrollContainer = typedArray.getBoolean(
                R.styleable.BorderedEditText_android_isScrollContainer,
                false
            )
            typedArray.recycle()

            // This runs last so that it applies the values just read from the attributes.
            initializeView()
        }
    }

    protected open fun getView(): View? {
        return View.inflate(context, R.layout.bordered_edittext, this)
    }

    /**
     * Runs once, from the constructor after attribute parsing, to apply the cached values to the
     * EditText and to tie focus changes to the border.
     */
    private fun initializeView() {
        val leftPadding: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textPaddingLeft.toFloat(),
                resources.displayMetrics)
        val rightPadding: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textPaddingRight.toFloat(),
                resources.displayMetrics)
        val bottomPadding: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textPaddingBottom.toFloat(),
                resources.displayMetrics)
        val topPadding: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textPaddingTop.toFloat(),
                resources.displayMetrics)
        // toInt truncates each pixel value, so 7 dp at density 1.5 gives 10.5, which becomes 10
        // px.
        findViewById<EditText>(R.id.etBorderedEditTextText)
            .setPadding(
                leftPadding.toInt(),
                topPadding.toInt(),
                rightPadding.toInt(),
                bottomPadding.toInt()
            )

        // Re-apply the text without suggestions before setting the configured input type
        findViewById<EditText>(R.id.etBorderedEditTextText).inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // The text passed here comes from the text getter, which reads the EditText itself, so the
        // current content is kept.
        findViewById<EditText>(R.id.etBorderedEditTextText).setText(
            text,
            TextView.BufferType.NORMAL
        )
        // The configured type is applied after the text, so the EditText ends with etInputType
        // rather than the temporary no-suggestions flag.
        findViewById<EditText>(R.id.etBorderedEditTextText).inputType =
            etInputType
        findViewById<EditText>(R.id.etBorderedEditTextText).setLines(etLines)
        findViewById<EditText>(R.id.etBorderedEditTextText).setMaxLines(etMaxLines)
        findViewById<EditText>(R.id.etBorderedEditTextText).gravity = etGravity
        // A scrollbars value equal to 0x100 enables only the horizontal bar and 0x200 only the
        // vertical bar. Any other value, including the default 0, disables both.
        findViewById<EditText>(R.id.etBorderedEditTextText).isVerticalScrollBarEnabled =
            etScrollbars == VERTICAL
        findViewById<EditText>(R.id.etBorderedEditTextText).isHorizontalScrollBarEnabled =
            etScrollbars == HORIZONTAL
        findViewById<EditText>(R.id.etBorderedEditTextText).scrollBarStyle =
            etScrollbarStyle
        findViewById<EditText>(R.id.etBorderedEditTextText).overScrollMode =
            etOverScrollMode
        findViewById<EditText>(R.id.etBorderedEditTextText).isScrollContainer =
            etIsScrollContainer
        // The typeface is loaded from the app assets for every instance, and the asset must exist
        // at this path for construction to succeed.
        findViewById<EditText>(R.id.etBorderedEditTextText).typeface = Typeface.createFromAsset(
            context.applicationContext.assets,
            "fonts/DaimlerCS_Light_App.ttf"
        )
        // Unlike the setters, this passes the real focus state, so gaining or losing focus redraws
        // the border accordingly.
        findViewById<EditText>(R.id.etBorderedEditTextText)
            .onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                updateBorderColor(hasFocus)
            }
        }
    }

    /**
     * Picks one of three backgrounds. A field that is focused or empty gets the error border if
     * the error text is non-empty, and otherwise the default selector. An unfocused field with
     * text gets the filled border even while an error is shown. For example, an unfocused field
     * holding "abc" with error "Required" is drawn filled, and focusing it switches to the error
     * border.
     */
    private fun updateBorderColor(hasFocus: Boolean = false) {
        if (hasFocus || findViewById<EditText>(R.id.etBorderedEditTextText).text.toString().isEmpty()
        ) {
            if (this.error != null && this.error!!.isNotEmpty()) {
                findViewById<EditText>(R.id.etBorderedEditTextText).background =
                    getEditTextErrorBackground()
            } else {
                findViewById<EditText>(R.id.etBorderedEditTextText).background =
                    getEditTextDefaultBackground()
            }
        } else {
            findViewById<EditText>(R.id.etBorderedEditTextText).background =
                getEditTextFilledBackground()
        }
    }

    /**
     * These drawable getters are open so subclasses can supply their own; a null result leaves the
     * EditText without a background.
     */
    protected open fun getEditTextFilledBackground(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.edittext_filled_border)
    }

    protected open fun getEditTextErrorBackground(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.edittext_error_border)
    }

    protected open fun getEditTextDefaultBackground(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.edittext_border_selector)
    }

    /**
     * Watchers attach directly to the inner EditText, so they also fire when the text setter
     * changes the content. Removal must pass the same instance that was added.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.etBorderedEditTextText)
            .addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.etBorderedEditTextText)
            .removeTextChangedListener(textWatcher)
    }
}
