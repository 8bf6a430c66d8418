/*
 * Shows one ranking page: a header image and three highlighted entries above a scrolling list, all
 * loaded by a POST to the paihang endpoint with the page's type. initView inflates the layout,
 * caches the views, picks the header image from the pageId argument and wires pull-to-refresh.
 * initData shows the host MainActivity's dialog and makes the first request, and each refresh
 * repeats that request. The response callback closes the dialog, ends the refresh and parses a
 * PaiHangBean. When its code is "0", it fills the highlighted slots and replaces the list adapter.
 */
package com.telriro.mizhuan.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Adapter.PaiHangListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.Bean.PaiHangBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.View.ProgressView;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import gorden.refresh.JRefreshLayout;

import java.util.HashMap;

public class PaiHangListFragment extends BaseLazyFragment {
    private Context context;
    private View news_content_fragment_layout;

    private SakuraRecycleView rv_paihang;
    private PaiHangListAdapter paiHangListAdapter;
    private LinearLayoutManager line;

    private JRefreshLayout refreshLayout;

    /**
     * Read from the "pageId" argument in initView and sent as the request's type. This code
     * compares it with "1", "2" and "3", and initView calls equals on it, so the argument must be
     * present.
     */
    private String pageId;

    /**
     * There are three sets of highlight views, suffixed 1 to 3. The fill order in getPaiHang puts
     * the first top entry into set 2, the second into set 1 and the third into set 3.
     */
    private SimpleDraweeView SimpleDraweeView1;
    private TextView tv_user1;
    private TextView tv_userid1;
    private TextView tv_userds1;
    private TextView tv_userjl1;
    private SimpleDraweeView SimpleDraweeView2;
    private TextView tv_user2;
    private TextView tv_userid2;
    private TextView tv_userds2;
    private TextView tv_userjl2;
    private SimpleDraweeView SimpleDraweeView3;
    private TextView tv_user3;
    private TextView tv_userid3;
    private TextView tv_userds3;
    private TextView tv_userjl3;
    /**
     * Shown when the response's list is empty, hidden when the list has entries.
     */
    private RelativeLayout LL_empty;
    // header image, chosen by pageId
    private ImageView img_1;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PaiHangListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PaiHangListFragment");
    }

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        ((MainActivity)getActivity()).dialog.show();
        getPaiHang();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        news_content_fragment_layout = inflater.inflate(R.layout.paihang_content_fragment_layout, container, false);
        refreshLayout = news_content_fragment_layout.findViewById(R.id.refreshLayout);
        SimpleDraweeView1 = news_content_fragment_layout.findViewById(R.id.SimpleDraweeView1);
        tv_user1 = news_content_fragment_layout.findViewById(R.id.tv_user1);
        tv_userid1 = news_content_fragment_layout.findViewById(R.id.tv_userid1);
        tv_userds1 = news_content_fragment_layout.findViewById(R.id.tv_userds1);
        tv_userjl1 = news_content_fragment_layout.findViewById(R.id.tv_userjl1);
        img_1 = news_content_fragment_layout.findViewById(R.id.img_1);
        SimpleDraweeView2 = news_content_fragment_layout.findViewById(R.id.SimpleDraweeView2);
        tv_user2 = news_content_fragment_layout.findViewById(R.id.tv_user2);
        tv_userid2 = news_content_fragment_layout.findViewById(R.id.tv_userid2);
        tv_userds2 = news_content_fragment_layout.findViewById(R.id.tv_userds2);
        tv_userjl2 = news_content_fragment_layout.findViewById(R.id.tv_userjl2);
        SimpleDraweeView3 = news_content_fragment_layout.findViewById(R.id.SimpleDraweeView3);
        tv_user3 = news_content_fragment_layout.findViewById(R.id.tv_user3);
        tv_userid3 = news_content_fragment_layout.findViewById(R.id.tv_userid3);
        tv_userds3 = news_content_fragment_layout.findViewById(R.id.tv_userds3);
        tv_userjl3 = news_content_fragment_layout.findViewById(R.id.tv_userjl3);
        LL_empty = news_content_fragment_layout.findViewById(R.id.LL_empty);
        rv_paihang = news_content_fragment_layout.findViewById(R.id.rv_paihang);
        ll1 = news_content_fragment_layout.findViewById(R.id.ll1);
        ll2 = news_content_fragment_layout.findViewById(R.id.ll2);
        ll3 = news_content_fragment_layout.findViewById(R.id.ll3);
        // getArguments must be non-null here. The header image falls to img2 for every value other
        // than "1" and "2", including "3".
        pageId = getArguments().getString("pageId");
        if (pageId.equals("1")){
            img_1.setBackground(getResources().getDrawable(R.mipmap.jdzx));
        } else if (pageId.equals("2")){
            img_1.setBackground(getResources().getDrawable(R.mipmap.img3));
        } else {
            img_1.setBackground(getResources().getDrawable(R.mipmap.img2));
        }
        news_content_fragment_layout.setTag(pageId);
        line = new LinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rv_paihang.setLayoutManager(line);
        rv_paihang.setItemAnimator(new DefaultItemAnimator());
        // The list gets a ProgressView tinted with colorAccent as its loading footer, and a
        // TextView showing the notmore string as its end footer.
        ProgressView progressView = new ProgressView(context);
        progressView.setIndicatorId(7);
        progressView.setIndicatorColor(getResources().getColor(R.color.colorAccent));
        rv_paihang.setFootLoadingView(progressView);
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.notmore));
        rv_paihang.setFootEndView(textView);

        refreshLayout.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout refreshLayout) {
                // A pull-to-refresh first triggers the app's auto-login when no user is logged in,
                // then requests the ranking again in the same callback.
                if (!App.context.isLogin())
                    App.context.autoLogin();
                getPaiHang();
            }
        });
        return news_content_fragment_layout;
    }


    private void getPaiHang() {
        // The only parameter is type, set to pageId; the same endpoint serves every page.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("type", pageId);

        Log.e("paihang", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/paihang", "paihang", params, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                Log.e("paihang", result);
                try {
                    ((MainActivity)getActivity()).dialog.dismiss();
                    refreshLayout.refreshComplete(true);
                    PaiHangBean paiHangBean = new Gson().fromJson(result, PaiHangBean.class);
                    if (paiHangBean.getCode().equals("0")) {
				// Each slot is filled only when the top list has an entry at that index, and the
				// three checks are independent. For example, with two entries sets 2 and 1 are
				// filled, while set 3 keeps whatever it showed before.
				int size = paiHangBean.getData().getTop().size();
				if(size>0){
                        SimpleDraweeView2.setImageURI(UrlUtils.getUploadImageUrl(paiHangBean.getData().getTop().get(0).getHeadpic()));
                        tv_user2.setText(paiHangBean.getData().getTop().get(0).getUsername());
                        // The count gets the suffix "人" on page "3" and "单" otherwise. A getnum of
                        // 12 reads "12人" on page "3" and "12单" on the other pages.
                        tv_userds2.setText(paiHangBean.getData().getTop().get(0).getGetnum() + ("3".equals(pageId) ? "人" : "单"));
                        // The bonus is wrapped as "奖" + value + "元", and the id is prefixed with
                        // "UID:", so a jiangjin of 5 shows "奖5元".
                        tv_userjl2.setText("奖" + paiHangBean.getData().getTop().get(0).getJiangjin() + "元");
                        tv_userid2.setText("UID:" + paiHangBean.getData().getTop().get(0).getDisplayid());
			}
			if(paiHangBean.getData().getTop().size()>1){
                        SimpleDraweeView1.setImageURI(UrlUtils.getUploadImageUrl(paiHangBean.getData().getTop().get(1).getHeadpic()));
                        tv_user1.setText(paiHangBean.getData().getTop().get(1).getUsername());
                        tv_userds1.setText(paiHangBean.getData().getTop().get(1).getGetnum() + ("3".equals(pageId) ? "人" : "单"));
                        tv_userjl1.setText("奖" + paiHangBean.getData().getTop().get(1).getJiangjin() + "元");
                        tv_userid1.setText("UID:" + paiHangBean.getData().getTop().get(1).getDisplayid());
			}
			if(paiHangBean.getData().getTop().size()>2){
                        SimpleDraweeView3.setImageURI(UrlUtils.getUploadImageUrl(paiHangBean.getData().getTop().get(2).getHeadpic()));
                        tv_user3.setText(paiHangBean.getData().getTop().get(2).getUsername());
                        tv_userds3.setText(paiHangBean.getData().getTop().get(2).getGetnum() + ("3".equals(pageId) ? "人" : "单"));
                        tv_userjl3.setText("奖" + paiHangBean.getData().getTop().get(2).getJiangjin() + "元");
                        tv_userid3.setText("UID:" + paiHangBean.getData().getTop().get(2).getDisplayid());
			}
                        // An empty list only shows LL_empty and leaves any previous adapter in
                        // place. A non-empty list builds a new adapter on every load, replaces the
                        // old one and passes it pageId.
                        if (paiHangBean.getData().getList().isEmpty()) {
                            LL_empty.setVisibility(View.VISIBLE);
                        } else {
                            LL_empty.setVisibility(View.GONE);
                            paiHangListAdapter = new PaiHangListAdapter(paiHangBean.getData().getList(), context);
                            paiHangListAdapter.setPageId(pageId);
                            rv_paihang.setAdapter(paiHangListAdapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Closes the loading dialog, passes false to end the refresh and shows a generic
                // error toast. Content from earlier successful loads stays on screen.
                ((MainActivity)context).dialog.dismiss();
                refreshLayout.refreshComplete(false);
                EasyToast.showShort(context, R.string.internal_error);
                error.printStackTrace();
            }
        });
    }

}
