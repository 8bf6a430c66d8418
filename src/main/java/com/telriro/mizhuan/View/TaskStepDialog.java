/*
 * Hosts a task-step form inflated from a layout the caller chooses, and wires whichever of the
 * cancel, submit, image and remove-image views that layout contains. Each click goes to a listener
 * the caller registered. For the image and remove views, the dialog falls back to its own gallery
 * picker and clearing logic when no listener is set. The chosen image string is kept in the
 * task_step_data text view, so getTaskStepData returns it. Views exist only after onCreate, so the
 * text setters do nothing before the dialog is shown, and setOnInitDialogListener must be called
 * before show to take effect.
 */
package com.telriro.mizhuan.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

public class TaskStepDialog extends Dialog implements View.OnClickListener {
    private OnUploadImageListener onUploadImageListener = null;
    private OnRemoveImageListener onRemoveImageListener = null;
    private OnCancelListener onCancelListener = null;
    private OnSubmitListener onSubmitListener = null;
    private OnInitDialogListener onInitDialogListener = null;

    private Context context;
    private TextView tvTaskStepCacnel = null;
    private TextView tvTaskStepSubmit = null;

    private TextView tvTaskStepDesc = null;
    private TextView tvTaskStepData = null;
    private TextView tvTaskStepTitle = null;

    private SimpleDraweeView ivUploadImage = null;
    private ImageView ivRemoveUploadImage = null;

    /**
     * Layout resource inflated in onCreate; it need not contain every id looked up in initView.
     */
    private int layout_id;

    public TaskStepDialog(Context context, int layout_id) {
        super(context, R.style.dialog);
        this.layout_id = layout_id;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定布局
        this.setContentView(layout_id);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Each lookup returns null when the layout lacks that id, so every listener hookup and every
     * later setter checks for null first.
     */
    private void initView() {
        tvTaskStepCacnel = findViewById(R.id.task_step_cancel);
        if (tvTaskStepCacnel != null) {
            tvTaskStepCacnel.setOnClickListener(this);
        }

        tvTaskStepSubmit = findViewById(R.id.task_step_submit);
        if (tvTaskStepSubmit != null) {
            tvTaskStepSubmit.setOnClickListener(this);
        }
        tvTaskStepData = findViewById(R.id.task_step_data);
        tvTaskStepDesc = findViewById(R.id.task_step_desc);
        tvTaskStepTitle = findViewById(R.id.task_step_title);


        ivRemoveUploadImage = findViewById(R.id.task_step_upload_image_remove);
        if (ivRemoveUploadImage != null) {
            ivRemoveUploadImage.setOnClickListener(this);
        }
        ivUploadImage = findViewById(R.id.task_step_upload_image);
        if (ivUploadImage != null) {
            ivUploadImage.setOnClickListener(this);
        }
        // Runs last, after all views are found and wired, so the callback can fill in the title,
        // description or image through the setters during onCreate.
        if (this.onInitDialogListener != null) {
            onInitDialogListener.initView(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_step_cancel:
                if (onCancelListener != null) {
                    onCancelListener.onClick(v);
                }
                break;
            case R.id.task_step_submit:
                if (onSubmitListener != null) {
                    onSubmitListener.onClick(v);
                }
                break;
            // For both the image and remove ids, a registered listener replaces the built-in
            // behaviour rather than running alongside it.
            case R.id.task_step_upload_image:
                if (onUploadImageListener == null) {
                    uploadImage();
                } else {
                    onUploadImageListener.onClick(v);
                }
                break;
            case R.id.task_step_upload_image_remove:
                if (onRemoveImageListener == null) {
                    removeImage();
                } else {
                    onRemoveImageListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires the dialog's context to be an Activity, otherwise the cast throws
     * ClassCastException. The selector allows one compressed image and returns the result to that
     * Activity under PictureConfig.CHOOSE_REQUEST, not to this dialog, so displaying the pick
     * needs setUploadImage to be called from outside.
     */
    private void uploadImage() {
        PictureSelector.create((Activity) this.context).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Clearing reuses setUploadImage with an empty string, which also empties the data text and
     * hides the remove button.
     */
    private void removeImage() {
        setUploadImage("");
    }


    /**
     * Shows the image through the URL that UrlUtils builds from the string, and also writes the
     * raw string into the data view. If the image view is missing, nothing happens at all; if only
     * the remove view is missing, the data is still updated. Example: setUploadImage("a.jpg")
     * makes getTaskStepData return "a.jpg" and shows the remove button.
     */
    public void setUploadImage(String image) {
        if (ivUploadImage!=null)
        {
            ivUploadImage.setImageURI(UrlUtils.getUploadImageUrl(image));
            setTaskStepData(image);
            if (ivRemoveUploadImage == null) {
                return;
            }
            if (TextUtils.isEmpty(image)) {
                ivRemoveUploadImage.setVisibility(View.GONE);
            } else {
                ivRemoveUploadImage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns trimmed text, or an empty string when the layout has no description view or the
     * dialog has not been created yet.
     */
    public String getTaskStepDesc() {
        return tvTaskStepDesc == null ? "" : tvTaskStepDesc.getText().toString().trim();
    }

    public void setTaskStepDesc(String data) {
        if (tvTaskStepDesc != null) {
            tvTaskStepDesc.setText(data);
        }
    }

    public String getTaskStepData() {
        return tvTaskStepData == null ? "" : tvTaskStepData.getText().toString().trim();
    }

    public void setTaskStepData(String data) {
        if (tvTaskStepData != null) {
            tvTaskStepData.setText(data);
        }
    }

    public void setTaskStepTitle(String data) {
        if (tvTaskStepTitle != null) {
            tvTaskStepTitle.setText(data);
        }
    }


    /**
     * Must be set before the first show, because the callback is read only once, inside initView.
     */
    public void setOnInitDialogListener(OnInitDialogListener onInitDialogListener) {
        this.onInitDialogListener = onInitDialogListener;
    }

    /**
     * Setting this listener turns off the built-in gallery picker for the image view.
     */
    public void setOnUploadImageListener(OnUploadImageListener onUploadImageListener) {
        this.onUploadImageListener = onUploadImageListener;
    }

    public void setOnRemoveImageListener(OnRemoveImageListener onRemoveImageListener) {
        this.onRemoveImageListener = onRemoveImageListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }


    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }


    public interface OnUploadImageListener {
        public void onClick(View view);
    }

    public interface OnRemoveImageListener {
        public void onClick(View view);
    }

    public interface OnSubmitListener {
        public void onClick(View view);
    }

    public interface OnCancelListener {
        public void onClick(View view);
    }

    public interface OnInitDialogListener {
        public void initView(TaskStepDialog dialog);
    }
}
