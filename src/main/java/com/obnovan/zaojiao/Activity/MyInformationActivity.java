/*
 * Shows the signed-in user's profile from the UserInfo cached in AppConfig, lets the user switch
 * between read-only labels and edit fields, saves the edits and replaces the avatar. Each read
 * label has a matching edit field. showEditViews copies the label text into the fields,
 * showReadViews swaps the visibility back, and saveProfile sends the field text to
 * NetApi.updateClientInfo. A new avatar arrives through onActivityResult from a camera capture or
 * a picked image. Both paths shrink the image to a 200x200 thumbnail, save it in the avatarImg
 * directory and upload it behind a cancellable progress dialog. popupWindow is shared with
 * onBackPressed, which dismisses it instead of leaving while it is set.
 */
package com.obnovan.zaojiao.Activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.UserInfo;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.component.material.app.Dialog;
import com.cyralor.common.component.material.app.SimpleDialog;
import com.cyralor.common.component.material.widget.ProgressView;
import com.cyralor.common.core.xsqcomponent.model.HttpObject;
import com.cyralor.common.util.ImageUtil;
import com.cyralor.common.util.LoadingDialog;
import com.cyralor.common.util.PathUtil;
import com.cyralor.common.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class MyInformationActivity extends BaseActivity {


    TextView titleView;
    TextView rightButton;
    TextView rightSecondButton;
    ImageView avatarView;
    private TextView nicknameReadView;
    private EditText nicknameEdit;
    private TextView phoneReadView;
    private EditText phoneEdit;
    private TextView birthdayReadView;
    TextView birthdayEdit;
    private TextView sexReadView;
    TextView sexEdit;
    /**
     * Null until a listener opens the avatar chooser; onBackPressed and both result branches
     * dismiss it when it is non-null.
     */
    PopupWindow popupWindow = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_information_content);
        {
            final View backBtn = findViewById(R.id.app_back_btn);
            backBtn.setOnClickListener(new CloseClickListener(this));
            titleView = findViewById(R.id.app_content_title);
        }
        avatarView = findViewById(R.id.profile_my_info_avatar);
        rightSecondButton = findViewById(R.id.app_right1_btn);
        rightSecondButton.setOnClickListener(new CancelEditClickListener(this));
        rightButton = findViewById(R.id.app_right_btn);
        rightButton.setOnClickListener(new EditSaveClickListener(this));
        final View avatarContainerView = findViewById(R.id.profile_my_info_avatar_cont);
        avatarContainerView.setOnClickListener(new AvatarPickerClickListener(this));
        final View shippingAddressView = findViewById(R.id.profile_my_info_shipping_address_btn);
        shippingAddressView.setOnClickListener(new AddressClickListener(this));
        nicknameReadView = findViewById(R.id.profile_my_info_nickname_read);
        nicknameEdit = findViewById(R.id.profile_my_info_nickname_edit);
        phoneReadView = findViewById(R.id.profile_my_info_phone_read);
        phoneEdit = findViewById(R.id.profile_my_info_phone_edit);
        birthdayReadView = findViewById(R.id.profile_my_info_birthday_read);
        birthdayEdit = findViewById(R.id.profile_my_info_birthday_edit);
        sexReadView = findViewById(R.id.profile_my_info_sex_read);
        sexEdit = findViewById(R.id.profile_my_info_sex_edit);
        birthdayEdit.setOnClickListener(new BirthdayPickClickListener(this));
        sexEdit.setOnClickListener(new GenderPickClickListener(this));
        //初始化数据
        AppConfig config = AppConfig.getInstance();
        UserInfo userInfo = config.getUserInfo();
        // The labels are filled from the cached UserInfo only; no request is made here, so they
        // show whatever AppConfig last stored.
        nicknameReadView.setText(userInfo.getNickName());
        phoneReadView.setText(userInfo.getPhone());
        birthdayReadView.setText(userInfo.getBirthday());
        sexReadView.setText(userInfo.getSex());
        // The avatar loads only when a URL is stored; resolveUrl turns the stored value into a
        // loadable address, and the default avatar is shown until Picasso finishes, scaled by fit
        // and centerCrop to the ImageView.
        if (userInfo.getAvatarUrl() != null) {
            Picasso.with(this).load(AppConfig.getInstance().resolveUrl(userInfo.getAvatarUrl())).placeholder(R.drawable.defaultavatar).fit().centerCrop().into(avatarView);
        }
        {
            // The avatarImg directory is created up front, because both result branches read from
            // and write image files into it.
            String root = PathUtil.getDir("avatarImg");
            File file = new File(root);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the avatar popup is set, back only dismisses it; otherwise the normal back
        // handling closes the activity.
        if (popupWindow == null) {
            super.onBackPressed();
        } else {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 900: the camera result is read from originalImg.jpg in the avatarImg directory,
        // not from the intent, so data is not used here; a cancelled camera leaves nothing to upload.
        if (requestCode == 900 && resultCode == RESULT_OK) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            String root = PathUtil.getDir("avatarImg");
            Bitmap bitmap = BitmapFactory.decodeFile(root + File.separator + "originalImg.jpg");
            if (bitmap != null) {
                // extractThumbnail scales and center-crops the decoded photo to 200x200; the
                // full-size bitmap is recycled only after the copy exists, and the reference is
                // then switched to the thumbnail.
                Bitmap tmp = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
                bitmap.recycle();
                bitmap = tmp;
            }
            // A null bitmap here means the capture file was missing or could not be decoded.
            if (bitmap == null) {
                ToastUtil.show("处理拍照原始数据异常.");
            } else {
                // The upload below opens avatar.png in the same directory, so this path has to
                // match the file that saveImage writes under the name "avatar".
                if (!ImageUtil.saveImage(bitmap, root, "avatar")) {
                    ToastUtil.show("储图片失败.");
                } else {
                    File imgFile = new File(root + File.separator + "avatar.png");
                    // The dialog is shown at progress 0 before the upload starts, and its own
                    // progress view goes to the progress listener so updates land in the visible
                    // dialog.
                    Dialog uploadDialog = showUploadDialog();
                    ProgressView progressView = uploadDialog.findViewById(R.id.progress_pv_circular);

                    HttpObject uploadRequest = NetApi.uploadAvatar(imgFile,
                            new CameraAvatarUploadListener(this, uploadDialog),
                            new AvatarProgressListener(this, progressView));
                    // A null HttpObject means no request was started, so the dialog is closed at
                    // once; otherwise cancelling the dialog passes that request to
                    // CancelRequestListener.
                    if (uploadRequest != null) {
                        uploadDialog.setOnCancelListener(new CancelRequestListener(this, uploadRequest));
                    } else {
                        uploadDialog.dismiss();
                        ToastUtil.show("上传头像失败.");
                    }
                }
            }
        } else if (requestCode == 1000) {
            if (data != null) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                Uri uri = data.getData();
                Bitmap bitmap = null;
                ContentResolver cr = getContentResolver();
                // The IOException is kept rather than handled inline, so the checks below can tell
                // three outcomes apart: no URI, a read failure, or a bitmap; a null bitmap without
                // an exception shows nothing.
                Exception failure = null;
                if (uri != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                if (uri == null) {
                    ToastUtil.show("无法获得图片数据.");
                } else if (failure != null) {
                    ToastUtil.show("处理选择图片数据异常.");
                } else if (bitmap != null) {
                    // The picked image goes through the same thumbnail, save and upload steps as
                    // the camera branch, with its own listener classes.
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
                    String root = PathUtil.getDir("avatarImg");
                    if (!ImageUtil.saveImage(bitmap, root, "avatar")) {
                        ToastUtil.show("储图片失败.");
                    } else {
                        File imgFile = new File(root + File.separator + "avatar.png");
                        Dialog uploadDialog = showUploadDialog();
                        ProgressView progressView = uploadDialog.findViewById(R.id.progress_pv_circular);
                        HttpObject uploadRequest = NetApi.uploadAvatar(imgFile, new AvatarUploadListener(this, uploadDialog), new UploadProgressListener(this, progressView));
                        if (uploadRequest != null) {
                            uploadDialog.setOnCancelListener(new HttpCancelListener(this, uploadRequest));
                        } else {
                            uploadDialog.dismiss();
                            ToastUtil.show("上传头像失败.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Touching outside does not close the dialog, but it stays cancelable, so the back key cancels
     * it and fires the cancel listener the caller attaches. The circular progress is reset to 0
     * and started before the dialog is shown.
     */
    private Dialog showUploadDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.contentView(R.layout.dlg_upload_view);
        Dialog dialog = builder.build(this);
        dialog.canceledOnTouchOutside(false);
        dialog.cancelable(true);

        ProgressView progressView = dialog.findViewById(R.id.progress_pv_circular);

        progressView.setProgress(0);
        progressView.start();
        dialog.show();
        return dialog;
    }

    /**
     * Fetches the client info again and hands the response to AvatarLoadListener with this
     * activity.
     */
    final void loadProfile() {
        NetApi.getClientInfo(new AvatarLoadListener(this));
    }

    /**
     * The fields are refilled from the labels on every switch to edit mode, so unsaved text from
     * an earlier edit session is dropped.
     */
    private void showEditViews() {
        nicknameReadView.setVisibility(View.GONE);
        phoneReadView.setVisibility(View.GONE);
        birthdayReadView.setVisibility(View.GONE);
        sexReadView.setVisibility(View.GONE);
        nicknameEdit.setVisibility(View.VISIBLE);
        phoneEdit.setVisibility(View.VISIBLE);
        birthdayEdit.setVisibility(View.VISIBLE);
        sexEdit.setVisibility(View.VISIBLE);
        nicknameEdit.setText(nicknameReadView.getText());
        phoneEdit.setText(phoneReadView.getText());
        birthdayEdit.setText(birthdayReadView.getText());
        sexEdit.setText(sexReadView.getText());
    }

    /**
     * Only visibility changes here; the edit text is not copied back, so cancelling leaves the
     * labels at their last values.
     */
    private void showReadViews() {
        nicknameReadView.setVisibility(View.VISIBLE);
        phoneReadView.setVisibility(View.VISIBLE);
        birthdayReadView.setVisibility(View.VISIBLE);
        sexReadView.setVisibility(View.VISIBLE);
        nicknameEdit.setVisibility(View.GONE);
        phoneEdit.setVisibility(View.GONE);
        birthdayEdit.setVisibility(View.GONE);
        sexEdit.setVisibility(View.GONE);
    }

    final void onEditClicked() {
        showEditViews();
    }

    /**
     * All four fields are sent as their current text, unchanged or empty ones included, and the
     * loading dialog is shown before the request is made.
     */
    final void saveProfile() {
        final String nickname = this.nicknameEdit.getText().toString();
        final String phone = this.phoneEdit.getText().toString();
        final String birthday = this.birthdayEdit.getText().toString();
        final String sex = this.sexEdit.getText().toString();

        LoadingDialog.show(this);
        NetApi.updateClientInfo(nickname,phone,birthday,sex,new ModifyInfoListener(this));
    }

    final void onCancelClicked() {
        showReadViews();
    }

}
