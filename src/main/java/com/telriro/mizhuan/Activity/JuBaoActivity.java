/*
 * Lets the user write a text, attach at most one image and submit both to the server. Picking an
 * image starts an upload at once through userDoinfo; a successful reply is kept in uploadBean, and
 * its data value is both the image id sent later and the key used to preview the uploaded image.
 * Tapping submit checks the text, then yijian posts the text, that image id (or an empty string)
 * and five values taken from the launching Intent. The screen closes only when the server answers
 * code "0". One loading dialog, created in initData, is shown before each request and dismissed in
 * every callback.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telriro.mizhuan.Adapter.GridImageAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.AppUpLoadBean;
import com.telriro.mizhuan.Bean.CodeBean;
import com.telriro.mizhuan.Bean.PicBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.FullyGridLayoutManager;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JuBaoActivity extends BaseActivity implements View.OnClickListener {

    private int themeId;
    /**
     * Backing list for the image grid; onActivityResult replaces it with a new list and hands it
     * to the adapter again, so the adapter never sees stale entries.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the adapter as its selection limit; the gallery picker below repeats the limit of
     * 1 on its own.
     */
    private int maxSelectNum = 1;
    private GridImageAdapter adapter;
    private Dialog dialog;
    /**
     * Opens the gallery for images only, exactly one, with compression on; the result comes back
     * to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () ->
            PictureSelector.create(JuBaoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1).minSelectNum(1)
                    .compress(true).cropCompressQuality(50).forResult(PictureConfig.CHOOSE_REQUEST);
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Parallel to imgs: entry i is the multipart field name for file i, always "pic" here; both
     * lists are cleared and rebuilt on each pick.
     */
    List<String> imgnames = new ArrayList<String>();
    List<File> imgs = new ArrayList<File>();
    /**
     * Non-null only after an upload answered with code "0"; it is cleared on every new pick so an
     * older image id is never sent with a newer selection.
     */
    private AppUpLoadBean uploadBean;

    @Override
    protected int setthislayout() {
        return  R.layout.activity_jubao_layout;
    }

    @Override
    protected void initview() {
        themeId = R.style.picture_default_style;
        // Four thumbnails per row in a vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(JuBaoActivity.this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the index lookup when no image has been chosen yet.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(JuBaoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(JuBaoActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            // Only the uploaded image can be shown; skip if the upload has not succeeded
                            if (uploadBean != null) {
                                startActivity(new Intent(context, HDImageViewActivity.class).putExtra("url", UrlUtils.getUploadImageUrl(uploadBean.getData())));
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick falls through, leaving the previous selection and uploadBean untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgnames.clear();
                    imgs.clear();
                    // Dropped before the new upload starts, so submitting during the upload sends
                    // an empty image id.
                    uploadBean = null;
                    for (LocalMedia media : selectList) {
                        imgnames.add("pic");
                        // Uses the compressed file because the picker was opened with
                        // compress(true).
                        imgs.add(new File(media.getCompressPath()));
                        Log.e("JiuDianDetailActivity", "压缩---->" + media.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图---->" + media.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪---->" + media.getCutPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Shown here and dismissed by either callback in userDoinfo.
                    dialog.show();
                    userDoinfo(imgnames, imgs);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        dialog = Utils.showLoadingDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                onBackPressed();
                break;
            case R.id.btn_submit:
                // An empty or all-whitespace text blocks the submit, and the field's hint is shown
                // as the message.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    EasyToast.showShort(context, etContent.getHint().toString());
                    return;
                }
                if (Utils.isConnected(context)) {
                    dialog.show();
                    // With no successful upload the image id is sent as an empty string, so the
                    // report can go out without a picture.
                    yijian(uploadBean==null?"":uploadBean.getData());
                } else {
                    EasyToast.showShort(context, R.string.Networkexception);
                }
                break;
        }

    }

    private void yijian(String pic) {
        // Counts tenths of a second: 123456 ms becomes 1234.
        long timestamp = (System.currentTimeMillis() / 100);
        // The signature is the MD5 of uid, timestamp and a fixed suffix joined as text, e.g. uid
        // "42" with timestamp 1234 hashes "421234" followed by the suffix.
        String sign = App.context.getUid() + timestamp + "YOUR_SIGN_SALT";
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", Utils.md5(sign));

        params.put("miaoshu", etContent.getText().toString().trim());
        PicBean picBean = new PicBean();
        picBean.setPic(pic);
        // The image id is wrapped in a PicBean and sent as a JSON string rather than as a bare
        // value.
        params.put("pic", JSON.toJSONString(picBean));
        // These five values come from the launching Intent; a missing extra yields null for its
        // key.
        params.put("utype", getIntent().getStringExtra("utype"));
        params.put("fuid", getIntent().getStringExtra("fuid"));
        params.put("ftype", getIntent().getStringExtra("ftype"));
        params.put("rid", getIntent().getStringExtra("rid"));
        params.put("jid", getIntent().getStringExtra("jid"));
        Log.e("yijian", params.toString());
        VolleyRequest.RequestPost(context, "https://api.app.example/index.php/index/app/jubao", "jubao", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("yijian", result);
                try {
                    // Dismissed before parsing, so a malformed reply that throws below still
                    // clears the dialog.
                    dialog.dismiss();
                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                    EasyToast.showShort(context, codeBean.getMsg());
                    // Any other code leaves the screen open with the text intact, so the user can
                    // retry after reading the message.
                    if (codeBean.getCode().equals("0")) {
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    private void userDoinfo(List<String> pic, List<File> files) {
        long timestamp = (System.currentTimeMillis() / 100);
        // Same signing scheme as yijian, with its own timestamp.
        String sign = App.context.getUid() + timestamp + "YOUR_SIGN_SALT";
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", Utils.md5(sign));
        params.put("type", "1");
        Log.e("appupload", params.toString());
        // Sends every file in files under the matching name from pic as one multipart request.
        VolleyRequest.uploadMultipart(context, "https://api.app.example/index.php/index/app/appupload", pic, files, params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("appupload", result);
                try {
                    dialog.dismiss();
                    uploadBean = new Gson().fromJson(result, AppUpLoadBean.class);
                    EasyToast.showShort(context, uploadBean.getMsg());
                    // A reply that parses but carries a non-zero code is discarded, so later
                    // submits send no image.
                    if (!uploadBean.getCode().equals("0")) {
                        uploadBean = null;
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent can measure time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
}
