/*
 * Drives a picture grid over a list of LocalMedia items, with at most selectMax cells showing
 * images. While fewer than selectMax items are held, one extra cell at the end acts as the add
 * button and reports clicks to the add listener. Image cells show the picture, remove it through
 * their delete view and report taps to the item listener.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.telriro.mizhuan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//选图宫格：已选图片带删除角标，未选满时最后一格为添加
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    /**
     * No notify call is made, so a new limit shows only after the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Stores the caller's list itself, not a copy, so deletions in the grid remove items from
        // it too; null becomes a fresh empty list, and the caller has to refresh the adapter.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra cell is added only below the limit: with selectMax 9, 3 images give 4 cells
        // (index 3 is the add cell) and 9 images give exactly 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Any position past the last item is the add cell; both branches set every view's
        // visibility because holders are reused between image and add cells.
        if (position >= list.size()) {
            holder.fiv.setVisibility(View.GONE);
            holder.ivDel.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.fiv.setVisibility(View.VISIBLE);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.fiv.setImageURI(uri(list.get(position)));
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletions shift items; -1 (no
                // position) and out-of-range indices fail the range check and are ignored.
                int index = holder.getAdapterPosition();
                if (index >= 0 && index < list.size()) {
                    list.remove(index);
                    // A full rebind lets the add cell reappear once the count drops below
                    // selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index >= 0 && index < list.size()) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    private Uri uri(LocalMedia media) {
        // Takes the first non-empty of the compressed, real and original path.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView fiv;
        TextView ivDel;
        TextView tvAdd;

        public ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
