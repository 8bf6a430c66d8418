/*
 * Shows a task's steps as a RecyclerView list, one row per BuzhouBean, with each row's item type
 * code choosing which text, image, edit field and action button appear. Type 1 and 4 rows copy a
 * stored string to the clipboard. Type 3 saves the displayed QR image through save and then
 * savePicture, type 5 starts a single-image gallery pick for the row, and type 6 keeps typed text
 * on the bean. Answers are written straight into the shared datas list, which getDatas hands back
 * to the caller as the same object.
 */
package com.telriro.mizhuan.Adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.telriro.mizhuan.Activity.EditRenWuDetailActivity;
import com.telriro.mizhuan.Bean.RenWuBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditRenWuDetailListAdapter extends RecyclerView.Adapter<EditRenWuDetailListAdapter.ViewHolder> {

    /**
     * Never null after construction; row answers set during binding are stored on the beans in
     * this list.
     */
    private ArrayList<RenWuBean.DataBean.BuzhouBean> datas = null;
    /**
     * Used as the context for inflating, clipboard, toasts and broadcasts, as the PictureSelector
     * host, and for its mHandler in save.
     */
    EditRenWuDetailActivity mContext;
    Dialog dialog;

    /**
     * The list is cast, not copied, so it must be an ArrayList or null, and null becomes an empty
     * list; edits made through this adapter land in the caller's list object.
     */
    public EditRenWuDetailListAdapter(List<RenWuBean.DataBean.BuzhouBean> datas, EditRenWuDetailActivity context) {
        dialog = Utils.showLoadingDialog(context);
        this.datas = (ArrayList<RenWuBean.DataBean.BuzhouBean>) datas;
        if (this.datas == null) this.datas = new ArrayList<>();

        this.mContext = context;
    }

    public ArrayList<RenWuBean.DataBean.BuzhouBean> getDatas() {
        return datas;
    }

    /**
     * Appends rather than replaces, and ignores null or empty input. No notify call is made here,
     * so new rows appear only after the adapter is notified.
     */
    public void setDatas(ArrayList list) {
        if (list == null || list.size() == 0)
            return;
        datas.addAll(list);
    }

    @Override
    public EditRenWuDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_renwu_detail, parent, false);
        return new EditRenWuDetailListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EditRenWuDetailListAdapter.ViewHolder holder, int position) {
        final ViewHolder fHolder = holder;
        // Step numbers are 1-based: position 0 shows "1", position 4 shows "5".
        fHolder.tvCartnum.setText((position + 1) + "");//每一个步骤具体内容
        // Type codes are compared as strings "1" to "6". Any other code changes none of the views
        // below, so a recycled holder keeps what its previous bind set.
        if (datas.get(position).getItemType().equals("1")) {//输入网址
            fHolder.tvRenwuType.setText("操作：输入网址");
            fHolder.tvRenwuContent.setText(datas.get(position).getSrwzContent());
            fHolder.SimpleDraweeView.setVisibility(View.GONE);
            fHolder.addSim.setVisibility(View.GONE);
            fHolder.etEdit.setVisibility(View.GONE);

            fHolder.tvEdit.setText("复制链接");
            fHolder.tvEdit.setVisibility(View.VISIBLE);
            // The listener reads datas at click time and copies the stored URL from getSrwzUrl,
            // not the content text shown in tvRenwuContent.
            fHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", datas.get(position).getSrwzUrl()));
                    EasyToast.showShort(mContext, "已复制数据到粘贴板");
                }
            });
        } else if (datas.get(position).getItemType().equals("2")) {//图文说明
            fHolder.tvRenwuType.setText("操作：图文说明");
            fHolder.tvRenwuContent.setText(datas.get(position).getTwsmContent());

            fHolder.SimpleDraweeView.setVisibility(View.VISIBLE);
            // The stored picture value goes through UrlUtils.getUploadImageUrl before display, as
            // it does for the type 3 and type 5 images.
            fHolder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getTwsmPic()));

            fHolder.etEdit.setVisibility(View.GONE);
            fHolder.addSim.setVisibility(View.GONE);
            fHolder.tvEdit.setVisibility(View.GONE);
        } else if (datas.get(position).getItemType().equals("3")) {//传二维码
            fHolder.tvRenwuType.setText("操作：传二维码");
            fHolder.tvRenwuContent.setText(datas.get(position).getCewmContent());

            fHolder.SimpleDraweeView.setVisibility(View.VISIBLE);
            fHolder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getCewmPic()));

            fHolder.addSim.setVisibility(View.GONE);
            fHolder.etEdit.setVisibility(View.GONE);

            fHolder.tvEdit.setVisibility(View.VISIBLE);
            fHolder.tvEdit.setText("保存二维码");
            fHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the on-screen drawee, so what gets saved is the image as currently
                    // rendered.
                    save(fHolder.SimpleDraweeView);
                }

            });

        } else if (datas.get(position).getItemType().equals("4")) {//复制数据


            fHolder.tvRenwuType.setText("操作：复制数据");
            fHolder.tvRenwuContent.setText(datas.get(position).getFzsjContent());
            fHolder.SimpleDraweeView.setVisibility(View.GONE);
            fHolder.addSim.setVisibility(View.GONE);
            fHolder.tvEdit.setText("复制数据");
            fHolder.etEdit.setVisibility(View.GONE);
            fHolder.tvEdit.setVisibility(View.VISIBLE);
            fHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies getFzsjShuju, which is a different value from the getFzsjContent text
                    // shown above.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", datas.get(position).getFzsjShuju()));
                    EasyToast.showShort(mContext, "已复制数据到粘贴板");
                }
            });

        } else if (datas.get(position).getItemType().equals("5")) {//收集截图
            fHolder.tvRenwuType.setText("操作：收集截图");
            fHolder.tvRenwuContent.setText(datas.get(position).getSjjtContent());


            fHolder.SimpleDraweeView.setVisibility(View.VISIBLE);
            fHolder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtPic()));
            fHolder.addSim.setVisibility(View.VISIBLE);
            fHolder.tvEdit.setVisibility(View.GONE);
            fHolder.etEdit.setVisibility(View.GONE);

            fHolder.addSim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores this row in the activity's static pictureSelectRow first, then opens
                    // a one-image, compressed gallery pick. Its result goes back to the activity
                    // under PictureConfig.CHOOSE_REQUEST.
                    EditRenWuDetailActivity.pictureSelectRow = position;
                    PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });

            // Set on every bind because holders are recycled: the uploaded answer image if one
            // exists, otherwise the add-image placeholder.
            if (!TextUtils.isEmpty(datas.get(position).getSjjtContentBack())) {
                fHolder.addSim.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getSjjtContentBack()));
            } else {
                fHolder.addSim.setImageResource(R.drawable.addimg);
            }
        } else if (datas.get(position).getItemType().equals("6")) {//收集信息

            fHolder.tvRenwuType.setText("操作：收集信息");
            fHolder.tvRenwuContent.setText(datas.get(position).getSjxxcontent());
            fHolder.SimpleDraweeView.setVisibility(View.GONE);
            fHolder.addSim.setVisibility(View.GONE);

            // Only type 6 shows the edit field, though the watcher below is attached for every row
            // type.
            fHolder.etEdit.setVisibility(View.VISIBLE);
            fHolder.tvEdit.setVisibility(View.GONE);
        }

        // Every bind shows this row's stored answer, and its watcher (replacing the previous bind's)
        // stores typed text trimmed in setSjxxcontentBack of this row.
        Utils.replaceTextWatcher(fHolder.etEdit, datas.get(position).getSjxxcontentBack(), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("RenWuDetailListAdapter", "etEdit:" + fHolder.etEdit.getText().toString().trim());
                // Runs after every edit and stores the trimmed text, so leading and trailing
                // spaces never reach the bean.
                datas.get(position).setSjxxcontentBack(fHolder.etEdit.getText().toString().trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the same datas list that onBindViewHolder indexes, so positions always stay in
        // range.
        return datas.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated ViewHolder_ViewBinding.
     * The fields are package-private so that binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_Cartnum)
        TextView tvCartnum;
        @BindView(R.id.tv_renwu_type)
        TextView tvRenwuType;
        @BindView(R.id.tv_renwu_content)
        TextView tvRenwuContent;
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.add_sim)
        SimpleDraweeView addSim;
        @BindView(R.id.et_edit)
        EditText etEdit;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.fl_item)
        LinearLayout flItem;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void save(View codeView) {
        // The view is rendered into its drawing cache here and read back only in the delayed task.
        codeView.setDrawingCacheEnabled(true);
        codeView.buildDrawingCache();

        // The bitmap is read 100 ms later on the activity's mHandler, and the cache is destroyed
        // right after savePicture has written it.
        mContext.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取展示的二维码图片
                Bitmap cacheBitmap = codeView.getDrawingCache();
                // The name comes from the current epoch milliseconds, so two saves in the same
                // millisecond reuse one file and the later one overwrites it.
                savePicture(cacheBitmap, System.currentTimeMillis() + ".png");
                //销毁保存过的Bitmap
                codeView.destroyDrawingCache();
            }
        }, 100);


    }

    /**
     * 保存图片
     *
     * @param bitmap   图片
     * @param fileName 图片名
     */
    public void savePicture(Bitmap bitmap, String fileName) {

        Log.e("xing", "savePicture: ------------------------");
        // A null bitmap, for example from an empty drawing cache, ends here with only a log and no
        // toast.
        if (bitmap == null) {
            Log.e("xing", "savePicture: ------------------图片为空------");
            return;
        }
        //在SD卡创建目录保存文件
        File storageDirectory = new File(Environment.getExternalStorageDirectory(), "zzp_sale");
        // The result of mkdirs is not checked; a missing directory shows up later as an
        // IOException from createNewFile and triggers the failure toast.
        if (!storageDirectory.exists()) {
            //如果不存在该目录，直接创建,
            storageDirectory.mkdirs();
        }
        File file = new File(storageDirectory, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            //打开文件输出流
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));

            //压缩成字节流到文件输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            //刷新并关闭流
            try {
                // close sits in finally so the stream is released even when flush throws; either
                // exception still reaches the catch below.
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 写入失败：不通知图库，也不提示保存成功
            Toast.makeText(mContext, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }

        //最后通知图库更新

        try {
            // insertImage adds a copy of the written file to the system image store. A
            // FileNotFoundException here is only printed, and the broadcast and success toast
            // still follow.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        Toast.makeText(mContext, "保存成功!", Toast.LENGTH_SHORT).show();
    }


}
