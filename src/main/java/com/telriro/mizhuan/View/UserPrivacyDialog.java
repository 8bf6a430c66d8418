/*
 * Presents a privacy consent prompt. Its two statement links open DanYeDetailsActivity with a page
 * URL and title, and its buttons either record consent or refuse. ButterKnife fills the four view
 * fields in onCreate and initview then attaches the click handlers, so the fields are null until
 * then. Agreeing stores firstStartApp as the string "false" through SpUtil and closes the dialog.
 * Refusing only shows an alert, the back key is ignored, and the agree handler is the only code
 * here that calls dismiss.
 */
package com.telriro.mizhuan.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.SpUtil;

public class UserPrivacyDialog extends Dialog{
    private Context mContext;

    @BindView(R.id.tv_user_privacy_statement)
    TextView tvUserPrivacyStatement;
    @BindView(R.id.tv_user_service_statement)
    TextView tvUserServiceStatement;
    @BindView(R.id.btn_agree_privacy)
    Button btnAgreePrivacy;
    @BindView(R.id.btn_disagree_privacy)
    Button btnDisagreePrivacy;

    /**
     * mContext, not getContext(), is used to start the detail activity and to build the refusal
     * alert, so the caller's context is what those receive.
     */
    public UserPrivacyDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    protected void initview(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        tvUserPrivacyStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address and heading are passed to the detail screen as the extras url
                // and title. This link and the service link differ only in the type query value
                // and the title.
                mContext.startActivity(new Intent(mContext, DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.app.example/index.php/index/index/getart?type=3")
                        .putExtra("title", "隐私政策"));
            }
        });

        tvUserServiceStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.app.example/index.php/index/index/getart?type=10")
                        .putExtra("title", "服务协议"));
            }
        });

        btnAgreePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false + "" evaluates to the string "false", so the flag is stored as text rather
                // than as a boolean.
                SpUtil.putAndApply(mContext , "firstStartApp" , false + "");
                dismiss();
            }
        });

        btnDisagreePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert's single button has an empty handler. AlertDialog closes itself on a
                // button click, so the user returns to this consent dialog, which stays open.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getResources().getString(R.string.app_name));
                builder.setMessage("你需要同意《隐私政策协议》方可使用本软件");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化黄油刀控件绑定框架
        ButterKnife.bind(this);
        // Must follow binding, since initview dereferences the bound fields.
        initview();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        //重写Dialog中的该方法，变为null，表示按下该键时不会关闭dialog，
    }
}
