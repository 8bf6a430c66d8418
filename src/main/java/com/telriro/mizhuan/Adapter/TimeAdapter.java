/*
 * Shows a list of string pairs, one row per array. It accepts any List, keeps the caller's list as
 * given and has no setter of its own.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    /**
     * Each array needs at least two elements: [0] goes to the value view and [1] to the text view.
     * A shorter array throws ArrayIndexOutOfBoundsException on bind.
     */
    private List<String[]> data;
    private Context context;


    public TimeAdapter(Context context, List<String[]> data) {
        this.context = context;
        this.data = data;
        // Null becomes an empty list so getItemCount returns 0.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.itemValue.setText(data.get(position)[0]);
        holder.itemText.setText(data.get(position)[1]);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_value)
        TextView itemValue;
        @BindView(R.id.item_text)
        TextView itemText;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
