/*
 * Drives the list of the user's published tasks inside XuanShangGuanLiActivity: each
 * MyFaBuBean.DataBean row is bound to an item view whose action buttons and badges depend on the
 * row's state string. The tvZD, tvTJ and tvSX buttons first fetch current prices with getzdsxtj,
 * cache the reply in getZdSxTjBean, and only then open a popup kept in the activity's
 * taskPopupWindow field. Confirming that popup sends getAddZhiDing with a type code, hour count
 * and fee. Other buttons open WanChengPingZhengDetailActivity, or FaBuRenWuActivity in edit or
 * copy mode. One loading dialog, made in the constructor, is shared by all requests and is
 * dismissed in each network callback.
 */
package com.telriro.mizhuan.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Activity.FaBuRenWuActivity;
import com.telriro.mizhuan.Activity.WanChengPingZhengDetailActivity;
import com.telriro.mizhuan.Activity.XuanShangGuanLiActivity;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Bean.GetZdSxTjBean;
import com.telriro.mizhuan.Bean.MyFaBuBean;
import com.telriro.mizhuan.Bean.RenwuOpetaionBean;
import com.telriro.mizhuan.Bean.TjShenHeBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DensityUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class WoDeFaBuListAdapter extends RecyclerView.Adapter<WoDeFaBuListAdapter.ViewHolder> {
    /**
     * Backing list, never null after construction. setDatas appends to it, while removeData and
     * getTjShenHe remove from it, so the index of every later row shifts after a removal.
     */
    private ArrayList<MyFaBuBean.DataBean> datas = null;
    /**
     * Created once per adapter from the activity. Button handlers show it before a request, and
     * the request callbacks dismiss it.
     */
    private final Dialog dialog;
    /**
     * The host activity. Besides serving as the context, it holds taskPopupWindow,
     * timeLimitSelectorData and showSelectorDialog, which the popups depend on.
     */
    XuanShangGuanLiActivity mContext;
    /**
     * Last price reply from getzdsxtj. The popups read it in onConfigApply and in the hour
     * selector, so it must be set before a popup is built; getzdsxtj ensures this by assigning it
     * before opening any popup.
     */
    private GetZdSxTjBean getZdSxTjBean;

    /**
     * The list is cast to ArrayList, so a List of another implementation raises
     * ClassCastException. The adapter keeps the passed list itself, so the caller shares the same
     * instance.
     */
    public WoDeFaBuListAdapter(List<MyFaBuBean.DataBean> data, XuanShangGuanLiActivity context) {
        dialog = Utils.showLoadingDialog(context);
        datas = (ArrayList<MyFaBuBean.DataBean>) data;
        if (datas == null)
            datas = new ArrayList<>();
        mContext = context;
    }

    /**
     * 返回list
     *
     * @return
     */
    public ArrayList<MyFaBuBean.DataBean> getDatas() {
        // Returns the live list rather than a copy, so a caller that changes it must notify the
        // adapter itself.
        return datas;
    }


    /**
     * 更新列表
     */
    public void setDatas(ArrayList datas) {
        if ((datas != null) && (datas.size() != 0)) {
            this.datas.addAll(datas);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xuanshangguanli, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(datas.get(position).getTitle());
        // The price gets a leading plus sign; for example, price "5" is shown as "+5".
        holder.tvMoney.setText("+" + datas.get(position).getPrice());
        holder.tvTitle.setText(datas.get(position).getTitle());
        holder.tvRenwuName.setText(datas.get(position).getXiangmu());
        holder.tvType.setText(datas.get(position).getClassname());
        holder.tvYijianContent.setText(datas.get(position).getDetail());
        holder.tvFabuTime.setText(datas.get(position).getAddtime());
        // For example, getnum 3 and lastnum 7 give "已完成: 3  剩余数: 7".
        holder.tvWanchengshu.setText("已完成: " + datas.get(position).getGetnum()+"  剩余数: "+datas.get(position).getLastnum());
        holder.tvJiedanInfo.setText("待审核: " + datas.get(position).getNeedaudit()+"  待提交: "+datas.get(position).getUncommitcount());
        // headpic is turned into a full URL by UrlUtils and loaded by the Fresco view.
        holder.sdvTaskIcon.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic()));
        // The ivBaoFlag badge shows only when baozheng is at least 1000: "999.5" hides it, while
        // "1000" or "1200" shows it. The string must be a valid decimal, or BigDecimal throws
        // NumberFormatException.
        if (new BigDecimal(datas.get(position).getBaozheng()).compareTo(new BigDecimal("1000")) == -1) {
            holder.ivBaoFlag.setVisibility(View.GONE);
        } else {
            holder.ivBaoFlag.setVisibility(View.VISIBLE);
        }
        // "1".equals is null-safe, so a null is_ding simply hides the badge.
        if ("1".equals(datas.get(position).getIs_ding())) {
            holder.ivDingFlag.setVisibility(View.VISIBLE);
        } else {
            holder.ivDingFlag.setVisibility(View.GONE);
        }
        if ("1".equals(datas.get(position).getTuijian())) {
            holder.ivTuiFlag.setVisibility(View.VISIBLE);
        } else {
            holder.ivTuiFlag.setVisibility(View.GONE);
        }
        // The state code selects the actions. "1" shows tvSH, tvZD, tvTJ and tvSX; "3" shows tvSH
        // and tvGL; "2" shows tvCXTJ and the detail text; "5" turns tvJiedanInfo into a 复制发布
        // button; "0" and any other value hide every action. getState() must not be null, since
        // equals is called on it.
        if (datas.get(position).getState().equals("0")) {
            holder.tvSH.setVisibility(View.GONE);
            holder.tvZD.setVisibility(View.GONE);
            holder.tvTJ.setVisibility(View.GONE);
            holder.tvSX.setVisibility(View.GONE);
            holder.tvGL.setVisibility(View.GONE);
            holder.tvCXTJ.setVisibility(View.GONE);
            holder.tvYijianContent.setVisibility(View.GONE);
            holder.llCaozuo.setVisibility(View.GONE);
            ((ViewGroup) holder.tvJiedanInfo.getParent()).setVisibility(View.GONE);
        } else if (datas.get(position).getState().equals("1")) {
            holder.llCaozuo.setVisibility(View.VISIBLE);
            ((ViewGroup) holder.tvJiedanInfo.getParent()).setVisibility(View.VISIBLE);
            // Clears the background and padding that a state "5" row may have left on this
            // recycled holder.
            holder.tvJiedanInfo.setBackground(null);
            // dp2px converts 4dp to pixels for the screen density, giving vertical padding only.
            holder.tvJiedanInfo.setPadding(0, DensityUtils.dp2px(mContext, 4), 0, DensityUtils.dp2px(mContext, 4));
            holder.tvSH.setVisibility(View.VISIBLE);
            holder.tvZD.setVisibility(View.VISIBLE);
            holder.tvTJ.setVisibility(View.VISIBLE);
            holder.tvSX.setVisibility(View.VISIBLE);
            holder.tvGL.setVisibility(View.GONE);
            holder.tvCXTJ.setVisibility(View.GONE);
            holder.tvYijianContent.setVisibility(View.GONE);
            // The color is reset as well, because state "5" sets a different text color.
            holder.tvJiedanInfo.setTextColor(mContext.getResources().getColor(R.color.textred));
        } else if (datas.get(position).getState().equals("3")) {
            holder.llCaozuo.setVisibility(View.VISIBLE);
            ((ViewGroup) holder.tvJiedanInfo.getParent()).setVisibility(View.VISIBLE);
            // Same reset as in state "1", so a holder reused from a "5" row loses its button
            // styling.
            holder.tvJiedanInfo.setBackground(null);
            holder.tvJiedanInfo.setPadding(0, DensityUtils.dp2px(mContext, 4), 0, DensityUtils.dp2px(mContext, 4));
            holder.tvSH.setVisibility(View.VISIBLE);
            holder.tvZD.setVisibility(View.GONE);
            holder.tvTJ.setVisibility(View.GONE);
            holder.tvSX.setVisibility(View.GONE);
            holder.tvGL.setVisibility(View.VISIBLE);
            holder.tvCXTJ.setVisibility(View.GONE);
            holder.tvYijianContent.setVisibility(View.GONE);
            holder.tvJiedanInfo.setTextColor(mContext.getResources().getColor(R.color.textred));
        } else if (datas.get(position).getState().equals("2")) {
            holder.tvSH.setVisibility(View.GONE);
            holder.tvZD.setVisibility(View.GONE);
            holder.tvTJ.setVisibility(View.GONE);
            holder.tvSX.setVisibility(View.GONE);
            holder.tvGL.setVisibility(View.GONE);
            holder.tvCXTJ.setVisibility(View.VISIBLE);
            holder.tvYijianContent.setVisibility(View.VISIBLE);
            ((ViewGroup) holder.tvJiedanInfo.getParent()).setVisibility(View.GONE);
        } else if (datas.get(position).getState().equals("5")) {    //复制发布
            holder.tvSH.setVisibility(View.GONE);
            holder.tvZD.setVisibility(View.GONE);
            holder.tvTJ.setVisibility(View.GONE);
            holder.tvSX.setVisibility(View.GONE);
            holder.tvGL.setVisibility(View.GONE);
            holder.tvCXTJ.setVisibility(View.GONE);
            holder.tvYijianContent.setVisibility(View.GONE);
            holder.llCaozuo.setVisibility(View.GONE);
            // Overwrites the counts text set earlier. The tap on this view is handled by the
            // tvJiedanInfo listener below, which acts only for state "5".
            holder.tvJiedanInfo.setText("复制发布");
            holder.tvJiedanInfo.setBackground(mContext.getDrawable(R.drawable.bg_common_light_red_with_border));
            holder.tvJiedanInfo.setTextColor(mContext.getResources().getColor(R.color.textf43));
            // These padding values are raw pixels, unlike the dp-based padding used for states "1"
            // and "3".
            holder.tvJiedanInfo.setPadding(20, 5, 20, 5);
        } else {
            holder.tvSH.setVisibility(View.GONE);
            holder.tvZD.setVisibility(View.GONE);
            holder.tvTJ.setVisibility(View.GONE);
            holder.tvSX.setVisibility(View.GONE);
            holder.tvGL.setVisibility(View.GONE);
            holder.tvCXTJ.setVisibility(View.GONE);
            holder.tvYijianContent.setVisibility(View.GONE);
            holder.llCaozuo.setVisibility(View.GONE);
            ((ViewGroup) holder.tvJiedanInfo.getParent()).setVisibility(View.GONE);
        }

        // Listeners are reinstalled on every bind, replacing the recycled holder's previous ones.
        // Each captures the position it was bound with, so datas.get(position) reads whatever row
        // is at that index when tapped.
        holder.tvSH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, WanChengPingZhengDetailActivity.class).putExtra("id", datas.get(position).getId()).putExtra("state", "2"));
            }
        });

        holder.tvZD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed by either callback of getzdsxtj.
                dialog.show();
                // getzdsxtj compares this literal with equals to choose the popup, so the three
                // strings passed here must match the ones tested there.
                getzdsxtj("置顶", position);
            }
        });

        holder.tvTJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                getzdsxtj("推荐", position);
            }
        });

        holder.tvSX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                getzdsxtj("刷新", position);
            }
        });

        holder.tvCXTJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result, so the reply reaches XuanShangGuanLiActivity with request
                // code RENWU_EDIT_REQUEST. task_pos carries the list position as a string, and
                // task_type "edit" distinguishes this from the copy flow below.
                mContext.startActivityForResult(new Intent(mContext, FaBuRenWuActivity.class)
                        .putExtra("task_pos", String.valueOf(position))
                        .putExtra("task_type", "edit")
                        .putExtra("task_id", datas.get(position).getId()), XuanShangGuanLiActivity.RENWU_EDIT_REQUEST);
            }
        });

        holder.tvJiedanInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set for every state, but it reads the state at tap time and acts
                // only for "5"; taps on other rows do nothing.
                String taskState = datas.get(position).getState();
                if ("5".equals(taskState)) {
                    // Uses the same request code as editing; only task_type "copy" differs.
                    mContext.startActivityForResult(new Intent(mContext, FaBuRenWuActivity.class)
                            .putExtra("task_pos", String.valueOf(position))
                            .putExtra("task_type", "copy")
                            .putExtra("task_id", datas.get(position).getId()), XuanShangGuanLiActivity.RENWU_EDIT_REQUEST);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas is never null, so the count is always defined, 0 for an empty list.
        return datas.size();
    }


    /**
     * Posts only the uid to fetch current prices. On code "0" it opens the popup chosen by type
     * for row po. Any other code, or a parse failure, just closes the loading dialog and opens
     * nothing.
     */
    private void getzdsxtj(final String type, final int po) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        Log.e("getzdsxtj", "params:" + params);
        VolleyRequest.RequestPost(mContext, "https://api.taskreward.example/index.php/index/app/getzdsxtj", "getzdsxtj", params, new VolleyInterface(mContext) {
            @Override
            public void onMySuccess(String result) {
                Log.e("getzdsxtj", result);
                try {
                    // Dismissed first inside the try, so a parse exception below still leaves the
                    // dialog closed.
                    dialog.dismiss();
                    // Stored in a field rather than passed along, because the popup callbacks read
                    // it later.
                    getZdSxTjBean = new Gson().fromJson(result, GetZdSxTjBean.class);
                    if (getZdSxTjBean.getCode().equals("0")) {
                        if (type.equals("置顶")) {
                            showZDPopupWindow(po);
                        } else if (type.equals("推荐")) {
                            showTJPopupWindow(po);
                        } else if (type.equals("刷新")) {
                            showRefreshPopupWindow(po);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                // On a network failure a generic message from R.string.internal_error is shown and
                // no popup opens.
                EasyToast.showShort(mContext, mContext.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * 刷新设置界面
     *
     * @param pos
     */
    private void showRefreshPopupWindow(final int pos) {
        mContext.taskPopupWindow = QuickPopupBuilder.with(mContext)
                .contentView(R.layout.xuanshang_shuaxin)
                .setOnConfigApplyListener(new QuickPopupBuilder.OnConfigApplyListener() {

                    @Override
                    public void onConfigApply(QuickPopup quickPopup, QuickPopupConfig config) {
                        // Runs when the popup content is applied, filling the fee and explanation
                        // from the cached getZdSxTjBean.
                        TextView tvRefreshFee = quickPopup.findViewById(R.id.tv_money_sx);
                        TextView tvRefreshExplain = quickPopup.findViewById(R.id.tv_shuoming_sx);
                        tvRefreshFee.setText(getZdSxTjBean.getData().getShuaxin());
                        tvRefreshExplain.setText(getZdSxTjBean.getData().getSxsm());
                    }
                })
                .config(
                        new QuickPopupConfig()
                                .gravity(Gravity.CENTER)
                                .outSideTouchable(false)
                                .dismissOnOutSideTouch(false)
                                .withClick(R.id.cancel_sx, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses the popup and then nulls the shared field, so
                                        // getAddZhiDing later finds no window to close.
                                        mContext.taskPopupWindow.dismiss();
                                        mContext.taskPopupWindow = null;
                                    }
                                })
                                .withClick(R.id.submit_sx, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.show();
                                        TextView tvFee = mContext.taskPopupWindow.findViewById(R.id.tv_money_sx);
                                        // Type "2" and hours "0": a refresh has no duration. The
                                        // fee sent is the text shown in the popup, not a value
                                        // recomputed from getZdSxTjBean.
                                        getAddZhiDing(datas.get(pos).getId(), "2", "0", tvFee.getText().toString().trim());
                                    }
                                })

                ).show();
    }

    /**
     * 置顶设置弹框
     *
     * @param pos
     */
    private void showZDPopupWindow(final int pos) {
        mContext.taskPopupWindow = QuickPopupBuilder.with(mContext)
                .contentView(R.layout.xuanshang_zhiding)
                .setOnConfigApplyListener(new QuickPopupBuilder.OnConfigApplyListener() {

                    @Override
                    public void onConfigApply(QuickPopup quickPopup, QuickPopupConfig config) {
                        TextView tvTimeTop = quickPopup.findViewById(R.id.tv_time_zd);
                        TextView tvTimeDisplay = quickPopup.findViewById(R.id.tv_time_zd_display);
                        TextView tvTimesFee = quickPopup.findViewById(R.id.tv_money_zd);
                        TextView tvHourFee = quickPopup.findViewById(R.id.tv_money_zd_unit);
                        // tv_time_zd holds the hour count sent to the server, and
                        // tv_time_zd_display holds the label shown to the user; the selector
                        // updates both.
                        tvTimeTop.setText("1");
                        tvTimeDisplay.setText("1小时");
                        tvTimesFee.setText(getZdSxTjBean.getData().getZhiding());
                        tvHourFee.setText(getZdSxTjBean.getData().getZhiding());
                    }
                })
                .config(
                        new QuickPopupConfig()
                                .gravity(Gravity.CENTER)
                                .outSideTouchable(false)
                                .dismissOnOutSideTouch(false)
                                .withClick(R.id.cancel_zd, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mContext.taskPopupWindow.dismiss();
                                        mContext.taskPopupWindow = null;
                                    }
                                })
                                .withClick(R.id.submit_zd, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.show();
                                        TextView tvTime = mContext.taskPopupWindow.findViewById(R.id.tv_time_zd);
                                        TextView tvFee = mContext.taskPopupWindow.findViewById(R.id.tv_money_zd);
                                        // Type "1", with the hour count and total fee read back
                                        // from the popup's views.
                                        getAddZhiDing(datas.get(pos).getId(), "1", tvTime.getText().toString().trim(), tvFee.getText().toString().trim());
                                    }
                                })
                                .withClick(R.id.ll_time_zd, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the activity's selector over
                                        // timeLimitSelectorData. Each entry is a string array
                                        // holding the hour count at [0] and the display label at
                                        // [1].
                                        mContext.showSelectorDialog("置顶时间", mContext.timeLimitSelectorData, new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                TextView tvTimes = mContext.taskPopupWindow.findViewById(R.id.tv_time_zd);
                                                TextView tvTime = mContext.taskPopupWindow.findViewById(R.id.tv_time_zd_display);
                                                TextView tvFee = mContext.taskPopupWindow.findViewById(R.id.tv_money_zd);
                                                String times = mContext.timeLimitSelectorData.get(position)[0];
                                                tvTimes.setText(times);
                                                tvTime.setText(mContext.timeLimitSelectorData.get(position)[1]);
                                                // The total fee is the hourly price times the hours,
                                                // computed exactly with BigDecimal: "1.50" times "4"
                                                // gives 6.00, shown as "6", and "2.5" times "3"
                                                // gives "7.5". Both strings must be numeric, or
                                                // NumberFormatException is thrown.
                                                BigDecimal tFee = new BigDecimal(getZdSxTjBean.getData().getZhiding())
                                                        .multiply(new BigDecimal(times));
                                                // toPlainString after stripTrailingZeros avoids
                                                // exponent notation: 100.00 strips to 1E+2 but
                                                // prints as "100".
                                                tvFee.setText(tFee.stripTrailingZeros().toPlainString());
                                            }
                                        });
                                    }
                                })

                ).show();
    }

    /**
     * 推荐设置弹框
     *
     * @param pos
     */
    private void showTJPopupWindow(final int pos) {
        mContext.taskPopupWindow = QuickPopupBuilder.with(mContext)
                .contentView(R.layout.xuanshang_tuijian)
                .setOnConfigApplyListener(new QuickPopupBuilder.OnConfigApplyListener() {

                    @Override
                    public void onConfigApply(QuickPopup quickPopup, QuickPopupConfig config) {
                        TextView tvTimeTop = quickPopup.findViewById(R.id.tv_time_tj);
                        TextView tvTimeDisplay = quickPopup.findViewById(R.id.tv_time_tj_display);
                        TextView tvTimesFee = quickPopup.findViewById(R.id.tv_money_tj);
                        TextView tvHourFee = quickPopup.findViewById(R.id.tv_money_tj_unit);
                        // String.valueOf(1) gives the same starting "1" as the 置顶 popup.
                        tvTimeTop.setText(String.valueOf(1));
                        tvTimeDisplay.setText("1小时");
                        tvTimesFee.setText(getZdSxTjBean.getData().getTuijian());
                        tvHourFee.setText(getZdSxTjBean.getData().getTuijian());
                    }
                })
                .config(
                        new QuickPopupConfig()
                                .gravity(Gravity.CENTER)
                                .outSideTouchable(false)
                                .dismissOnOutSideTouch(false)
                                .withClick(R.id.cancel_tj, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mContext.taskPopupWindow.dismiss();
                                        mContext.taskPopupWindow = null;
                                    }
                                })
                                .withClick(R.id.submit_tj, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.show();
                                        TextView ttTime = mContext.taskPopupWindow.findViewById(R.id.tv_time_tj);
                                        TextView tvFee = mContext.taskPopupWindow.findViewById(R.id.tv_money_tj);
                                        // Type "3", with the hour count and total fee read back
                                        // from this popup.
                                        getAddZhiDing(datas.get(pos).getId(), "3", ttTime.getText().toString().trim(), tvFee.getText().toString().trim());
                                    }
                                })
                                .withClick(R.id.ll_time_tj, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mContext.showSelectorDialog("推荐时间", mContext.timeLimitSelectorData, new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                TextView tvTimes = mContext.taskPopupWindow.findViewById(R.id.tv_time_tj);
                                                TextView tvTime = mContext.taskPopupWindow.findViewById(R.id.tv_time_tj_display);
                                                TextView tvFee = mContext.taskPopupWindow.findViewById(R.id.tv_money_tj);
                                                String times = mContext.timeLimitSelectorData.get(position)[0];
                                                tvTimes.setText(times);
                                                tvTime.setText(mContext.timeLimitSelectorData.get(position)[1]);
                                                // Same fee rule as the 置顶 popup, using the tuijian
                                                // hourly price.
                                                BigDecimal tFee = new BigDecimal(getZdSxTjBean.getData().getTuijian())
                                                        .multiply(new BigDecimal(times));
                                                tvFee.setText(tFee.stripTrailingZeros().toPlainString());
                                            }
                                        });
                                    }
                                })

                ).show();
    }

    /**
     * @param rID     id
     * @param type    1是置顶2是刷新3是推荐
     * @param time    时长(小时)
     * @param money   费用
     */
    private void getAddZhiDing(final String rID, String type, String time, final String money) {
        // Dividing milliseconds by 100 counts tenths of a second; for example, 123456789 ms gives
        // 1234567. The value is computed once so that sign and timestamp agree.
        long currentTimeInMillis = System.currentTimeMillis() / 100;
        String keyStr = App.context.getUid() + currentTimeInMillis + "SIGN_SALT_PLACEHOLDER";
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(keyStr));
        params.put("timestamp", String.valueOf(currentTimeInMillis));
        params.put("type", type);
        params.put("rid", rID);
        params.put("money", money);
        // For type "2", hours is forced to "0" whatever time is passed.
        if (type.equals("2"))
            params.put("hours", "0");
        else
            params.put("hours", time);

        Log.e("userinfo", "params:" + params);
        VolleyRequest.RequestPost(mContext, "https://api.taskreward.example/index.php/index/app/addzhiding", "addzhiding", params, new VolleyInterface(mContext) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);
                try {
                    dialog.dismiss();
                    final RenwuOpetaionBean renwuOpetaionBean = new Gson().fromJson(result, RenwuOpetaionBean.class);
                    // The server's msg is shown whether the call succeeded or not.
                    EasyToast.showShort(mContext, renwuOpetaionBean.getMsg());
                    // Only code "0" closes the popup; on any other code it stays open.
                    if (renwuOpetaionBean.getCode().equals("0")) {//弹窗消失
                        // The null check covers the case where the cancel handler has already
                        // cleared the field.
                        if (mContext.taskPopupWindow != null) {
                            mContext.taskPopupWindow.dismiss();
                            mContext.taskPopupWindow = null;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(mContext, mContext.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * 推荐审核
     *
     * @param ID
     */
    private void getTjShenHe(final String ID, final int po) {
        long currentTimeInMillis = System.currentTimeMillis() / 100;
        String keyStr = App.context.getUid() + currentTimeInMillis + "SIGN_SALT_PLACEHOLDER";
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(keyStr));
        params.put("timestamp", String.valueOf(currentTimeInMillis));
        params.put("rid", ID);
        Log.e("getzdsxtj", "params:" + params);
        VolleyRequest.RequestPost(mContext, "https://api.taskreward.example/index.php/index/app/tjshenhe", "tjshenhe", params, new VolleyInterface(mContext) {
            @Override
            public void onMySuccess(String result) {
                Log.e("getzdsxtj", result);
                try {
                    dialog.dismiss();
                    final TjShenHeBean tjShenHeBean = new Gson().fromJson(result, TjShenHeBean.class);
                    EasyToast.showShort(mContext, tjShenHeBean.getMsg());
                    if (tjShenHeBean.getCode().equals("0")) {
                        // notifyDataSetChanged rebinds every row, which also refreshes the
                        // positions captured by the click listeners.
                        datas.remove(po);
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(mContext, mContext.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_renwu_name)
        TextView tvRenwuName;
        @BindView(R.id.tv_fabu_time)
        TextView tvFabuTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_wanchengshu)
        TextView tvWanchengshu;
        @BindView(R.id.tv_jiedan_info)
        TextView tvJiedanInfo;
        @BindView(R.id.tv_SH)
        TextView tvSH;
        @BindView(R.id.tv_ZD)
        TextView tvZD;
        @BindView(R.id.tv_TJ)
        TextView tvTJ;
        @BindView(R.id.tv_SX)
        TextView tvSX;
        @BindView(R.id.tv_GL)
        TextView tvGL;
        @BindView(R.id.img_bao)
        ImageView ivBaoFlag;
        @BindView(R.id.img_ding)
        ImageView ivDingFlag;
        @BindView(R.id.img_tui)
        ImageView ivTuiFlag;
        @BindView(R.id.tv_CXTJ)
        TextView tvCXTJ;
        @BindView(R.id.ll_caozuo)
        LinearLayout llCaozuo;
        @BindView(R.id.tv_yijian_content)
        TextView tvYijianContent;
        @BindView(R.id.fl_item)
        LinearLayout flItem;
        @BindView(R.id.sdv_task_icon)
        SimpleDraweeView sdvTaskIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder; the same views are then reused for every row this
            // holder shows.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 按列表位置移除列表项
     *
     * @param position 列表位置
     */
    public void removeData(int position) {
        if (position >= datas.size())    //防止移除不存在的item越界
            return;
        datas.remove(position);
        // The whole list is redrawn, so rows after the removed one are rebound with their new
        // positions.
        notifyDataSetChanged();
    }
}
