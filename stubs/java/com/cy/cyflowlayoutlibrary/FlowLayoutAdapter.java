// Small working replacement for CYFlowLayout's FlowLayoutAdapter (no served package has the API this app calls).
package com.cy.cyflowlayoutlibrary;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public void notifyDataSetChanged() {
        if (flowLayout != null) {
            flowLayout.setAdapter(this);
        }
    }

    int getCount() {
        return list.size();
    }

    T getItem(int position) {
        return list.get(position);
    }

    void attach(FlowLayout layout) {
        flowLayout = layout;
    }

    public static class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
