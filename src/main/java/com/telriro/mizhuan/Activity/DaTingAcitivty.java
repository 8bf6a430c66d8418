/*
 * Hosts DaTingFragment in the fl_content container and closes on the back control; all content
 * comes from the fragment.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Fragment.DaTingFragment;
import com.telriro.mizhuan.R;

// task hall: DaTingFragment under a title bar
public class DaTingAcitivty extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;

    @Override
    protected int setthislayout() {
        return R.layout.activity_dating;
    }

    @Override
    protected void initview() {
        // After recreation, the fragment manager restores the earlier fragment into fl_content.
        // Adding only when the container is empty avoids a second copy stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new DaTingFragment()).commit();
        }
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
