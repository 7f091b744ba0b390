/*
 * Exercises the logged-in profile screen from a running main screen. Each test logs in with
 * loggedIn and reaches PersonDataActivity through the menu photo row, and the password tests go on
 * to ChangePasswordActivity2 through its password row. Results are checked in three places: the
 * in-memory GpxjApplication.user, the user info JSON kept by SPUtils, and a fresh serverLogin with
 * the account's phone. Server-bound actions are awaited with waitUntil on their toast before any
 * value is read, and resumeMenu brings the main screen back so its menu texts can be compared.
 */
package com.telsatix.gpxj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.telsatix.gpxj.AccountTestBase;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.utils.Md5Uitls;
import com.telsatix.gpxj.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 个人资料, opened from the menu's photo row when logged in: nickname, avatar, password. */
public class PersonDataActivityTest extends AccountTestBase {

    /**
     * Opaque ARGB color that fills the test photo; the avatar check compares the menu image's
     * pixel (0, 0) against it, so it matches only if the displayed image came from this photo.
     */
    private static final int COLOR = 0xFF3366CC;

    /** 保存 stores the new nickname on the server and in the user info; the menu shows it. */
    @Test
    public void changeNickname() throws Exception {
        // loggedIn returns the account's phone, which serverLogin needs to read the stored profile
        // back; pw1234 is the password that account logs in with.
        String phone = loggedIn();
        PersonDataActivity person = openProfile();
        // The account starts with the nickname 旧名, so the checks below can tell the new name from
        // the old one.
        assertEquals("旧名", text(person, R.id.et_nickname));
        fill(person, R.id.et_nickname, "新名");
        person.findViewById(R.id.btn_save).performClick();
        // Saving goes through the server, so the success toast is awaited before the stored values
        // are read.
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新名", GpxjApplication.user.getNickName());
        assertEquals("新名", JSONObject.parseObject(SPUtils.getUserInfo()).getString("nickName"));
        assertEquals("新名", serverLogin(phone, "pw1234").getString("nickname"));
        // The main screen is resumed so its username text can be compared with the new name.
        resumeMenu();
        assertEquals("新名", text(R.id.tv_username));
    }

