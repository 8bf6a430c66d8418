/*
 * Feeds the home-page banner carousel: the RollPagerView asks getRealCount for the page count and
 * getView for each page, which builds a full-size Fresco view whose image URI is
 * UrlUtils.getUploadImageUrl applied to the stored path.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;

//首页轮播图
public class LoopAdapter extends LoopPagerAdapter {
    private ArrayList<String> imgs;

    public LoopAdapter(RollPagerView viewPager, ArrayList<String> imgs) {
        super(viewPager);
        // A null list becomes an empty one, so getRealCount returns 0 instead of throwing.
        this.imgs = imgs == null ? new ArrayList<String>() : imgs;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setImageURI(UrlUtils.getUploadImageUrl(imgs.get(position)));
        return view;
    }

    @Override
    public int getRealCount() {
        return imgs.size();
    }
}
