/*
 * Abstract callback pair for the request helpers: one method receives the decoded body text, the
 * other the Volley error. The Context argument is accepted and not used.
 */
package com.telriro.mizhuan.Volley;

import android.content.Context;

import com.android.volley.VolleyError;

//请求回调，Volley 在主线程调用；不设字段，以免遮住调用方的同名字段
public abstract class VolleyInterface {

    public VolleyInterface(Context context) {
    }

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);
}
