/*
 * Opens the "url" intent extra, after passing it through App.rewrite, in a WebView with JavaScript
 * and DOM storage turned on. The page is titled with the "title" extra.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.R;

// one web page: "title" extra over the "url" extra
public class DanYeDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.forum_context)
    WebView forumContext;

    @Override
    protected int setthislayout() {
        return R.layout.activity_danye_details;
    }

    @Override
    protected void initview() {
        // A missing "title" extra leaves the title blank.
        tvTitle.setText(getIntent().getStringExtra("title"));
        forumContext.getSettings().setJavaScriptEnabled(true);
        // DOM storage enables the page's localStorage and sessionStorage, which are off by default
        // in a WebView.
        forumContext.getSettings().setDomStorageEnabled(true);
        // links open inside this view
        forumContext.setWebViewClient(new WebViewClient());
        // A missing "url" extra reaches App.rewrite as null.
        forumContext.loadUrl(App.rewrite(getIntent().getStringExtra("url")));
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
