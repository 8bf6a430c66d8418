/*
 * Shows a tabbed pager whose tabs come from parallel title and id lists handed to
 * TuiGuangPaiHangPageAdapter, with the tab strip attached to the pager once it has its adapter;
 * the back control closes the screen.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telriro.mizhuan.Adapter.TuiGuangPaiHangPageAdapter;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

// promotion ranking: one tab, ranking type "3"
public class TuiGuangPaiHangActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.VpNews_context)
    ViewPager VpNewsContext;

    @Override
    protected int setthislayout() {
        return R.layout.activity_tuiguang_paihang;
    }

    @Override
    protected void initview() {
        // titles and ids are passed together and paired by index, so an entry added to one list
        // needs a matching entry at the same position in the other.
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        titles.add("推广排行");
        ids.add("3");
        TuiGuangPaiHangPageAdapter adapter = new TuiGuangPaiHangPageAdapter(getSupportFragmentManager(), context, titles, ids);
        VpNewsContext.setAdapter(adapter);
        tabs.setViewPager(VpNewsContext);
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes the activity directly instead of going through onBackPressed.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
