/*
 * A LinearLayoutManager that only forwards the context, giving the default vertical, non-reversed
 * list.
 */
package com.telriro.mizhuan.View;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SakuraLinearLayoutManager extends LinearLayoutManager {

    public SakuraLinearLayoutManager(Context context) {
        super(context);
    }
}
