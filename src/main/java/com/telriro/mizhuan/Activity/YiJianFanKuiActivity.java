/*
 * Collects a written feedback message, with an optional single image, and posts it to the server.
 * Picking an image fires onActivityResult, which uploads the compressed file at once through
 * userDoinfo. A successful reply is kept in uploadBean, and its data value becomes the pic field
 * when the submit button calls yijian. Both requests sign the user id and a tenth-of-a-second
 * timestamp with an MD5 hash and share one loading dialog created in initData. A rejected upload
 * leaves uploadBean null, so the feedback then goes out with an empty picture.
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
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.FullyGridLayoutManager;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YiJianFanKuiActivity extends BaseActivity implements View.OnClickListener {
    private int themeId;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * The images shown in the grid; onActivityResult replaces the whole list with the new pick and
     * hands it to the adapter again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;

    /**
     * Caps the grid at one image, matching the gallery's limit of one.
     */
    private int maxSelectNum = 1;

    @Override
    protected void initview() {
        themeId = R.style.picture_default_style;
        // The grid has four columns and scrolls vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(YiJianFanKuiActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(YiJianFanKuiActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // An empty selection opens no preview; position indexes selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(YiJianFanKuiActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(YiJianFanKuiActivity.this).externalPictureAudio(media.getPath());
                            break;
                        // Images preview the server copy named by uploadBean, not the local file,
                        // so nothing opens until an upload has succeeded.
                        default:
                            // 预览图片（只能预览已上传成功的图片）
                            if (uploadBean != null) {
                                ((BaseActivity) context).previewPicture("https://api.rewardapp.example/" + uploadBean.getData());
                            }
                            break;
                    }
                }
            }
        });
    }

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    private Dialog dialog;
    /**
     * The reply from the last successful upload. It is null when nothing has been uploaded, after
     * a new pick, or when the server's code is not "0".
     */
    private AppUpLoadBean uploadBean;

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // One dialog serves both the upload and the submit; each callback dismisses it on success,
        // failure and parse error.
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
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Only the content is required: a blank or whitespace-only text stops the submit,
                // while the title and phone may be empty.
                if(TextUtils.isEmpty(etContent.getText().toString().trim())){
                    EasyToast.showShort(context,"请留下您的宝贵意见！");
                    return;
                }
                if (Utils.isConnected(context)) {
                    dialog.show();
                    // Sends the server path of the uploaded image, or an empty string when no
                    // upload succeeded.
                    if (uploadBean != null) {
                        yijian(uploadBean.getData());
                    }else{
                        yijian("");
                    }
                } else {
                    EasyToast.showShort(context, R.string.Networkexception);
                }
                break;
        }
    }

    /**
     * Opens the gallery for images only, with exactly one pick. Compression is on, so every result
     * has a compressed path that onActivityResult can upload.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(YiJianFanKuiActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .compress(true)
                    .cropCompressQuality(50)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The old file lists and uploadBean are cleared before the new upload, so a
                    // stale server path is never submitted with the new image.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgnames.clear();
                    imgs.clear();
                    uploadBean = null;
                    for (LocalMedia localMedia : selectList) {
                        // Every file goes under the form field "pic", one name per file at the
                        // same index.
                        imgnames.add("pic");
                        imgs.add(new File(localMedia.getCompressPath()));
                        Log.e("JiuDianDetailActivity", "压缩" + "---->" + localMedia.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图" + "---->" + localMedia.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪" + "---->" + localMedia.getCutPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // This is reached when the picker returns no items; the user is asked to
                    // choose an image and nothing is uploaded.
                    if (imgs.isEmpty()) {
                        EasyToast.showShort(context, "请选择意见反馈的图片");
                    } else {
                        dialog.show();
                        userDoinfo(imgnames, imgs);
                    }
                    break;
                }
        }
    }

    private void  yijian(String pic) {
        // The timestamp is in tenths of a second. For example, 123456 ms gives 1234, and the
        // signed string is the uid, then "1234", then the fixed suffix.
        long timestamp = System.currentTimeMillis() / 100;
        String string = App.context.getUid() + timestamp + "YOUR_SIGN_SALT";

        // The capacity of 2 only sizes the initial table; the map grows to hold all seven fields.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("uid", App.context.getUid());
        map.put("timestamp", String.valueOf(timestamp));
        map.put("sign", Utils.md5(string));
        map.put("title", etTitle.getText().toString().trim());
        map.put("content", etContent.getText().toString().trim());
        map.put("telphone", etTel.getText().toString().trim());
        PicBean picBean = new PicBean();
        picBean.setPic(pic);
        // The picture path is wrapped in a PicBean and sent as a fastjson JSON string rather than
        // as a bare value.
        map.put("pic", JSON.toJSONString(picBean));

        Log.e("yijian", map.toString());
        VolleyRequest.RequestPost(context, "https://api.rewardapp.example/index.php/index/app/yijian", "yijian",
                map, new VolleyInterface(context) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.e("yijian", result);
                        // The dialog is dismissed before parsing, so a malformed reply still
                        // closes it; a parse error is only printed.
                        try {
                            dialog.dismiss();
                            CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                            EasyToast.showShort(context, codeBean.getMsg());
                            // Code "0" ends the screen after the message is shown; any other code
                            // keeps the form open so the user can resubmit.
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

    /**
     * Parallel lists of form field names and files, matched by index, filled in onActivityResult
     * and passed to the multipart upload.
     */
    List<String> imgnames = new ArrayList<>();
    List<File> imgs = new ArrayList<>();

    /**
     * Uploads the chosen files with the same uid, timestamp and sign scheme as yijian, plus type
     * "1".
     */
    private void userDoinfo( List<String> imgnames, List<File> imgs) {
        long timestamp = System.currentTimeMillis() / 100;
        String string = App.context.getUid() + timestamp + "YOUR_SIGN_SALT";

        HashMap<String, String> map = new HashMap<>(2);
        map.put("uid", App.context.getUid());
        map.put("timestamp", String.valueOf(timestamp));
        map.put("sign", Utils.md5(string));
        map.put("type", "1");

        Log.e("appupload", map.toString());
        VolleyRequest.uploadMultipart(context, "https://api.rewardapp.example/index.php/index/app/appupload", imgnames,
                imgs, map, new VolleyInterface(context) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.e("appupload", result);
                        try {
                            dialog.dismiss();
                            // The parsed reply is kept only when its code is "0"; otherwise it is
                            // reset to null, so submit falls back to an empty picture.
                            uploadBean = new Gson().fromJson(result, AppUpLoadBean.class);
                            EasyToast.showShort(context, uploadBean.getMsg());
                            if (!uploadBean.getCode().equals("0")) {
                                uploadBean = null;
                            }
                        } catch (Exception e) {
                            // The dialog is also dismissed here, in case the failure struck after
                            // it was already closed or before.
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
    protected int setthislayout() {
        return R.layout.activity_pingjia_layout;
    }

}