    /** 相册, the crop, then 保存 uploads the avatar; the menu loads the new image URL. */
    @Test
    public void changeAvatar() throws Exception {
        String phone = loggedIn();
        PersonDataActivity person = openProfile();
        // The photo row opens a dialog whose gallery button starts the pick request read below.
        person.findViewById(R.id.tv_personphoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_photo).performClick();

        // The gallery answers a photo file; the crop answers it as a 250 x 250 bitmap.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file must exist and decode, because the crop step's data URI points at it and
        // is read back with decodeFile.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        writePhoto(file);
        // Answering the pick with the file's URI makes the activity start the crop on that same
        // URI.
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Scaling the one-color 40 x 30 image to 250 x 250 keeps every pixel at COLOR, so pixel
        // (0, 0) still matches after upload and download.
        Bitmap cropped = Bitmap.createScaledBitmap(
                BitmapFactory.decodeFile(crop.getData().getPath()), 250, 250, false);
        // The crop is answered with the bitmap under the extra key data, which is what the save
        // below uploads.
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        person.findViewById(R.id.btn_save).performClick();
        // The URL is read only once it is non-null, so the checks below never see an unsaved
        // value.
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast())
                && SPUtils.getImageUrl() != null);
        String url = SPUtils.getImageUrl();
        // The stored URL must contain /avatar/ followed by the phone, and the server login must
        // return the very same URL.
        assertTrue(url, url.contains("/avatar/" + phone));
        assertEquals(url, serverLogin(phone, "pw1234").getString("imageurl"));
        resumeMenu();
        // The menu's photo shows the uploaded image, downloaded from the new URL.
        final ImageView photo = (ImageView) main.get().findViewById(R.id.iv_photo);
        // The image is downloaded asynchronously, so the wait polls until the drawable is a bitmap
        // whose first pixel is COLOR; any placeholder image fails the color test.
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == COLOR);
    }

    /** The profile's 修改密码 row; the old password and the new one twice store it. */
    @Test
    public void changePasswordWithTheOldOne() throws Exception {
        String phone = loggedIn();
        PersonDataActivity profile = openProfile();
        profile.findViewById(R.id.tv_changepassword).performClick();
        ChangePasswordActivity2 change = next(ChangePasswordActivity2.class);
        assertEquals("修改密码", text(change, R.id.tv_title));
        fill(change, R.id.et_oldpasw, "pw1234");
        fill(change, R.id.et_newpasw, "new888");
        fill(change, R.id.et_renewpasw, "new888");
        change.findViewById(R.id.btn_finishchange).performClick();
        // The change activity finishes only after the server accepts the new password, so the
        // checks wait for that.
        waitUntil(change::isFinishing);
        // The stored password is the Md5Uitls.md5 hash of the new one, both in memory and in the
        // saved user info.
        assertEquals(Md5Uitls.md5("new888"), GpxjApplication.user.getPassword());
        assertEquals(Md5Uitls.md5("new888"),
                JSONObject.parseObject(SPUtils.getUserInfo()).getString("password"));
        // The new password logs in and returns the unchanged nickname, while the old one returns
        // an empty object.
        assertEquals("旧名", serverLogin(phone, "new888").getString("nickname"));
        assertTrue(serverLogin(phone, "pw1234").isEmpty());
        // 保存 on the same profile screen afterwards keeps the new password.
        profile.findViewById(R.id.btn_save).performClick();
        // The old password still failing after this save shows the profile screen did not send the
        // password it held when it opened.
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverLogin(phone, "pw1234").isEmpty());
    }

    /** A wrong old password and two new ones that differ are refused. */
    @Test
    public void changePasswordRefusesWrongInput() throws Exception {
        String phone = loggedIn();
        ChangePasswordActivity2 change = openChangePassword();
        fill(change, R.id.et_oldpasw, "wrong1");
        fill(change, R.id.et_newpasw, "new888");
        fill(change, R.id.et_renewpasw, "new888");
        change.findViewById(R.id.btn_finishchange).performClick();
        // The wrong old password is refused before any request, so the toast is read at once
        // without waiting.
        assertEquals("旧密码输入不正确！", ShadowToast.getTextOfLatestToast());

        fill(change, R.id.et_oldpasw, "pw1234");
        // Only the repeat field changes here; the new-password field still holds new888, so new889
        // makes the two differ.
        fill(change, R.id.et_renewpasw, "new889");
        change.findViewById(R.id.btn_finishchange).performClick();
        assertEquals("新密码输入不一致！", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the activity or changes the server password.
        assertFalse(change.isFinishing());
        assertFalse(serverLogin(phone, "pw1234").isEmpty());

        // Without a network the change fails and the user keeps the old password.
        fill(change, R.id.et_renewpasw, "new888");
        // With the proxy port set to 1 the request cannot connect; the finally block puts the old
        // port back so later tests reach the server again.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            change.findViewById(R.id.btn_finishchange).performClick();
            waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // After the failed change the in-memory password is still the hash of pw1234.
        assertEquals(Md5Uitls.md5("pw1234"), GpxjApplication.user.getPassword());
    }

    /**
     * Clicks the menu's photo row on the main screen and returns the profile activity it started.
     */
    private PersonDataActivity openProfile() {
        click(R.id.rl_photo);
        return next(PersonDataActivity.class);
    }

    /**
     * Goes one step further than openProfile, through the profile's password row.
     */
    private ChangePasswordActivity2 openChangePassword() {
        openProfile().findViewById(R.id.tv_changepassword).performClick();
        return next(ChangePasswordActivity2.class);
    }

    /**
     * Writes a 40 x 30 PNG filled with COLOR; PNG is lossless and ignores the quality value, so
     * every decoded pixel keeps COLOR.
     */
    private static void writePhoto(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOR);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
