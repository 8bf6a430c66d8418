/*
 * Shows the steps of one submitted task in a RecyclerView, one row per step. Rows of item type "5"
 * show an uploaded screenshot that opens a preview when tapped. Rows of type "6" show entered text
 * in a read-only field that copies its text on long press. Any other type hides the row's content.
 * Both actions cast the Context to BaseActivity, so the adapter must be built with one.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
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
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.JieDanDescBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DensityUtils;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class WanChengPingZhengDetailAdapter extends RecyclerView.Adapter<WanChengPingZhengDetailAdapter.ViewHolder> {
    Context mContext;

    /**
     * Never null after construction; an empty list gives zero rows.
     */
    private ArrayList<JieDanDescBean.DataBean.JieDanBean.BuzhouBean> datas = null;
    private ViewGroup.LayoutParams layoutParams;

    public WanChengPingZhengDetailAdapter(List<JieDanDescBean.DataBean.JieDanBean.BuzhouBean> datas, Context mContext) {
        // Because of the cast, callers must pass an ArrayList or null; null is replaced so later
        // calls need no null checks.
        this.datas = (ArrayList<JieDanDescBean.DataBean.JieDanBean.BuzhouBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<JieDanDescBean.DataBean.JieDanBean.BuzhouBean> getDatas() {
        return datas;
    }

    /**
     * Appends rather than replaces, and skips null or empty input; it sends no change
     * notification, so new rows appear only after the caller notifies the adapter.
     */
    public void setDatas(ArrayList list) {
        if (list != null && list.size() != 0) {
            datas.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pingzhengdetail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Holders are reused, so each shown branch sets the visibility of both the image and the
        // text field; the item type must not be null.
        if (datas.get(position).getItemType().equals("5")) {
            holder.flItem.setVisibility(View.VISIBLE);
            holder.tvRenwuType.setText("操作：收集截图");
            // Numbering follows list position, not visible rows: if row 0 has another type and is
            // hidden, row 1 still shows "2".
            holder.tvCartnum.setText(String.valueOf(position + 1));
            holder.tvRenwuContent.setText(datas.get(position).getSjjtContent());
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            holder.etEdit.setVisibility(View.GONE);
            // The image height is forced to 240 dp, converted to pixels, on every bind; the
            // layoutParams field is only scratch space for this.
            layoutParams = holder.SimpleDraweeView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext, 240);
            holder.SimpleDraweeView.setLayoutParams(layoutParams);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtContentBack()));

            holder.SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).previewPicture(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtContentBack()));
                }
            });

        } else if (datas.get(position).getItemType().equals("6")) {
            holder.flItem.setVisibility(View.VISIBLE);
            holder.tvRenwuType.setText("操作：收集信息");
            holder.tvCartnum.setText(String.valueOf(position + 1));
            holder.tvRenwuContent.setText(datas.get(position).getSjxxcontent());
            holder.etEdit.setVisibility(View.VISIBLE);
            // Not focusable, so the entered text can be read and copied but not edited.
            holder.etEdit.setFocusable(false);
            holder.etEdit.setFocusableInTouchMode(false);
            holder.etEdit.setText(datas.get(position).getSjxxcontentBack());
            holder.SimpleDraweeView.setVisibility(View.GONE);
            holder.etEdit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    TextView textView = (TextView) v;
                    ((BaseActivity) mContext).copyData2Clipboard(textView.getText().toString());
                    // Returning true consumes the long press, so no further long-click handling
                    // runs.
                    return true;
                }
            });

        } else {
            // Only the container is hidden; the row itself still occupies its position in the
            // list.
            holder.flItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Cartnum)
        TextView tvCartnum;
        @BindView(R.id.tv_renwu_type)
        TextView tvRenwuType;
        @BindView(R.id.tv_renwu_content)
        TextView tvRenwuContent;
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.fl_item)
        LinearLayout flItem;
        @BindView(R.id.et_edit)
        EditText etEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
