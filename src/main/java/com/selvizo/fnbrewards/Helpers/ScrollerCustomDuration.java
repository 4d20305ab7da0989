/*
 * A Scroller that scales the duration of every startScroll by a settable factor. The factor
 * defaults to 1, so behaviour is unchanged until setScrollDurationFactor is called.
 */
package com.selvizo.fnbrewards.Helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {

	private double mScrollFactor = 1;

	public ScrollerCustomDuration(Context context) {
		super(context);
	}

	public ScrollerCustomDuration(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@SuppressLint("NewApi")
	public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	/**
	 * Set the factor by which the duration will change
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		mScrollFactor = scrollFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
	    // The scaled duration is truncated to int. For example, a 250 ms scroll lasts 625 ms with
	    // factor 2.5 and 125 ms with factor 0.5.
	    super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
	}

}
