/*
 * Shows a ranking screen for one category. initView inflates the layout, caches three sets of
 * top-rank views, the list and its empty view, and reads the category from the "pageId" argument;
 * initData then shows a loading dialog and calls getPaiHang. getPaiHang posts that category as
 * "type" and parses the reply into a PaiHangBean. It fills up to three top-rank slots from
 * data.top and hands data.list to a TuiGuangPaiHangListAdapter. The response callback uses the
 * fields set in initView, so initView must have run before initData. onResume and onPause bracket
 * the page for Umeng analytics.
 */
package com.telriro.mizhuan.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.TuiGuangPaiHangListAdapter;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.Bean.PaiHangBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.ProgressView;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TuiGuangPaiHangListFragment extends BaseLazyFragment {
    private View news_content_fragment_layout;
    /**
     * Shown in place of the ranking list when the reply's list is empty.
     */
    private RelativeLayout LL_empty;
    private SakuraRecycleView rv_paihang;
    private Context context;
    /**
     * Loading dialog created in initData and dismissed by either request callback.
     */
    private Dialog dialog;
    /**
     * Category key from the "pageId" argument; it is sent as the request's "type" value and also
     * stored as the root view's tag.
     */
    private String pageId;
    private LinearLayoutManager line;
    private SimpleDraweeView SimpleDraweeView1;
    private SimpleDraweeView SimpleDraweeView2;
    private SimpleDraweeView SimpleDraweeView3;

    private TextView tv_user1;
    private TextView tv_user2;
    private TextView tv_user3;
    private TextView tv_userds1;
    private TextView tv_userds2;
    private TextView tv_userds3;
    private TextView tv_userjl1;
    private TextView tv_userjl2;
    private TextView tv_userjl3;
    private TextView tv_userid1;
    private TextView tv_userid2;
    private TextView tv_userid3;

    private ImageView img_1;

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initData() {
        // The loading dialog stays up until the request's answer or failure arrives.
        dialog = Utils.showLoadingDialog(context);
        dialog.show();
        getPaiHang();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is captured here and reused as the context for the dialog, the request and
        // the adapter.
        context = getActivity();
        news_content_fragment_layout = inflater.inflate(R.layout.tuiguang_paihang_content_fragment_layout, container, false);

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
        LL_empty=news_content_fragment_layout.findViewById(R.id.LL_empty);
        rv_paihang=news_content_fragment_layout.findViewById(R.id.rv_paihang);
        // Requires arguments carrying a "pageId" string; with no arguments Bundle, getArguments()
        // returns null and this line throws.
        pageId = getArguments().getString("pageId");
        news_content_fragment_layout.setTag(pageId);

        // Vertical linear layout; rows appear only once getPaiHang succeeds and sets an adapter.
        line = new LinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rv_paihang.setLayoutManager(line);
        rv_paihang.setItemAnimator(new DefaultItemAnimator());
        ProgressView progressView = new ProgressView(context);
        progressView.setIndicatorId(7);
        progressView.setIndicatorColor(getResources().getColor(R.color.colorAccent));
        // Foot views for the list: a progress indicator in the accent colour as the loading view
        // and a text view with R.string.notmore as the end view.
        rv_paihang.setFootLoadingView(progressView);
        TextView endView = new TextView(context);
        endView.setText(context.getString(R.string.notmore));
        rv_paihang.setFootEndView(endView);
        return news_content_fragment_layout;
     }

    /**
     * 获取推广排行榜数据
     */

    private void getPaiHang() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("type", pageId);
        Log.e("paihang", "params:" + params);
        // The callbacks below run once the reply or the failure arrives, after initData has
        // already returned.
        VolleyRequest.RequestPost(context, "https://api.app.example/index.php/index/app/paihang", "paihang", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("paihang", result);
                try {
                    // Dismissed before parsing so the dialog closes even when the JSON is
                    // malformed and the catch below runs.
                    dialog.dismiss();
                    Gson gson = new Gson();
                    PaiHangBean paiHangBean = gson.fromJson(result, PaiHangBean.class);
                    // Code "0" means success; on any other code the views keep their earlier
                    // content. A null code throws here and is caught below.
                    if (paiHangBean.getCode().equals("0")) {

                        // Top entries map crosswise: entry 0 fills the views numbered 2, entry 1
                        // those numbered 1, entry 2 those numbered 3. With a top list of two
                        // entries, slots 2 and 1 are filled and slot 3 keeps whatever it showed
                        // before.
                        if(paiHangBean.getData().getTop().size()>0){
                            SimpleDraweeView2.setImageURI( UrlUtils.getUploadImageUrl(paiHangBean.getData().getTop().get(0).getHeadpic()));
                            tv_user2.setText(paiHangBean.getData().getTop().get(0).getUsername());
                            tv_userds2.setText(paiHangBean.getData().getTop().get(0).getGetnum());
                            tv_userjl2.setText(paiHangBean.getData().getTop().get(0).getJiangjin());
                            // The id is shown with a "UID:" prefix, so id 123 becomes "UID:123".
                            tv_userid2.setText("UID:"+paiHangBean.getData().getTop().get(0).getId());
                        }
                        if(paiHangBean.getData().getTop().size()>1){
                            SimpleDraweeView1.setImageURI(UrlUtils.getUploadImageUrl(paiHangBean.getData().getTop().get(1).getHeadpic()));
                            tv_user1.setText(paiHangBean.getData().getTop().get(1).getUsername());
                            tv_userds1.setText(paiHangBean.getData().getTop().get(1).getGetnum());
                            tv_userjl1.setText(paiHangBean.getData().getTop().get(1).getJiangjin());
                            tv_userid1.setText("UID:"+paiHangBean.getData().getTop().get(1).getId());
                        }
                        if(paiHangBean.getData().getTop().size()>2){
                            SimpleDraweeView3.setImageURI(UrlUtils.getUploadImageUrl(paiHangBean.getData().getTop().get(2).getHeadpic()));
                            tv_user3.setText(paiHangBean.getData().getTop().get(2).getUsername());
                            tv_userds3.setText(paiHangBean.getData().getTop().get(2).getGetnum());
                            tv_userjl3.setText(paiHangBean.getData().getTop().get(2).getJiangjin());
                            tv_userid3.setText("UID:"+paiHangBean.getData().getTop().get(2).getId());
                        }
                        // An empty list shows LL_empty but does not clear the adapter, so rows set
                        // by an earlier reply stay in the list.
                        if(paiHangBean.getData().getList().isEmpty()){
                            LL_empty.setVisibility(View.VISIBLE);
                        }else {
                            LL_empty.setVisibility(View.GONE);
                            // A new adapter is built for each successful reply, replacing any
                            // earlier one.
                            TuiGuangPaiHangListAdapter tuiGuangPaiHangListAdapter = new TuiGuangPaiHangListAdapter(paiHangBean.getData().getList(), context);
                            rv_paihang.setAdapter(tuiGuangPaiHangListAdapter);
                        }
                    }
                } catch (Exception e) {
                    // Parsing or view errors are only printed; the screen keeps its earlier state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // The request's tag is "paihang". On failure the dialog closes, a toast is shown
                // and the views keep whatever they held before.
                dialog.dismiss();
                EasyToast.showShort(context, R.string.internal_error);
                error.printStackTrace();
            }
        });

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume; both must use the same page name for Umeng to time
        // the page.
        MobclickAgent.onPageEnd("TuiGuangPaiHangListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TuiGuangPaiHangListFragment");
    }
}
