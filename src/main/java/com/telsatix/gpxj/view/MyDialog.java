/*
 * Shows an alert dialog with a title, a content text and a confirm button. The texts are given to
 * the constructor, and the view is inflated in onCreate. A confirm click is then forwarded to the
 * listener set through setConfirmClickListener.
 */
package com.telsatix.gpxj.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telsatix.gpxj.R;

public class MyDialog extends AlertDialog {

    private String mContent;
    private Context mContext;
    private TextView tvConfirm;
    private ConfirmClickListener mConfirmClickListener;
    private TextView tvContent;
    private TextView tvTitle;
    private int mLayout;
    private String mTitle;

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
    }

    public MyDialog(Context context, String content, String title, int layout) {
        super(context);
        mContent = content;
        mContext = context;
        mLayout = layout;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // The content view is always inflated from push_dialog, so the three view ids below must
        // exist in that layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.push_dialog, null);
        setContentView(view);
        tvConfirm = (TextView) view.findViewById(R.id.push_dialog_confirm);
        tvContent = (TextView) view.findViewById(R.id.push_dialog_content);
        tvTitle = (TextView) view.findViewById(R.id.push_dialog_title);
        // Concatenating with an empty string turns a null content or title into the text null
        // instead of throwing.
        tvContent.setText("" + mContent);
        tvTitle.setText("" + mTitle);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be set after the dialog is
                // shown.
                mConfirmClickListener.doConfirm();
            }
        });
    }

    public interface ConfirmClickListener {
        void doConfirm();
    }
}
