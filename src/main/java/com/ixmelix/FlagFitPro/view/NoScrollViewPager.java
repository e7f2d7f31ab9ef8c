/*
 * A ViewPager whose swiping can be allowed, blocked entirely, or blocked in one direction, by
 * filtering touch events in dispatchTouchEvent before ViewPager handles them. The setters write
 * the three flags together, and the direction flags only matter while isCanScroll is false.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否可以滑动的ViewPager
 *
 */
public class NoScrollViewPager extends ViewPager {
	private boolean isCanScroll = true;// 默认可以滑动
	private boolean isNoScrollToLeft = false;
	private boolean isNoScrollToRight = false;
	private float beforeX;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}
	/**
	 * Passing true blocks leftward swipes and allows rightward ones. Passing false does the
	 * opposite, so this setter never blocks both directions.
	 */
	public void setNoScrollToLeft(boolean isNoScrollToLeft) {
		this.isCanScroll = false;
		this.isNoScrollToLeft = isNoScrollToLeft;
		this.isNoScrollToRight = !isNoScrollToLeft;
	}
	public void setNoScrollToRight(boolean isNoScrollToRight) {
		this.isCanScroll = false;
		this.isNoScrollToRight = isNoScrollToRight;
		this.isNoScrollToLeft = !isNoScrollToRight;
	}

	public void setCanScrollToLeftRight() {
		this.isCanScroll = true;
		this.isNoScrollToRight = false;
		this.isNoScrollToLeft = false;
	}
	public void setNoScrollToLeftRight() {
		this.isCanScroll = false;
		this.isNoScrollToRight = true;
		this.isNoScrollToLeft = true;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isCanScroll) {
			return super.dispatchTouchEvent(ev);
		} else {
			float distance;
			switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A negative distance means the finger moved left since the last accepted
                    // move. From beforeX 300 to x 260 gives -40, which is swallowed when left is
                    // blocked.
                    distance = ev.getX() - beforeX;
					if (isNoScrollToLeft && isNoScrollToRight) {
						// Returning true without calling super consumes the move, so neither the
						// pager nor its children see it.
						return true;
					}
					if (isNoScrollToLeft) {
						if (distance < 0) {
							return true;
						}
					}else if(isNoScrollToRight){
						if (distance > 0) {
							return true;
						}
					}
					// Only moves that pass update beforeX, so a swallowed move keeps the earlier
					// reference point.
					beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
					break;
            }
			return super.dispatchTouchEvent(ev);
		}

	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
			// The single-argument form always jumps to the page without the smooth scroll
			// animation.
			super.setCurrentItem(item, false);
	}

}
