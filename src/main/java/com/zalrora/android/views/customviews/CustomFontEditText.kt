/*
 * An AppCompatEditText that sets its typeface from an asset path read from the first attribute of
 * the CustomFontTextView styleable. Each loaded typeface is cached by path in a map shared by
 * every instance of this class.
 */
package com.zalrora.android.views.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.zalrora.android.dev.R

open class CustomFontEditText : androidx.appcompat.widget.AppCompatEditText {

    /**
     * Applies no custom font; setCustomFont can still be called later.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        setCustomFont(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        setCustomFont(context, attrs)
    }


    private fun setCustomFont(ctx: Context, attrs: AttributeSet) {
        val ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        val customFont = ta.getString(0)
        setCustomFont(ctx, customFont)
        ta.recycle()
    }

    fun setCustomFont(ctx: Context, asset: String?): Boolean {
        val tf: Typeface?
        if (!typefaces.containsKey(asset)) {
            try {
                tf = Typeface.createFromAsset(ctx.assets, asset)
                typefaces[asset!!] = tf

            } catch (e: Exception) {
                return false
            }

        }
        typeface = typefaces!![asset]
        return true
    }

    companion object {
        private val typefaces = HashMap<String, Typeface?>()
    }
}
