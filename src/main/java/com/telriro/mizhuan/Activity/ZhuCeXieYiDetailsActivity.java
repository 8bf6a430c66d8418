/*
 * Shows a web page from a fixed article address, first passed through App.rewrite, in the WebView
 * from com.tencent.smtt.sdk; the back control finishes the activity.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.R;
import com.tencent.smtt.sdk.WebView;

public class ZhuCeXieYiDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.forum_context)
    WebView forumContext;

    @Override
    protected int setthislayout() {
        return R.layout.activity_zhucexieyi_details;
    }

    @Override
    protected void initview() {
        // The page loads once in initview; nothing here reloads it or handles back navigation
        // inside the page.
        forumContext.loadUrl(App.rewrite("https://api.taskapp.example/index.php/index/index/getart?type=10"));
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
