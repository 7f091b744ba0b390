/*
 * Shows and edits the signed-in user's profile: nickname, phone and avatar. On create,
 * loadPersonData fills the working user from the stored JSON and the form shows it, along with any
 * stored avatar URL. Tapping the avatar opens a bottom dialog for the camera or the gallery, and
 * either result goes through onActivityResult to a crop request whose 250x250 bitmap is kept in
 * the bitmap field. Save reloads the stored user, replaces the nickname and calls
 * UserRequest.modify with mHandler. When MSG_MODIFY arrives, the handler persists the user on
 * success and then starts upload, so the avatar is sent only after the profile reply. When
 * MSG_UPLOADIMG arrives, the handler stores the returned URL.
 */
package com.telsatix.gpxj.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.internet.UserRequest;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.SPUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.ProgressbarLayout;
import com.meg7.widget.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料界面
 */

public class PersonDataActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private Dialog dialog;
    /**
     * Avatar view: shows the stored URL at start, then the cropped bitmap once a crop result
     * arrives.
     */
    private CircleImageView tvPersonphoto;
    private EditText etNickname;
    private Button btnSave;
    private TextView tvPhone;
    private TextView tvChangePassword;

    /* 用来标识请求照相功能的activity */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    /* 用来标识请求gallery的activity */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /* 用来标识请求裁剪图片后的activity */
    private static final int PHOTO_REQUEST_CUT = 3;
    /* 拍照的照片存储位置 */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Assigned only on the camera path in onActivityResult, and deleted after the crop result is
     * read.
     */
    private File tempFile;
    /**
     * Cropped avatar, null until a crop result arrives; upload sends nothing while it is null.
     */
    private Bitmap bitmap;
    String imagUrl = null;
    private String newName;
    /**
     * Working copy of the user, rebuilt from stored JSON by loadPersonData. After a successful
     * modify it becomes GpxjApplication.user.
     */
    private User user = new User();
    private ProgressBar progressBar;
    /**
     * Covers the profile save, while progressBar covers the avatar upload.
     */
    private ProgressbarLayout progressbarLayout;

    /**
     * Must run after setContentView, since every lookup reads the layout set there.
     */
    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        tvPersonphoto = (CircleImageView) findViewById(R.id.tv_personphoto);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        btnSave = (Button) findViewById(R.id.btn_save);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvChangePassword = (TextView) findViewById(R.id.tv_changepassword);
        progressBar = (ProgressBar) findViewById(R.id.progress_head);
        progressbarLayout = (ProgressbarLayout) findViewById(R.id.progressbar_load);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypsersondata);
        findView();
        // Runs after findView because initView writes to the views it finds.
        initView();
    }

    private void initView() {
        // Must come first so user holds the stored nickname before it is copied into the field
        // below.
        loadPersonData();
        tvTitle.setText("个人资料");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
        // The phone comes from the application-wide user, not from the JSON just loaded.
        tvPhone.setText(GpxjApplication.user.getPhone());
        // loadPersonData builds values with + "", so a missing nickName key arrives as the text
        // "null". That text is treated like an empty name and leaves the field blank.
        if (!TextUtils.isEmpty(user.getNickName()) && !"null".equals(user.getNickName())) {
            etNickname.setText("" + user.getNickName());
        } else {
            etNickname.setText("");
        }

        // A null URL leaves the view's layout default in place.
        imagUrl = SPUtils.getImageUrl();
        if (imagUrl != null){
            MainActivity.imageLoader.displayImage(imagUrl,
                    tvPersonphoto, MainActivity.options, GpxjApplication.animateFirstDisplayListener);
        }

        tvPersonphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout linearLayout = (LinearLayout) View.inflate(UIUtils.getContext(), R.layout.register2_dialog, null);
                final Button btnTakePhoto = (Button) linearLayout.findViewById(R.id.btn_take_photo);
                Button btnGetPhoto = (Button) linearLayout.findViewById(R.id.btn_get_photo);
                Button btnCancel = (Button) linearLayout.findViewById(R.id.btn_cancel);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        dialog.dismiss();
                    }
                });
                btnGetPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gallery();
                        dialog.dismiss();
                    }
                });
                // A new dialog is built on each tap and stored in the field, so the three button
                // listeners dismiss the one currently shown.
                dialog = new AlertDialog.Builder(PersonDataActivity.this).create();
                dialog.show();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                // The custom layout is set after show(), and the window is already pinned to the
                // bottom.
                dialog.setContentView(linearLayout);

            }
        });
    }

    private void loadPersonData() {
        // Values are read with get(...) + "", so an absent key becomes the string "null" instead
        // of null.
        JSONObject jsonObject = JSONObject.parseObject(SPUtils.getUserInfo());
        user.setPhone(jsonObject.get("phone") + "");
        user.setNickName(jsonObject.get("nickName") + "");
        user.setPassword(jsonObject.get("password") + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // The user as stored now: 修改密码 may have changed the password since onCreate.
                loadPersonData();
                // Trimmed, so "  Tom " is sent as "Tom"; an empty field is sent as an empty
                // nickname.
                newName = etNickname.getText().toString().trim();
                user.setNickName(newName);
                progressbarLayout.setVisibility(View.VISIBLE);
                // The reply is handled in mHandler under MSG_MODIFY, which also starts the avatar
                // upload.
                UserRequest.modify(mHandler, user);
                break;
            // 修改密码 with the old password
            case R.id.tv_changepassword:
                startActivity(new Intent(this, ChangePasswordActivity2.class));
                break;

        }
    }

    /**
     * 拍照获取图片
     */
    public void camera() {
        // With mounted storage, the camera writes to PHOTO_FILE_NAME in the external storage root,
        // and onActivityResult rebuilds that same path. Without storage, no output path is set.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 用户相册选择图片
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        // Only the MEDIA_MOUNTED state counts; read-only or absent storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The gallery branch checks only that data is non-null, not resultCode.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                crop(uri);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 从相机返回的数据
            if (hasSdcard()) {
                // The camera result carries no file, so the path given to the camera in camera()
                // is rebuilt here.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            try {
                // Because crop() asks for return-data, the bitmap comes back inline in the "data"
                // extra. If data is null, the exception is caught and the previous bitmap stays.
                bitmap = data.getParcelableExtra("data");
                tvPersonphoto.setImageBitmap(bitmap);
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     */
    private void crop(Uri uri) {
        // Requests a square 1:1 crop scaled to 250x250 px, returned in the result Intent rather
        // than written to a file, and delivered back under PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * Created on the main thread, so the replies it handles can touch views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.MSG_MODIFY:
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        // Persisting the JSON lets the next loadPersonData see the new nickname.
                        SPUtils.putUserInfo(JSONObject.toJSONString(user));
                        GpxjApplication.user = user;
                        UIUtils.toast("修改成功");
                    }
                    progressBar.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.GONE);
                    // Called after every MSG_MODIFY reply, whether or not it succeeded.
                    upload();
                    break;
                case Constants.MSG_UPLOADIMG:
                    progressBar.setVisibility(View.GONE);
                    if (msg.arg1 == Constants.ARG_SUCCESS) {
                        SPUtils.putImageUrl(null);
                        SPUtils.putImageUrl((String) msg.obj);
                        // Clearing both caches makes later displayImage calls fetch images again
                        // instead of reusing cached copies.
                        MainActivity.imageLoader.clearMemoryCache();
                        MainActivity.imageLoader.clearDiskCache();
                    }
                    break;
            }
        }

    };

    public void upload() {

        progressBar.setVisibility(View.VISIBLE);
        try {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // With no new photo, the progress bar is hidden and nothing is sent, so a
            // nickname-only save ends here.
            if (bitmap == null) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            // PNG is lossless, so the quality value 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            // NO_WRAP keeps the Base64 text on one line with no newline characters.
            byte[] base64Bytes = Base64.encode(bitmapBytes, Base64.NO_WRAP);

            Map<String, Object> map = new HashMap<>();
            // The user's phone serves as the userid in the upload request.
            map.put("userid", user.getPhone());
            map.put("image", new String(base64Bytes, "UTF-8"));
            Log.d("PersonData", new String(base64Bytes, "UTF-8"));

            UserRequest.uploadImage(mHandler, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
