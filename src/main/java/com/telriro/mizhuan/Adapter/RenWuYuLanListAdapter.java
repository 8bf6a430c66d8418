/*
 * Lists the steps of a task in a RecyclerView with numbered item_renwu_detail rows. Each step's
 * itemType, "1" to "6", decides the label, which content getter is read, and which of the image,
 * upload image, edit box and action text are visible. Types 5 and 6 keep the user's answer in the
 * step's sjjtContentBack field. For type 5 it is an uploaded image path shown in addSim, and for
 * type 6 it is typed text written back by a watcher. The step objects themselves are therefore
 * changed as the user types, and the caller's list holds the result.
 */
package com.telriro.mizhuan.Adapter;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Activity.RenWuYuLanActivity;
import com.telriro.mizhuan.Bean.BuzhouYuLanBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RenWuYuLanListAdapter extends RecyclerView.Adapter<RenWuYuLanListAdapter.ViewHolder> {
    private ArrayList<BuzhouYuLanBean> datas = null;
    /**
     * Serves as the context for the inflater; the adapter takes a RenWuYuLanActivity rather than a
     * plain Context.
     */
    RenWuYuLanActivity mContext;
    Dialog dialog;

    public RenWuYuLanListAdapter(List<BuzhouYuLanBean> list, RenWuYuLanActivity context) {
        dialog = Utils.showLoadingDialog(context);
        // The list must be an ArrayList or null, otherwise the cast throws. The adapter keeps the
        // caller's list, not a copy, so answers written into the steps are visible through it.
        datas = (ArrayList<BuzhouYuLanBean>) list;
        if (datas == null) {
            datas = new ArrayList<BuzhouYuLanBean>();
        }
        this.mContext = context;
    }

    public ArrayList<BuzhouYuLanBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<BuzhouYuLanBean> datas) {
        // Appends the new steps to the end; null or empty input changes nothing. No notify call is
        // made here.
        if (datas != null && datas.size() != 0)
            this.datas.addAll(datas);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_renwu_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The step number is 1-based, so position 0 shows "1".
        holder.tvCartnum.setText((position + 1) + "");
        // getItemType must not be null. A value other than "1" to "6" matches no branch, so only
        // the number is set for that row.
        if (datas.get(position).getItemType().equals("1")) {
            // Each branch sets the visibility of all four optional widgets, so a recycled holder
            // does not keep the layout of another step type. tvEdit's text is set only in the
            // branches that show it.
            holder.tvRenwuType.setText("操作：输入网址");
            holder.tvRenwuContent.setText(datas.get(position).getSrwzContent());
            holder.SimpleDraweeView.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.GONE);
            holder.tvEdit.setText("复制链接");
            holder.tvEdit.setVisibility(View.VISIBLE);
        } else if (datas.get(position).getItemType().equals("2")) {
            // Picture-with-text steps show the step's image but offer no action text and no input.
            holder.tvRenwuType.setText("操作：图文说明");
            holder.tvRenwuContent.setText(datas.get(position).getTwsmContent());
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getTwsmPic()));
            holder.etEdit.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.GONE);
        } else if (datas.get(position).getItemType().equals("3")) {
            // QR steps show the code image, and tvEdit carries the label for saving that image.
            holder.tvRenwuType.setText("操作：传二维码");
            holder.tvRenwuContent.setText(datas.get(position).getCewmContent());
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getCewmPic()));
            holder.addSim.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvEdit.setText("保存二维码");
        } else if (datas.get(position).getItemType().equals("4")) {
            // Copy-data steps show only text and the copy label; no image is displayed.
            holder.tvRenwuType.setText("操作：复制数据");
            holder.tvRenwuContent.setText(datas.get(position).getFzsjContent());
            holder.SimpleDraweeView.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.tvEdit.setText("复制数据");
            holder.etEdit.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.VISIBLE);
        } else if (datas.get(position).getItemType().equals("5")) {
            holder.tvRenwuType.setText("操作：收集截图");
            holder.tvRenwuContent.setText(datas.get(position).getSjjtContent());
            holder.SimpleDraweeView.setVisibility(View.VISIBLE);
            holder.SimpleDraweeView
                    .setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtPic()));
            // Only type 5 shows addSim. It is loaded from sjjtContentBack when that value is
            // non-empty; otherwise it shows the placeholder.
            holder.addSim.setVisibility(View.VISIBLE);
            holder.tvEdit.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(datas.get(position).getSjjtContentBack())) {
                holder.addSim.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtContentBack()));
            } else {
                holder.addSim.setImageResource(R.drawable.addimg);
            }

        } else if (datas.get(position).getItemType().equals("6")) {
            // Information steps show only the edit box, and the user's text is stored in
            // sjjtContentBack, the same field that type 5 uses for its image.
            holder.tvRenwuType.setText("操作：收集信息");
            holder.tvRenwuContent.setText(datas.get(position).getSjxxcontent());
            holder.SimpleDraweeView.setVisibility(View.GONE);
            holder.addSim.setVisibility(View.GONE);
            holder.etEdit.setVisibility(View.VISIBLE);
            holder.tvEdit.setVisibility(View.GONE);
            // The edit box shows this row's sjjtContentBack, and a watcher copies its trimmed text
            // back there as the user types. It replaces the watcher of an earlier bind, so a
            // recycled holder writes only to the row it now shows.
            Utils.replaceTextWatcher(holder.etEdit, datas.get(position).getSjjtContentBack(), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The watcher captures the position from this bind. It reads the whole edit
                    // box text rather than the Editable argument and trims it, so "  abc " is
                    // stored as "abc".
                    datas.get(position).setSjjtContentBack(holder.etEdit.getText().toString().trim());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every step, including those appended by setDatas.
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
        @BindView(R.id.add_sim)
        SimpleDraweeView addSim;
        @BindView(R.id.et_edit)
        EditText etEdit;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.fl_item)
        LinearLayout flItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the fields below through the matching binding class, so each id
            // must exist in item_renwu_detail with the declared view type.
            ButterKnife.bind(this, itemView);
        }
    }
}
