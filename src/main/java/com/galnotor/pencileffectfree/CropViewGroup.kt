/*
 * Stacks its first three children vertically. Child 0 is a top bar, centred horizontally when it
 * is narrower than the group. Child 1 is pinned to the bottom edge, and child 2 fills the height
 * between the two. With fewer than three children only super's own measuring happens and nothing
 * is placed, and children past index 2 are neither measured nor placed.
 */
package com.galnotor.pencileffectfree

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class CropViewGroup : ViewGroup {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?) : super(context) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 2) {
            measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec)
            measureChild(getChildAt(1), widthMeasureSpec, heightMeasureSpec)
            // The middle child gets what the two bars leave: measured 1000 with bars of 100 and
            // 150 gives 750, laid out from 100 to 850.
            val height = (measuredHeight - (getChildAt(0).measuredHeight
                    + getChildAt(1).measuredHeight))
            val heightSpec = MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.getMode(heightMeasureSpec)
            )
            measureChild(getChildAt(2), widthMeasureSpec, heightSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 2) {
            val leftParent = getChildAt(0)
            if (leftParent.measuredWidth < measuredWidth) {
                // The centring offset is half the spare width: 1080 wide with an 800-wide child
                // gives left 140.
                val left = (measuredWidth - leftParent.measuredWidth) shr 1
                leftParent.layout(left, 0, left + leftParent.measuredWidth, leftParent.measuredHeight)
            } else {
                leftParent.layout(0, 0, measuredWidth, leftParent.measuredHeight)
            }
            val rightParent = getChildAt(1)
            rightParent.layout(
                0,
                measuredHeight - rightParent.measuredHeight,
                measuredWidth,
                measuredHeight
            )
            val view = getChildAt(2)
            view.layout(
                0,
                leftParent.measuredHeight,
                measuredWidth,
                measuredHeight - rightParent.measuredHeight
            )
        }
    }
}
