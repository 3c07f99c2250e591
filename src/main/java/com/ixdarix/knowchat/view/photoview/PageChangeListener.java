/*
 * Mirrors ViewPager scroll events into the owning CustomViewPager's shared fields and forwards
 * them to its PageCallback when one is set. While dragging it compares successive pixel offsets to
 * set the direction flags, and when the scroll starts settling it reports those flags and clears
 * them.
 */
package com.ixdarix.knowchat.view.photoview;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final CustomViewPager pager;

    PageChangeListener( CustomViewPager pager )
    {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged( int state )
    {
        if( pager.pageCallback != null )
        {
            pager.pageCallback.onScrollStateChanged(state);
        }
        // Only DRAGGING sets scrolling; IDLE and SETTLING both clear it.
        if( state == ViewPager.SCROLL_STATE_DRAGGING )
        {
            pager.scrolling = true;
        }
        else
        {
            pager.scrolling = false;
        }
        if( state == ViewPager.SCROLL_STATE_SETTLING )
        {
            if( pager.pageCallback != null )
            {
                // Reported before clearing, so the callback sees the direction of the drag that
                // just ended.
                pager.pageCallback.onScrollSettled(pager.movingLeft, pager.movingRight);
            }
            pager.movingRight = pager.movingLeft = false;
        }
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
    {
        if( pager.scrolling )
        {
            // Example: lastPosition 120 and offset 80 sets movingRight; offset 150 would set
            // movingLeft.
            if( pager.lastPosition > positionOffsetPixels )
            {
                pager.movingRight = true;
                pager.movingLeft = false;
            }
            else if( pager.lastPosition < positionOffsetPixels )
            {
                pager.movingRight = false;
                pager.movingLeft = true;
            }
            else if( pager.lastPosition == positionOffsetPixels )
            {
                pager.movingRight = pager.movingLeft = false;
            }
        }
        // Updated even when not dragging, so the first comparison of a new drag starts from the
        // latest offset.
        pager.lastPosition = positionOffsetPixels;
    }

    @Override
    public void onPageSelected( int position )
    {
        if( pager.pageCallback != null )
        {
            pager.pageCallback.onPageSelected(position);
        }
    }
}
