// Stand-in for ShareSDK's OnekeyShare: hands title, text, URL and image to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;

    public OnekeyShare() {
    }

    /** Nothing to authorize here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Starts an ACTION_SEND chooser: subject = title, EXTRA_TEXT = text plus the URL (url, else
     * titleUrl) when the text does not already hold it, EXTRA_STREAM = the image file if set.
     */
    public void show(Context context) {
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link) && body.indexOf(link) < 0) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(imagePath)) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            send.setType("image/*");
        } else {
            send.setType("text/plain");
        }

        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
