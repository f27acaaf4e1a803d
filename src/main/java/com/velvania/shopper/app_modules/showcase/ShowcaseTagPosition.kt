/*
 * Moves a tag view inside a cell's ConstraintLayout according to a TagPosition. The two when
 * blocks choose one vertical side and one horizontal side. The opposite constraints are then
 * cleared and both chosen sides are tied to the same sides of R.id.photo before the set is written
 * back. The tag is made visible even when the function returns early.
 */
package com.velvania.shopper.app_modules.showcase

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.R

/**
 * Shows a showcase cell's tag and pins it to the corner of the cell's photo that position names
 * (the *_up corners as their plain corners). Constraints are cloned from the cell first, so the other
 * views keep theirs; any other position leaves the tag where the layout put it.
 */
internal fun setPositionOfTag(position: TagPosition, childView: View, constraintLayout: ConstraintLayout) {
    childView.visibility = View.VISIBLE
    val set = ConstraintSet()
    set.clone(constraintLayout)
    // For example, right_bottom_up gives BOTTOM here and RIGHT below, exactly like right_bottom.
    val vertical = when (position) {
        TagPosition.left_top, TagPosition.right_top -> ConstraintSet.TOP
        TagPosition.left_bottom, TagPosition.right_bottom,
        TagPosition.left_bottom_up, TagPosition.right_bottom_up -> ConstraintSet.BOTTOM
        else -> return
    }
    val horizontal = when (position) {
        TagPosition.left_top, TagPosition.left_bottom, TagPosition.left_bottom_up -> ConstraintSet.LEFT
        else -> ConstraintSet.RIGHT
    }
    // Removes the side opposite each chosen anchor, so only the new pair holds the tag. START is
    // cleared in every case.
    set.clear(childView.id, if (vertical == ConstraintSet.TOP) ConstraintSet.BOTTOM else ConstraintSet.TOP)
    set.clear(childView.id, ConstraintSet.START)
    set.clear(childView.id, if (horizontal == ConstraintSet.LEFT) ConstraintSet.RIGHT else ConstraintSet.LEFT)
    set.connect(childView.id, vertical, R.id.photo, vertical)
    set.connect(childView.id, horizontal, R.id.photo, horizontal)
    // set works on a copy of the layout's constraints, so nothing changes on screen until applyTo.
    set.applyTo(constraintLayout)
}
