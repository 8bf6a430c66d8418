/*
 * Hosts the app's four main screens as fragments under one bottom tab bar and switches between
 * them. initview creates or recovers the fragments and shows the first one. initListener makes
 * each tab label call showTab with its index, and initData may open the user-privacy dialog. The
 * fragments, the tab labels and the shared loading dialog are held here, and tabs must be filled
 * in initview before initListener reads it.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Fragment.HomeFragment;
import com.telriro.mizhuan.Fragment.MeFragment;
import com.telriro.mizhuan.Fragment.PaiHangFragment;
import com.telriro.mizhuan.Fragment.XiaoXiFragment;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.UserPrivacyDialog;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_paihang)
    TextView tvPaihang;
    @BindView(R.id.tv_xiaoxi)
    TextView tvXiaoxi;
    @BindView(R.id.tv_me)
    TextView tvMe;

    // shown and dismissed by the hosted fragments
    public Dialog dialog;
    /**
     * Indexed 0 to 3 in the same order as tabs: HomeFragment, PaiHangFragment, XiaoXiFragment,
     * MeFragment.
     */
    private Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;

    @Override
    protected int setthislayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initview() {
        // made before any fragment resumes
        dialog = Utils.showLoadingDialog(context);
        tabs = new TextView[]{tvHome, tvPaihang, tvXiaoxi, tvMe};
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 4; i++) {
            // Looks up by tag first, so fragments the FragmentManager has restored (for example
            // after a configuration change) are reused instead of being added a second time; only
            // missing ones are created.
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new HomeFragment() : i == 1 ? new PaiHangFragment()
                        : i == 2 ? new XiaoXiFragment() : new MeFragment();
                ft.add(R.id.fl_content, fragments[i], "tab" + i);
            }
        }
        // commitNow applies the adds synchronously, so the fragments are attached before showTab's
        // own transaction sets their visibility and max lifecycle.
        ft.commitNow();
        // Tab 0 is selected on every initview, including after a restore.
        showTab(0);
    }

    // all four stay added, so each keeps its view while hidden; only the shown one is resumed (its onResume reloads)
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < 4; i++) {
            // Fragments that are not selected are capped at STARTED. Clicking tab 2 moves it to
            // RESUMED while tabs 0, 1 and 3 drop back to STARTED.
            ft.setMaxLifecycle(fragments[i], i == index ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
            if (i == index) {
                ft.show(fragments[i]);
                // The selected label gets colour bgtitle and all others get text666.
                tabs[i].setTextColor(getResources().getColor(R.color.bgtitle));
            } else {
                ft.hide(fragments[i]);
                tabs[i].setTextColor(getResources().getColor(R.color.text666));
            }
        }
        ft.commit();
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so each anonymous listener captures its own index rather
            // than the loop variable.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Shows the dialog unless the stored value is exactly "false"; a missing key yields the
        // default "" and so the dialog is shown.
        if (!"false".equals(SpUtil.get(this, "firstStartApp", ""))) {
            UserPrivacyDialog privacyDialog = new UserPrivacyDialog(this, R.style.dialog);
            privacyDialog.setContentView(R.layout.dialog_user_privacy);
            // Touching outside the dialog cannot dismiss it.
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.show();
        }
    }
}
