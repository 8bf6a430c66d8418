/*
 * Shows a message hub with three entry rows and a list of promoted items. onCreateView takes the
 * view from the base class and binds the annotated fields with ButterKnife; onDestroyView releases
 * them. Each onResume reloads the list through getDiscoverList and reattaches the row click
 * handlers. getDiscoverList hides the list for logged-out users; otherwise it posts the user and
 * device identifiers and fills the list from the reply. Two of the rows send logged-out users to
 * LoginActivity. buildQueryString and sign are static helpers that turn a parameter map into a
 * query string carrying a signature built from the key-sorted values and a secret.
 */
package com.telriro.mizhuan.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.MessageListActivity;
import com.telriro.mizhuan.Activity.TuiGuangActivity;
import com.telriro.mizhuan.Adapter.DiscoverListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.Bean.DiscoverDataBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DeviceUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaoXiFragment extends BaseLazyFragment {
    private Context context;
    private LinearLayoutManager line;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    private DiscoverListAdapter discoverListAdapter;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.LL_MSG_CENTER)
    LinearLayout llMsgCenter;
    @BindView(R.id.LL_SYSTEM_BOARD)
    LinearLayout llSystemBoard;
    @BindView(R.id.LL_INVITE_SHARE)
    LinearLayout llInviteShare;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.xiaoxi_fragment_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Looked up directly so the list can be configured here without relying on ButterKnife;
        // binding assigns the same view to this field.
        rvMsgListList = view.findViewById(R.id.rv_msg_list_list);
        line = new LinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it must follow super.onCreateView; until then the
        // @BindView fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException, so this relies on exactly one bind
        // per view creation.
        unbinder.unbind();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XiaoXiFragment");
    }

    private void getDiscoverList() {
        // Logged-out users get a hidden list and no request; the list becomes visible again only
        // after a successful reply.
        if (!App.context.isLogin()) {
            rvMsgListList.setVisibility(View.GONE);
            return;
        }
        // Sends the user id, device identifiers from DeviceUtils and the OS release and model.
        Map<String, String> param = new HashMap<>(1);
        param.put("uid", App.context.getUid());
        param.put("device_id", DeviceUtils.getDeviceId(context));
        param.put("imei", DeviceUtils.getImei(context));
        param.put("oaid", DeviceUtils.getOaid(context));
        param.put("build_version", android.os.Build.VERSION.RELEASE);
        param.put("build_model", android.os.Build.MODEL);
        VolleyRequest.RequestPost(context, "https://api.app.example/index.php/index/app/getadvs", "getadvs", param, new VolleyInterface(context) {
                    @Override
                    public void onMySuccess(String result) {
                        // Inside the try, the host is cast to MainActivity and its dialog
                        // dismissed. If the host is not a MainActivity or the reply cannot be
                        // parsed, the exception is printed and the list is left as it was.
                        try {
                            ((MainActivity) getActivity()).dialog.dismiss();
                            Gson gson = new Gson();
                            DiscoverDataBean discoverBean = gson.fromJson(result, DiscoverDataBean.class);
                            //判断是否成功
                            if ("0".equals(String.valueOf(discoverBean.getCode()))) {
                                // Reached only when String.valueOf of the reply code equals "0";
                                // any other code leaves the list and its visibility unchanged.
                                rvMsgListList.setVisibility(View.VISIBLE);
                                // Each successful reply builds a fresh adapter and a fresh click
                                // listener, replacing the previous ones.
                                discoverListAdapter = new DiscoverListAdapter(discoverBean.getData().getDiscover(), context);
                                rvMsgListList.setAdapter(discoverListAdapter);
                                rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Positions at or past the data size, such as position 5
                                        // with five items, are ignored so get(position) stays in
                                        // range.
                                        if (position >= discoverListAdapter.getDatas().size()) return;
                                        // Opens the detail screen with the item's url and name as
                                        // the "url" and "title" extras.
                                        startActivity(new Intent(context, DanYeDetailsActivity.class)
                                                .putExtra("url", discoverListAdapter.getDatas().get(position)
                                                        .getUrl())
                                                .putExtra("title", discoverListAdapter.getDatas().get(position)
                                                        .getName()));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Failures are only printed; the list keeps its previous content and
                        // visibility.
                        error.printStackTrace();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from login shows the list without rebuilding the
        // fragment.
        getDiscoverList();
        MobclickAgent.onPageStart("XiaoXiFragment");
        try {
            // Listeners are set again on each resume, each call replacing the row's previous
            // listener.
            llMsgCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so the login state when the row is tapped decides
                    // which screen opens.
                    if (!App.context.isLogin()) {
                        startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }

                    startActivity(new Intent(context, MessageListActivity.class).putExtra("type", "all"));

                }
            });

            llSystemBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notice list opens without a login check, unlike the other two rows.
                    startActivity(new Intent(context, MessageListActivity.class).putExtra("type", "notice"));
                }
            });

            llInviteShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.context.isLogin()) {
                        startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    startActivity(new Intent(context, TuiGuangActivity.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins entries with non-empty values as key=value pairs with & in the map's own iteration
     * order, then appends the signature. For {a=1, b=2, c=""} it gives "a=1&b=2&sign=..." with a
     * and b in whatever order the map yields them.
     */
    public static String buildQueryString(Map<String, String> map, String secret) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) continue;
            if (builder.length() > 0) builder.append("&");
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // The sign part is always appended, so a map whose values are all empty yields a string
        // starting with "&sign=".
        builder.append("&sign=").append(sign(map, secret));
        return builder.toString();
    }

    /**
     * 获取参数签名值
     */
    public static String sign(Map<String, String> params, String secret) {
        //将参数以参数名的字典升序排序
        List<Map.Entry<String, String>> arrayList = new ArrayList<>(params.entrySet());
        // Entries are ordered by key so the signature does not depend on map order; only the
        // values, not the keys, enter the signed text.
        Collections.sort(arrayList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().toString().compareTo(o2.getKey());
            }
        });
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : arrayList) {
            if (TextUtils.isEmpty(entry.getValue())) continue;
            // Non-empty values are joined with #, and then # and the secret are added: for {b=2,
            // a=1, c=""} and secret s the text is "1#2#s".
            if (builder.length() > 0) builder.append("#");
            builder.append(entry.getValue());
        }
        builder.append("#").append(secret);
        // The joined text is taken as bytes in the platform default charset and Base64-encoded
        // without line breaks. That Base64 string is then passed to Utils.md5 to give the result.
        byte[] bytes = Base64.encode(builder.toString().getBytes(), Base64.NO_WRAP);
        String s = new String(bytes);
        return Utils.md5(new String(s));
    }
}
