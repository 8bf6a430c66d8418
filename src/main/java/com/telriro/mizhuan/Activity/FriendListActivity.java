package com.telriro.mizhuan.Activity;

import com.telriro.mizhuan.R;

// 我的好友: the same invited-friends list as LeiJiFriendListActivity, under its own title
public class FriendListActivity extends LeiJiFriendListActivity {
    @Override
    protected int setthislayout() {
        return R.layout.activity_friend_list;
    }
}
