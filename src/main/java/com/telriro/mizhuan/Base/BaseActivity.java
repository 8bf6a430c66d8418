/*
 * Supplies a template lifecycle and shared helpers for the app's activities. onCreate runs a fixed
 * sequence: the ready() hook, the subclass's layout id set as content view, ButterKnife binding,
 * assigning context and mHandler, then initview, initListener and initData, and finally the push
 * agent's start call. onResume and onPause forward to MobclickAgent with that same context. The
 * other methods are helpers a subclass calls on demand: system bar styling, an image preview
 * dialog, clipboard copy, a storage permission check, two savePicture variants that write into a
 * "miduo" folder on external storage and register the file with the media store, and a bottom list
 * dialog.
 */
package com.telriro.mizhuan.Base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.telriro.mizhuan.Adapter.TimeAdapter;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.View.ImgDiaLog;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate before any init hook runs, so it is null until then; subclasses can post
     * work through it.
     */
    public WeakHandler mHandler;
    /**
     * Same object as this; assigned after ButterKnife.bind and before initview. previewPicture,
     * copyData2Clipboard, both savePicture variants, showSelectorDialog, onResume and onPause all
     * read it, so none of them should run before onCreate.
     */
    protected Context context;
    /**
     * Request code handed to requestPermissions; the platform reports the user's answer back to
     * the activity with this same code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write are requested together, although verifyStoragePermissions checks only the
     * write permission to decide whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Order matters: ready() runs before any view exists; ButterKnife.bind must follow
     * setContentView because it resolves views from that layout; the three init hooks come last so
     * bound fields, context and mHandler are already set when they run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ready();

        setContentView(setthislayout());
        ButterKnife.bind(this);
        context = this;
        mHandler = new WeakHandler();
        initview();
        initListener();
        initData();

        PushAgent.getInstance(context).onAppStart();

    }

    //抽象布局
    protected abstract int setthislayout();

    //抽象初始化控件数据 接收数据等
    protected abstract void initview();

    //抽象监听
    protected abstract void initListener();

    //抽象对象
    protected abstract void initData();


    /**
     * 在初始化之前什么事情都还没开始
     */
    protected void ready() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below; both pass context, which onCreate has set by the time the
        // activity resumes.
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }


    /**
     * Three cases by API level: 21 and above lets content lay out under a transparent status bar
     * and tints the navigation bar with R.color.bgtitle; 19 and 20 only add the translucent-status
     * window flag; below 19 nothing changes. The window changed is the argument's, while the
     * navigation colour comes from this activity's resources.
     */
    protected void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the layout extend under the status bar and LAYOUT_STABLE
                // keeps insets fixed as bars show or hide; the OR combines both bits into one
                // value.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // Without this flag the window does not draw system bar backgrounds, and the two
                // colour calls below have no visible effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(getResources().getColor(R.color.bgtitle));
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    public void previewPicture(String url) {
        // Each call builds a new dialog with the dialog style and the given url, sets
        // dialog_img_view as its layout, and shows it.
        Dialog imgDiaLog = new ImgDiaLog(context, R.style.dialog, url);
        imgDiaLog.setContentView(R.layout.dialog_img_view);
        imgDiaLog.show();
    }

    public void copyData2Clipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip with the fixed label "Label"; setting it replaces whatever the clipboard
        // held.
        ClipData clip = ClipData.newPlainText("Label", data);
        clipboard.setPrimaryClip(clip);
        EasyToast.showShort(context, "复制成功");
    }

    /**
     * Returns true only when write permission is already granted. Otherwise it asks for both
     * storage permissions and returns false at once, because the user's answer arrives later; a
     * caller that gets false has to try again after the grant.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }


    /**
     * Saves an image Fresco already holds in its main disk cache under SimpleCacheKey(url), so the
     * url must equal the key the image was cached with; an image never loaded through Fresco is
     * reported as not found. The cached bytes are copied unchanged into a new file under the miduo
     * folder.
     */
    public void savePicture(String url) {
        try {
            // The cast assumes the disk cache returns a FileBinaryResource; any other type throws
            // ClassCastException, which the catch below turns into a failure toast.
            FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url));
            if (resource == null) {
                EasyToast.showShort(context, "保存失败：图片没有找到");
                return;
            }
            File resourceFile = resource.getFile();
            FileInputStream fileInputStream = new FileInputStream(resourceFile);

            // mkdirs creates the folder and any missing parents; if that fails, createNewFile or
            // the stream below throws and the catch reports it.
            File appDir = new File(Environment.getExternalStorageDirectory(), "miduo");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // Name is the current time in milliseconds, e.g. 1234567890123 gives
            // 1234567890123.png; the .png suffix is used whatever format the cached bytes are in,
            // and two saves within one millisecond share a name, the later overwriting the
            // earlier.
            String fileName = System.currentTimeMillis() + ".png";

            File file = new File(appDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Copies in 10 KB chunks (1024 * 10 = 10240 bytes); read returns -1 at end of file,
            // which ends the loop, and only the len bytes actually read are written each round.
            byte[] arr = new byte[1024 * 10];
            int len = 0;
            while ((len = fileInputStream.read(arr)) > 0) {
                localBufferedOutputStream.write(arr, 0, len);
            }
            fileInputStream.close();
            localBufferedOutputStream.flush();
            localBufferedOutputStream.close();

            //加入图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + file.getPath())));
            Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            EasyToast.showShort(context, "保存失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * fileName is the file name inside "miduo", and an existing file with that name is overwritten.
     * A null bitmap only logs, with no toast.
     */
    public void savePicture(Bitmap bmp, String fileName) {

        if (bmp == null) {
            Log.e("xing", "savePicture: ------------------图片为空------");
            return;
        }
        // Same folder as the url variant, created if missing.
        File appDir = new File(Environment.getExternalStorageDirectory(), "miduo");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, fileName);
        // Only I/O errors in this block end the method early, with a toast; the gallery steps
        // below are then skipped.
        try {

            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Re-encoded as JPEG at quality 90 on the 0-100 scale, whatever extension fileName
            // carries.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, localBufferedOutputStream);
            localBufferedOutputStream.flush();
            localBufferedOutputStream.close();
        } catch (IOException e) {
            EasyToast.showShort(context, "保存失败：" + e.getMessage());
            e.printStackTrace();
            return;
        }

        // A failure to insert into the media store is only printed; the scan broadcast and the
        // success toast still run.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + file.getPath())));
        Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示 选择时间的图形选择器
     *
     * @param title
     * @param listener
     */
    public void showSelectorDialog(String title, List<String[]> data, AdapterView.OnItemClickListener listener) {

        View view;
        SakuraRecycleView recyclerTime;
        TextView textTime;
        view = View.inflate(context, R.layout.time_chosse_dialog, null);
        textTime = view.findViewById(R.id.text_time);
        recyclerTime = view.findViewById(R.id.recycler_time);
        // New dialog per call, final because the click listener below dismisses it.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Full width, height wrapping the list, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Shown before the title and list are filled in; the views are already attached, so the
        // later changes appear in the open dialog.
        dialog.show();

        textTime.setText(title);

        LinearLayoutManager timeManager = new LinearLayoutManager(context);
        timeManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTime.setLayoutManager(timeManager);
        recyclerTime.setItemAnimator(new DefaultItemAnimator());
        TimeAdapter timeAdapter = new TimeAdapter(context, data);
        recyclerTime.setAdapter(timeAdapter);
        // Every item click dismisses the dialog first, then forwards the same parent, view,
        // position and id to the caller's listener; with a null listener the click only closes the
        // dialog.
        recyclerTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }

            }
        });
    }


}
