/*
 * Shows the app name and the installed version on a static page whose back control closes it. The
 * version is read from PackageManager for the app's own package, so it matches the build that is
 * running.
 */
package com.telriro.mizhuan.Activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.R;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int setthislayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initview() {
        tvAppName.setText(R.string.app_name);
        try {
            // getPackageInfo with flags 0 returns only the basic fields, and versionName is one of
            // them. If the lookup throws, tvVersion keeps whatever text the layout gave it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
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
