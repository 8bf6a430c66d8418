/*
 * A ListView that reports the full height of all its rows when measured, instead of a height
 * limited by its parent.
 */
package com.telriro.mizhuan.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 流式的listview
 */
public class FlowListView extends ListView {

      public FlowListView(Context context) {
           super(context);
      }

    public FlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 在ScrollView中使用时展开全部条目
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits. AT_MOST with this huge bound lets the list measure every row and report their
        // total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }

}
