/*
 * A LinearLayout button that inflates a layout with a text view and an icon, applies styled
 * attributes, and can play a loading animation in place of its text. The constructor reads the XML
 * attributes against a default style, then sets the text options, the icon and the background. It
 * calls getIconDrawable and getFontDrawable, which subclasses override. startLoadingAnimation
 * squeezes the text to zero width, then chains the start, middle, and success or error drawables
 * through their callbacks. finishLoadingAnimation only sets the two flags that the middle callback
 * reads to decide when to stop looping and which result to show.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.utils.MbAnimationUtils

/**
 * This class represents a primary button.
 */
open class PrimaryButton : LinearLayout {
	/**
	 * Set by finishLoadingAnimation when success is false, so the middle callback plays
	 * failedDrawable instead of finishedDrawable.
	 */
	internal var animationCanceled = false
	/**
	 * While false, the middle drawable restarts each time it ends; finishLoadingAnimation sets it
	 * to end the loop.
	 */
	internal var animationStopped = false
	/**
	 * Captured only on the first startLoadingAnimation call, so every later run stretches the text
	 * back to that width, e.g. 120 px squeezed to 0 and restored to 120.
	 */
	internal var textViewOriginalWidth : Int? = null
	/**
	 * If create returns null for any of the four drawables, startLoadingAnimation does nothing.
	 */
	private val startDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.mb_loading_start)
	private val middleDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.mb_loading_middle)
	private val finishedDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.mb_loading_success)
	private val failedDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.mb_loading_error)
	/**
	 * Value of the ellipsize attribute that means no ellipsizing.
	 */
	private val NONE = 0
	private var view: View? = null

	/**
	 * Holds no state of its own and reads and writes the inflated text view directly.
	 */
	var text: String
		get() {
			val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
			return textView.text.toString()
		}
		set(value) {
			val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
			textView.text = value
		}

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	/**
	 * The constructor calls this for the default icon, so an override already takes effect while
	 * the object is being built.
	 */
	open fun getIconDrawable(): Int {
		return R.drawable.mb_primarybutton_arrow
	}

	/**
	 * The constructor passes this resource to ContextCompat.getColorStateList to set the text
	 * color.
	 */
	open fun getFontDrawable(): Int {
		return R.drawable.mb_primarybutton_font
	}

	/**
	 * Calls made while MbAnimationUtils.isAnimationRunning reports a running start, middle or
	 * finished drawable are ignored, so a run in progress is never restarted.
	 */
	fun startLoadingAnimation() {
		if (textViewOriginalWidth == null) {
			val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
			textViewOriginalWidth = textView.measuredWidth
		}
		// The callbacks of an earlier run are cleared before this run registers its own.
		if (startDrawable != null && middleDrawable != null && finishedDrawable != null && failedDrawable != null
			&& !MbAnimationUtils.isAnimationRunning(startDrawable, middleDrawable, finishedDrawable)) {
			listOf(startDrawable, middleDrawable, finishedDrawable, failedDrawable).forEach { it.clearAnimationCallbacks() }
			// Resetting both flags lets a new run loop again after an earlier run was finished.
			animationStopped = false
			animationCanceled = false
			startDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
				override fun onAnimationStart(drawable: Drawable?) {
					super.onAnimationStart(drawable)
					val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
					val animator = MbAnimationUtils.stretchOrSqueezeHorizontal(
						textView,
						textView.measuredWidth,
						0
					)
					animator.duration = TEXT_ANIMATION_DURATION
					animator.start()
				}

				override fun onAnimationEnd(drawable: Drawable?) {
					super.onAnimationEnd(drawable)
					// Hands over to the looping middle drawable once the start drawable completes.
					findViewById<ImageView>(R.id.mbPrimaryButtonIV).setImageDrawable(middleDrawable)
					middleDrawable.start()
				}
			})

			middleDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
				override fun onAnimationEnd(drawable: Drawable?) {
					super.onAnimationEnd(drawable)
					// Not finished restarts the loop. Finished with success plays
					// finishedDrawable. Finished with failure plays failedDrawable.
					if (!animationStopped && !animationCanceled) {
						// The posted restart runs on a later main-thread message instead of inside
						// the end callback.
						findViewById<ImageView>(R.id.mbPrimaryButtonIV).post(Runnable {
							middleDrawable.start()
						})
					} else if (!animationCanceled) {
						findViewById<ImageView>(R.id.mbPrimaryButtonIV).setImageDrawable(finishedDrawable)
						finishedDrawable.start()
					} else {
						findViewById<ImageView>(R.id.mbPrimaryButtonIV).setImageDrawable(failedDrawable)
						failedDrawable.start()
					}
				}

			})

			finishedDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
				override fun onAnimationStart(drawable: Drawable?) {
					super.onAnimationStart(drawable)
					// The text starts stretching back from 0 to the recorded width
					// END_ANIMATION_DELAY (2500 ms) after the result drawable starts, and the
					// stretch lasts 500 ms.
					Handler().postDelayed(Runnable{
						val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
						val animator = MbAnimationUtils.stretchOrSqueezeHorizontal(
							textView,
							0,
							textViewOriginalWidth!!
						)
						animator.duration = TEXT_ANIMATION_DURATION
						animator.start()
					}, END_ANIMATION_DELAY)
				}
			})

			failedDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
				override fun onAnimationStart(drawable: Drawable?) {
					super.onAnimationStart(drawable)
					Handler().postDelayed(Runnable{
						val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
						val animator = MbAnimationUtils.stretchOrSqueezeHorizontal(
							textView,
							0,
							textViewOriginalWidth!!
						)
						animator.duration = TEXT_ANIMATION_DURATION
						animator.start()
					}, END_ANIMATION_DELAY)
				}
			})

			findViewById<ImageView>(R.id.mbPrimaryButtonIV).setImageDrawable(startDrawable)
			startDrawable.start()
		}
	}

	/**
	 * Nothing changes visibly until the current middle cycle ends. A call made before
	 * startLoadingAnimation is overwritten by the reset there.
	 */
	fun finishLoadingAnimation(success: Boolean = true) {
		animationCanceled = !success
		animationStopped = true
	}

	/**
	 * You can choose whether the button is enabled or not. This feature is used
	 * if you want to show the user that he can't press this button at the moment.
	 * If this is set to false you can't click the button.
	 * If this is set to true you can click the button.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		val imageView: ImageView = findViewById(R.id.mbPrimaryButtonIV)
		imageView.isEnabled = enabled
		val textView: TextView = findViewById(R.id.mbPrimaryButtonTV)
		textView.isEnabled = enabled
	}

	/**
	 * This is the constructor of a primary clickable button.
	 *
	 *
	 * This constructor loads the xml Layout of the button and applies the styled attributes.
	 */
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		// Inflating with this as the root attaches mb_button's children, so the findViewById calls
		// below can find them.
		this.view = View.inflate(context, R.layout.mb_button, this)

		if (this.view != null) {

			minimumHeight = resources.getDimension(R.dimen.mb_button_min_height).toInt()
			gravity = Gravity.CENTER
			isClickable = true
			isFocusable = true

			// A subclass constructor delegates to this one, so a runtime type check chooses the
			// style and background.
			val isSecondary = this is SecondaryButton

			val theme: Int = when (isSecondary) {
				true -> R.style.MB_SecondaryButton
				false -> R.style.MB_PrimaryButton
			}

			// The chosen style is used as the default style resource, so attributes missing from
			// the XML fall back to it.
			val attributes =
				context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton, defStyleAttr, theme)

			findViewById<TextView>(R.id.mbPrimaryButtonTV).apply {
				//set maxLines with default 1 line
				maxLines =
					attributes.getInt(R.styleable.PrimaryButton_android_maxLines, 1)

				//set ellipsize with default END ellipsize
				val ellipsizeValue =
					attributes.getInt(
						R.styleable.PrimaryButton_android_ellipsize,
						TextUtils.TruncateAt.END.ordinal + 1
					)

				// The attribute value 0 (none) stands for no ellipsizing; start, middle, end and
				// marquee are 1 to 4, one above their TruncateAt index.
				if (ellipsizeValue == NONE) {
					ellipsize = null
				} else {
					// With the default, END.ordinal + 1 = 3, so the index is 2, which is
					// TruncateAt.END.
					ellipsize = TextUtils.TruncateAt.values()[ellipsizeValue - 1]
				}

				//set text
				text =
					attributes.getText(R.styleable.PrimaryButton_android_text)
			}

			//set enabled value
			isEnabled =
				attributes.getBoolean(R.styleable.PrimaryButton_android_enabled, true)

			//set drawable
			val drawableRes = attributes.getResourceId(
				R.styleable.PrimaryButton_icon,
				getIconDrawable()
			)

			findViewById<ImageView>(R.id.mbPrimaryButtonIV).apply {
				setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
			}

			//set visibility
			if (!attributes.getBoolean(R.styleable.PrimaryButton_iconEnabled, true)) {
				findViewById<ImageView>(R.id.mbPrimaryButtonIV).apply {
					visibility = View.GONE
				}
			}

			val squareEdges = attributes.getBoolean(R.styleable.PrimaryButton_squareEdges, false)
			when {
				// Checked first, so a LinkButton stays transparent whatever squareEdges says.
				this is LinkButton -> {
					setBackgroundResource(R.color.transparent)
				}
				squareEdges && isSecondary -> {
					setBackgroundResource(R.drawable.mb_secondarybutton_square_edges)
				}
				squareEdges && !isSecondary -> {
					setBackgroundResource(R.drawable.mb_primarybutton_square_edges)
				}
				!squareEdges && isSecondary -> {
					setBackgroundResource(R.drawable.mb_secondarybutton)
				}
				!squareEdges && !isSecondary -> {
					setBackgroundResource(R.drawable.mb_primarybutton)
				}
			}

			//set text color
			findViewById<TextView>(R.id.mbPrimaryButtonTV).apply {
				setTextColor(ContextCompat.getColorStateList(context, getFontDrawable()))
			}
			// Recycled only after the last attribute is read.
			attributes.recycle()

		}
	}
}


/**
 * Milliseconds between the start of a result drawable and the text stretching back.
 */
const val END_ANIMATION_DELAY = 2500L
/**
 * Milliseconds each squeeze or stretch of the text takes.
 */
const val TEXT_ANIMATION_DURATION = 500L
