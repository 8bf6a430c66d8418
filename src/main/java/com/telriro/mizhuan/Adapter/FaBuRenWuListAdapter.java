/*
 * Shows the editable list of task steps for FaBuRenWuActivity in a RecyclerView and lets the user
 * open step images, delete steps and flag steps as edited. Each row is inflated from
 * item_faburenwu and filled in onBindViewHolder by the step's item type, "1" to "6", which picks
 * the label, the content getter, and whether the image and the input box are shown. The adapter
 * works on the same list object that getDatas returns, so deletions made here are seen by whoever
 * holds that list. Click listeners capture the bound position and read the list when clicked.
 */
package com.telriro.mizhuan.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Activity.FaBuRenWuActivity;
import com.telriro.mizhuan.Activity.HDImageViewActivity;
import com.telriro.mizhuan.Bean.RenWuItemBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DensityUtils;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.View.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class FaBuRenWuListAdapter extends RecyclerView.Adapter<FaBuRenWuListAdapter.ViewHolder> {
    /**
     * Scratch holder for the image's layout params, reused between binds. Nothing after
     * onBindViewHolder relies on it.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Backing list. It is never null after construction, because a null argument is replaced by an
     * empty list.
     */
    private ArrayList<RenWuItemBean> datas = null;
    FaBuRenWuActivity mContext;

    public FaBuRenWuListAdapter(List<RenWuItemBean> datas, FaBuRenWuActivity context) {
        // The cast keeps the caller's list object rather than copying it. Callers must therefore
        // pass an ArrayList or null, and later changes on either side show in both.
        this.datas = (ArrayList<RenWuItemBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = context;
    }

    public ArrayList<RenWuItemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<RenWuItemBean> datas) {
        // Appends rather than replaces, and null or empty input leaves the list untouched. No
        // notify call is made here, so the caller must refresh the adapter after appending.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.datas.addAll(datas);
    }


    @Override
    public FaBuRenWuListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_faburenwu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Step numbers are 1-based: position 0 shows "1" and position 3 shows "4".
        holder.tvCartnum.setText((position + 1) + "");
        // The type is compared with equals on the stored value, so a null type throws. A type
        // outside "1" to "6" sets no visibility, leaving whatever the recycled row last showed.
        if (datas.get(position).getItemType().equals("1")) {
            holder.tvRenwuType.setText("操作：输入网址");
            holder.tvRenwuContent.setText(datas.get(position).getSrwzContent());
            holder.SimpleDraweeView.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.GONE);
        } else if (datas.get(position).getItemType().equals("2")) {
            holder.tvRenwuType.setText("操作：图文说明");
            holder.etEdit.setVisibility(View.GONE);
            holder.tvRenwuContent.setText(datas.get(position).getTwsmContent());
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            // The image is forced to 240 dp tall, converted to pixels by DensityUtils, and the
            // params are set back so the view re-measures.
            layoutParams = holder.SimpleDraweeView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 240.0f);
            holder.SimpleDraweeView.setLayoutParams(layoutParams);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getTwsmPic()));
            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives the same upload URL used for the thumbnail, looked up
                    // again at click time from the captured position.
                    mContext.startActivity(new Intent(mContext, HDImageViewActivity.class).putExtra("url", UrlUtils.getUploadImageUrl(datas.get(position).getTwsmPic())));
                }
            });
        } else if (datas.get(position).getItemType().equals("3")) {
            holder.tvRenwuType.setText("操作：传二维码");
            holder.tvRenwuContent.setText(datas.get(position).getCewmContent());
            // Unlike types 2 and 5, no height is set here, so the image keeps the height in its
            // current layout params. On a recycled row that may be the 240 dp set by an earlier
            // bind.
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getCewmPic()));
            holder.etEdit.setVisibility(View.GONE);
            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, HDImageViewActivity.class).putExtra("url", UrlUtils.getUploadImageUrl(datas.get(position).getCewmPic())));
                }
            });
        } else if (datas.get(position).getItemType().equals("4")) {
            holder.tvRenwuType.setText("操作：复制数据");
            holder.tvRenwuContent.setText(datas.get(position).getFzsjContent());
            holder.etEdit.setVisibility(View.GONE);
            holder.SimpleDraweeView.setVisibility(View.GONE);
        } else if (datas.get(position).getItemType().equals("5")) {
            holder.tvRenwuType.setText("操作：收集截图");
            holder.tvRenwuContent.setText(datas.get(position).getSjjtContent());
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            layoutParams = holder.SimpleDraweeView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 240.0f);
            holder.SimpleDraweeView.setLayoutParams(layoutParams);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtPic()));
            holder.etEdit.setVisibility(View.GONE);
            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, HDImageViewActivity.class).putExtra("url", UrlUtils.getUploadImageUrl(datas.get(position).getSjjtPic())));
                }
            });
        } else if (datas.get(position).getItemType().equals("6")) {
            holder.tvRenwuType.setText("操作：收集信息");
            holder.tvRenwuContent.setText(datas.get(position).getSjxxcontent());
            holder.SimpleDraweeView.setVisibility(View.GONE);
            // Only this type shows the input box; every other matched type hides it.
            holder.etEdit.setVisibility(View.VISIBLE);

        }
        // Delete asks for confirmation first, and either answer dismisses the dialog.
        holder.tvStepDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommomDialog(mContext, R.style.dialog, "您确定删除此步骤么？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // notifyDataSetChanged rebinds every row, so step numbers close the
                            // gap: deleting step 2 of 4 makes the old step 3 show as 2.
                            datas.remove(position);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
            }
        });
        // The edit flag is stored on the bean as "1". This listener changes no view, so any
        // visible effect depends on code that reads the flag later.
        holder.tvStepEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the URL and copy-data steps are marked as edited here
                if (datas.get(position).getItemType().equals("1")) {
                    datas.get(position).setIsEdit("1");
                } else if (datas.get(position).getItemType().equals("2")) {
                } else if (datas.get(position).getItemType().equals("3")) {
                } else if (datas.get(position).getItemType().equals("4")) {
                    datas.get(position).setIsEdit("1");
                } else if (datas.get(position).getItemType().equals("5")) {
                } else if (datas.get(position).getItemType().equals("6")) {
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the backing list directly, so it reflects appends from setDatas and
        // removals from the delete dialog.
        return datas.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from itemView when the
     * holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Cartnum)
        TextView tvCartnum;
        @BindView(R.id.tv_renwu_type)
        TextView tvRenwuType;
        @BindView(R.id.tv_renwu_content)
        TextView tvRenwuContent;
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.et_edit)
        EditText etEdit;
        @BindView(R.id.tv_step_edit)
        TextView tvStepEdit;
        @BindView(R.id.tv_step_delete)
        TextView tvStepDelete;
        @BindView(R.id.fl_item)
        LinearLayout flItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
