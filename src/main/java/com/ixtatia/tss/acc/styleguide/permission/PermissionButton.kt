/*
 * Builds a settings row from an inflated layout holding a headline text, a body text and a switch.
 * The constructor reads styled XML attributes for both texts, their colors and sizes, and the
 * starting switch state, falling back to resource defaults. After construction, the checked state
 * and the change callbacks all go straight through the switch. Both listener methods share the
 * switch's single listener slot, so whichever is called last wins.
 */
package com.ixtatia.tss.acc.styleguide.permission

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixtatia.tss.acc.styleguide.R

class PermissionButton: ConstraintLayout {
    /**
     * Reads and writes the switch directly, so it only works once the layout has been inflated in
     * the constructor.
     */
    var isChecked: Boolean
        get() = findViewById<Switch>(R.id.sPermissionSwitch).isChecked
        set(value) {
            findViewById<Switch>(R.id.sPermissionSwitch).isChecked = value
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Attaches the layout to this view, and every later lookup depends on it, including the
        // isChecked write.
        val view: View = View.inflate(context, R.layout.mb_permission_button, this)

        val typedArray: TypedArray = view.context
            .obtainStyledAttributes(
                attrs,
                R.styleable.PermissionButton,
                defStyleAttr,
                defStyleAttr
            )

        val headline = typedArray.getString(R.styleable.PermissionButton_permissionHeadline)
        val body = typedArray.getString(R.styleable.PermissionButton_permissionBody)
        val textColorHeadline = typedArray.getColor(
            R.styleable.PermissionButton_textColorHeadline,
            ContextCompat.getColor(context, R.color.white)
        )
        val textColorBody = typedArray.getColor(
            R.styleable.PermissionButton_textColorBody,
            ContextCompat.getColor(context, R.color.nobel)
        )
        // getDimension returns pixels already scaled from the XML unit, which is why the sizes are
        // applied with COMPLEX_UNIT_PX below rather than as sp.
        val textSizeHeadline = typedArray.getDimension(
            R.styleable.PermissionButton_textSizeHeadline,
            resources.getDimension(R.dimen.permission_headline_size)
        )
        val textSizeBody = typedArray.getDimension(
            R.styleable.PermissionButton_textSizeBody,
            resources.getDimension(R.dimen.permission_body_size)
        )
        // No listener can be set yet, so this starting state fires no callback.
        isChecked = typedArray.getBoolean(R.styleable.PermissionButton_isChecked, false)
        // Recycled only after every attribute has been read, since reads after this point are
        // invalid.
        typedArray.recycle()

        view.findViewById<TextView>(R.id.tvPermissionName).also {
            it.text = headline
            it.setTextColor(textColorHeadline)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeHeadline)
        }

        view.findViewById<TextView>(R.id.tvPermissionDescription).also {
            it.text = body
            it.setTextColor(textColorBody)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBody)
        }
    }

    fun setOnCheckedChangedListener(listener: CompoundButton.OnCheckedChangeListener?) {
        findViewById<Switch>(R.id.sPermissionSwitch)
            .setOnCheckedChangeListener(listener)
    }

    /**
     * Replaces any listener set through setOnCheckedChangedListener. For example, toggling on
     * calls onActivated and toggling off calls onDeactivated.
     */
    fun registerForSwitchEvents(onActivated: () -> Unit, onDeactivated: () -> Unit) {
        findViewById<Switch>(R.id.sPermissionSwitch)
            .setOnCheckedChangeListener (object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                    if(isChecked){
                        onActivated()
                    }else{
                        onDeactivated()
                    }
                }
            })
    }
}
