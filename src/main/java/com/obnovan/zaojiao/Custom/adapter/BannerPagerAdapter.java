/*
 * Base for looping banner pagers that reuse page views. instantiateItem maps the looping position
 * to a real index, offers a detached view it made earlier to the subclass's getItemView, records
 * whatever view comes back and adds it to the container. getView is final and returns null, so
 * every page is built through getItemView.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.HashSet;
import java.util.Set;

public abstract class BannerPagerAdapter extends LoopPagerAdapter {

    /**
     * Every view that getItemView has returned, kept so a detached one can be handed back as the
     * recycled argument.
     */
    private Set<View> recycledViews = new HashSet<View>();
    public BannerPagerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public final View getView(ViewGroup container, int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the looping pager position onto the data, e.g. position 7 with 3 real items gives
        // page 1.
        final int pos = position % getRealCount();

        View existsView=null;
        View pageView;

        if(recycledViews.size()>0){
            // reuse a page view that is currently detached from any parent
            for(View v:recycledViews){
                if(v.getParent()==null){
                    existsView=v;
                    break;
                }
            }

            pageView=getItemView(container,existsView,pos);
        }else{
            pageView=getItemView(container,null,pos);
        }

        // When the subclass built a new view instead of reusing the offered one, the new view is
        // tracked and the offered one dropped, so the set does not keep both; returning the
        // offered view leaves the set unchanged.
        if(pageView!=existsView){
            recycledViews.add(pageView);
            if(existsView!=null){
                recycledViews.remove(existsView);
            }
        }

        container.addView(pageView);
        return pageView;
    }


    /**
     * recycled is null when no tracked view is detached; an implementation may refill and return
     * it or build a new view.
     */
    public abstract View getItemView(ViewGroup container, View recycled, int position);


}
