/*
 * A CoordinatorLayout behavior that slides a floating action button off the bottom edge while
 * content scrolls down and brings it back when content scrolls up.
 */
package com.norravan.csharpcorner.common;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScrollingFabBehaviour extends FloatingActionButton.Behavior {
    /**
     * This constructor signature lets the behavior be created from layout XML; its arguments are
     * not used.
     */
    public ScrollingFabBehaviour(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Makes the button depend on any RecyclerView sibling in the same CoordinatorLayout.
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Claims only nested scrolls whose axes are exactly vertical; any other value returns
        // false.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive dyConsumed means the content moved toward its end. The offset is the button's
        // height plus its bottom margin; for example, 56 px plus a 16 px margin gives 72 px, just
        // past the edge.
        if (dyConsumed > 0) {
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
            int margin = coordinatorLayoutParams.bottomMargin;
            child.animate().translationY(child.getHeight() + margin).setInterpolator(new LinearInterpolator()).start();
        } else if (dyConsumed < 0) {
            // Scrolling back up returns the button to its laid-out position.
            child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
}
