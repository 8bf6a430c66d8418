// Small working replacement for HaoRefresh's LoadMoreListener (no served package has the API this app calls).
package me.fangx.haorefresh;

public interface LoadMoreListener {
    void onLoadMore();
}
