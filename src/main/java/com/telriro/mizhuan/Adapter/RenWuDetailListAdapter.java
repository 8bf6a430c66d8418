/*
 * Shows a task's ordered steps in a RecyclerView, and each step bean's item type decides which
 * widgets in its row are visible and what their buttons do. The row layout is chosen once, at
 * construction: jdState "99999" selects item_faburenwu, whose edit, delete and move controls are
 * passed on to FaBuRenWuActivity. Any other state selects item_renwu_detail. Open, copy and save
 * taps first ask isAllowPerformClick, which reads jdState. The bean list is shared state: text
 * watchers and the close icon write answers (sjxxcontentBack, sjjtContentBack) back into it, and
 * getDatas hands out the same list. Each listener captures the position it was bound with.
 */
package com.telriro.mizhuan.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.FaBuRenWuActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.RenWuBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DensityUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class RenWuDetailListAdapter extends RecyclerView.Adapter<RenWuDetailListAdapter.ViewHolder> {

    /**
     * Scratch field that holds whichever view's params the current bind is resizing. It is reused
     * across binds and carries no meaning between them.
     */
    private ViewGroup.LayoutParams layoutParams;
    //是否是编辑模式 根据jd判断
    boolean editMode = false;
    //是否是查看模式 jd不同状态 任务详情页里的数据显示状态也不同
    boolean readOnly = false;
    /**
     * Steps in display order, never null after construction. setDatas appends to it, the delete
     * dialog removes from it, and the watchers and close icon write answers into its beans.
     */
    private ArrayList<RenWuBean.DataBean.BuzhouBean> datas = null;
    /**
     * Values the code reacts to: "99999" sets edit mode in the constructor, "0", "5" and "6" block
     * taps, and "1" and "4" make the info-collection input editable.
     */
    String jdState;
    BaseActivity mContext;
    Dialog dialog;

    /**
     * The given list is cast, not copied, so the caller and the adapter share one list; null
     * becomes a new empty list. editMode is decided only here, so later setJdState calls never
     * switch the row layout.
     */
    public RenWuDetailListAdapter(List<RenWuBean.DataBean.BuzhouBean> datas, String jdState, BaseActivity context) {
        dialog = Utils.showLoadingDialog(context);
        this.datas = (ArrayList<RenWuBean.DataBean.BuzhouBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.jdState = jdState;
        this.mContext = context;
        if ("99999".equals(jdState)) {
            editMode = true;
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller sees the answers that watchers and the
     * close icon wrote into the beans.
     */
    public ArrayList<RenWuBean.DataBean.BuzhouBean> getDatas() {
        return datas;
    }

    /**
     * Only rows bound after this call see the new state. Nothing here refreshes the list or
     * changes editMode.
     */
    public void setJdState(String jdState) {
        this.jdState = jdState;
    }

    /**
     * Read on the next bind. It hides the screenshot close icon and locks the info-collection
     * input.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Appends to the current list instead of replacing it; null or empty input is ignored. The raw
     * List type means element types go unchecked, and no notify call is made here.
     */
    public void setDatas(List datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (editMode) {
            layoutId = R.layout.item_faburenwu;
        } else {
            layoutId = R.layout.item_renwu_detail;
        }

        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Edit mode is checked first, so "99999" gets the publishing-mode toast. For example, jdState
     * "5" outside edit mode shows the sign-up toast and returns false. A null jdState passes,
     * because equals is called on the literals.
     */
    private boolean isAllowPerformClick() {
        if (editMode) {
            EasyToast.showShort(mContext, "任务发布模式，不支持此操作");
            return false;
        } else if ("0".equals(jdState) || "5".equals(jdState) || "6".equals(jdState)) {
            EasyToast.showShort(mContext, "请报名后再操作");
            return false;
        }
        return true;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Steps are numbered from 1: position 0 shows "1".
        holder.tvCartnum.setText("" + (position + 1));

        // Resets the picture height to 143dp on every bind before the type branch, because types 2
        // and 5 raise it to 240dp and a holder keeps its params between binds.
        layoutParams = holder.SimpleDraweeView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(mContext, 143);
        holder.SimpleDraweeView.setLayoutParams(layoutParams);

        // 1链接,2图片,3二维码,4复制数据,5验证截图，6信息收集

        if (datas.get(position).getItemType().equals("1")) {
            //连接
            holder.tvRenwuContent.setText(datas.get(position).getSrwzContent());
            holder.rlTaskStepImage.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.btnAddScreenShot.setVisibility(View.GONE);
            holder.tvOpenLink.setVisibility(View.VISIBLE);
            holder.etEdit.setVisibility(View.GONE);
            holder.tvEdit.setText("复制链接");
            holder.tvEdit.setVisibility(View.VISIBLE);

            // Reads srwzUrl at click time and opens DanYeDetailsActivity with a placeholder title.
            holder.tvOpenLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isAllowPerformClick()) {
                        return;
                    }

                    mContext.startActivity(new Intent(mContext, DanYeDetailsActivity.class)
                            .putExtra("url", datas.get(position).getSrwzUrl())
                            .putExtra("title", "加载中..."));
                }
            });
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isAllowPerformClick()) {
                        return;
                    }

                    mContext.copyData2Clipboard(datas.get(position).getSrwzUrl());
                }
            });

        } else if (datas.get(position).getItemType().equals("2")) {
            //图片
            holder.tvRenwuContent.setText(datas.get(position).getTwsmContent());
            holder.rlTaskStepImage.setVisibility(View.VISIBLE);
            // The stored picture path is turned into a full address by UrlUtils.getUploadImageUrl
            // before loading.
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getTwsmPic()));
            holder.tvTaskStepImageTips.setText("说明图");

            layoutParams = holder.SimpleDraweeView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 240);
            holder.SimpleDraweeView.setLayoutParams(layoutParams);
            // Preview is not checked by isAllowPerformClick, so it works in every state, including
            // edit mode.
            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.previewPicture(UrlUtils.getUploadImageUrl(datas.get(position).getTwsmPic()));
                }
            });

            holder.etEdit.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.btnAddScreenShot.setVisibility(View.GONE);
            holder.imgCloseCewm.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.GONE);

        } else if (datas.get(position).getItemType().equals("3")) {
            //二维码
            holder.tvRenwuContent.setText(datas.get(position).getCewmContent());
            holder.rlTaskStepImage.setVisibility(View.VISIBLE);
            holder.tvTaskStepImageTips.setText("二维码");
            // Computed once and made final so the save listener below can capture it. The preview
            // listener builds the same URL again from the bean.
            final String imageUrl = UrlUtils.getUploadImageUrl(datas.get(position).getCewmPic());
            holder.SimpleDraweeView.setImageURI(imageUrl);
            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.previewPicture(UrlUtils.getUploadImageUrl(datas.get(position).getCewmPic()));
                }
            });
            layoutParams = holder.SimpleDraweeView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 143);
            holder.SimpleDraweeView.setLayoutParams(layoutParams);
            holder.addSim.setVisibility(View.GONE);
            holder.btnAddScreenShot.setVisibility(View.GONE);
            holder.imgCloseCewm.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.GONE);

            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvEdit.setText("保存二维码");
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isAllowPerformClick()) {
                        return;
                    }

                    mContext.savePicture(imageUrl);
                }
            });

        } else if (datas.get(position).getItemType().equals("4")) {
            //复制数据
            holder.tvRenwuContent.setText(datas.get(position).getFzsjContent());
            holder.rlTaskStepImage.setVisibility(View.GONE);
            holder.btnAddScreenShot.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.tvEdit.setText("复制数据");
            holder.tvOpenLink.setVisibility(View.GONE);

            holder.etEdit.setVisibility(View.VISIBLE);
            // The field is shown but cannot take focus, so the data can be read but not changed;
            // the copy button below copies the same value.
            holder.etEdit.setFocusable(false);
            holder.etEdit.setFocusableInTouchMode(false);
            holder.etEdit.setText(datas.get(position).getFzsjShuju());
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isAllowPerformClick()) {
                        return;
                    }

                    mContext.copyData2Clipboard(datas.get(position).getFzsjShuju());
                }
            });
        } else if (datas.get(position).getItemType().equals("5")) {
            //验证截图
            holder.tvRenwuContent.setText(datas.get(position).getSjjtContent());
            holder.rlTaskStepImage.setVisibility(View.VISIBLE);
            holder.tvTaskStepImageTips.setText("验证图");
            holder.btnAddScreenShot.setVisibility(View.VISIBLE);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtPic()));
            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.previewPicture(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtPic()));
                }
            });

            layoutParams = holder.SimpleDraweeView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 240);
            holder.SimpleDraweeView.setLayoutParams(layoutParams);


            holder.addSim.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.GONE);
            holder.btnAddScreenShot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!isAllowPerformClick()) {
                        return;
                    }

                    //获取截图
                    //开启相册
                    RenWuDetailActivity.pictureSelectRow = position;
                    // pictureSelectRow, set just above, records which step asked for a picture.
                    // The picker then opens for one compressed image and delivers the pick to
                    // mContext under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);

                }
            });
            // A non-empty sjjtContentBack means a screenshot is already held: the add button is
            // swapped for that image at 240dp, with a close icon unless readOnly. An empty or null
            // value takes the else path.
            if (!TextUtils.isEmpty(datas.get(position).getSjjtContentBack())) {
                holder.btnAddScreenShot.setVisibility(View.GONE);
                holder.addSim.setVisibility(View.VISIBLE);
                holder.addSim.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtContentBack()));
                layoutParams = holder.addSim.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(mContext, 240);
                holder.addSim.setLayoutParams(layoutParams);
                holder.imgCloseCewm.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            } else {
                //添加验证截图
                holder.imgCloseCewm.setVisibility(View.GONE);
                holder.addSim.setVisibility(View.GONE);
                holder.btnAddScreenShot.setVisibility(View.VISIBLE);
            }
        } else if (datas.get(position).getItemType().equals("6")) {
            //信息收集
            holder.tvRenwuContent.setText(datas.get(position).getSjxxcontent());
            holder.rlTaskStepImage.setVisibility(View.GONE);
            holder.btnAddScreenShot.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.VISIBLE);

            // This local variable shadows the field and stretches the input to full width for this
            // type only.
            ViewGroup.LayoutParams layoutParams = holder.etEdit.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.etEdit.setLayoutParams(layoutParams);

            holder.tvEdit.setVisibility(View.GONE);
            // Stores the raw text on every change. It was added before the generic watcher below,
            // so that watcher runs after it and overwrites the value with the trimmed text.
            holder.etEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    datas.get(position).setSjxxcontentBack(editable.toString());
                }
            });
            // A held answer is restored when jdState is "1" (just taken) or "4" (handing in again).
            if ("1".equals(jdState) || "4".equals(jdState)) {
                holder.etEdit.setText(datas.get(position).getSjxxcontentBack());
            }
            // In states "1" and "4" the input is editable; in every other state it is locked.
            if ("1".equals(jdState) || "4".equals(jdState)) {
                holder.etEdit.setFocusable(true);
                holder.etEdit.setFocusableInTouchMode(true);
                holder.etEdit.setClickable(true);
            } else {
                holder.etEdit.setFocusable(false);
                holder.etEdit.setFocusableInTouchMode(false);
                holder.etEdit.setClickable(false);
            }
            // Applied last, so it overrides the unlock above. For example, jdState "1" with
            // readOnly true still shows the stored answer in a locked field.
            if (readOnly) {
                holder.etEdit.setText(datas.get(position).getSjxxcontentBack());
                holder.etEdit.setFocusable(false);
                holder.etEdit.setFocusableInTouchMode(false);
                holder.etEdit.setClickable(false);
            }
        }

        // Added for every item type, after the branch's own setText calls, so the text set during
        // this bind does not pass through it. On each edit it stores the trimmed text into
        // sjxxcontentBack of the bound step: " abc " is stored as "abc".
        holder.etEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("RenWuDetailListAdapter", "etEdit:" + holder.etEdit.getText().toString().trim());

                datas.get(position).setSjxxcontentBack(holder.etEdit.getText().toString().trim());
            }
        });

        // Not checked by isAllowPerformClick. It clears sjjtContentBack, so the next bind of this
        // step takes the add-button path, and it resets addSim to the placeholder drawable.
        holder.imgCloseCewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.addSim.setImageResource(R.drawable.addimg);
                holder.imgCloseCewm.setVisibility(View.GONE);
                holder.btnAddScreenShot.setVisibility(View.VISIBLE);
                holder.addSim.setVisibility(View.GONE);
                datas.get(position).setSjjtContentBack("");
            }
        });

        // Returning true consumes the long press after the text is copied.
        holder.tvRenwuContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TextView tv = (TextView) v;
                mContext.copyData2Clipboard(tv.getText().toString());

                return true;
            }
        });

        // Wired only when publishing and the host is FaBuRenWuActivity. The four controls come
        // from findViewById in ViewHolder, so they are used only on this path.
        if (editMode && mContext instanceof FaBuRenWuActivity) {
            final FaBuRenWuActivity faBuContext = ((FaBuRenWuActivity) mContext);
            holder.tvStepDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both answers dismiss the dialog. On confirm, the step at the captured
                    // position is removed and every row is redrawn, which renumbers the steps.
                    new CommomDialog(faBuContext, R.style.dialog, "您确定删除此步骤么？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (!confirm) {
                                dialog.dismiss();
                            } else {
                                //删除此步骤
                                RenWuDetailListAdapter.this.datas.remove(position);
                                notifyDataSetChanged();

                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示").show();
                }
            });
            // Types 2, 3 and 5 share the upload popup, which receives the item type; types 1, 4
            // and 6 each have their own popup. Any other type does nothing.
            holder.tvStepEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (datas.get(position).getItemType().equals("1")) {
                        //连接
                        ((FaBuRenWuActivity) mContext).showWebSitePopupWindow(datas.get(position));
                    } else if (datas.get(position).getItemType().equals("2")) {
                        //图片
                        ((FaBuRenWuActivity) mContext).showUploadImagePopupWindow(datas.get(position), datas.get(position).getItemType());
                    } else if (datas.get(position).getItemType().equals("3")) {
                        //二维码 图片上传
                        ((FaBuRenWuActivity) mContext).showUploadImagePopupWindow(datas.get(position), datas.get(position).getItemType());
                    } else if (datas.get(position).getItemType().equals("4")) {
                        //复制数据
                        ((FaBuRenWuActivity) mContext).showCopyDataPopupWindow(datas.get(position));
                    } else if (datas.get(position).getItemType().equals("5")) {
                        //验证截图
                        ((FaBuRenWuActivity) mContext).showUploadImagePopupWindow(datas.get(position), datas.get(position).getItemType());
                    } else if (datas.get(position).getItemType().equals("6")) {
                        //信息收集
                        ((FaBuRenWuActivity) mContext).showCollectInfoPopupWindow(datas.get(position));

                    }
                }
            });

            // FaBuRenWuActivity moves the step, given the position this row was bound with.
            holder.tvStepMoveDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FaBuRenWuActivity) mContext).taskStepMoveDown(position);
                }
            });

            holder.tvStepMoveUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FaBuRenWuActivity) mContext).taskStepMoveUp(position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Never throws on null, because the constructor replaces a null list.
        return datas.size();
    }

    /**
     * The annotated fields are filled by the generated binding class during ButterKnife.bind. The
     * four step controls are plain lookups, so they stay null in a layout that lacks them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Cartnum)
        TextView tvCartnum;
        @BindView(R.id.tv_renwu_content)
        TextView tvRenwuContent;
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.rl_task_step_image)
        RelativeLayout rlTaskStepImage;
        @BindView(R.id.tv_task_step_image_tips)
        TextView tvTaskStepImageTips;
        @BindView(R.id.add_sim)
        SimpleDraweeView addSim;
        @BindView(R.id.btn_add_screenshot)
        LinearLayout btnAddScreenShot;
        @BindView(R.id.img_close_cewm)
        ImageView imgCloseCewm;
        @BindView(R.id.et_edit)
        EditText etEdit;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_open_link)
        TextView tvOpenLink;
        @BindView(R.id.fl_item)
        LinearLayout flItem;
        TextView tvStepEdit;
        TextView tvStepDelete;
        TextView tvStepMoveDown;
        TextView tvStepMoveUp;

        public ViewHolder(View view) {
            super(view);
            tvStepEdit = view.findViewById(R.id.tv_step_edit);
            tvStepDelete = view.findViewById(R.id.tv_step_delete);
            tvStepMoveDown = view.findViewById(R.id.tv_step_move_down);
            tvStepMoveUp = view.findViewById(R.id.tv_step_move_up);

            // Runs after the direct lookups. It throws if any annotated ID is missing from the
            // inflated layout.
            ButterKnife.bind(this, view);
            // its text watchers write to the step it was bound to, so a row is never reused for another step
            setIsRecyclable(false);
        }
    }
}
