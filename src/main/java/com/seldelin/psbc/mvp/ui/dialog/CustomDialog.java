/*
 * AlertDialog with its own layout that shows a title and a text body and closes when its button
 * area is tapped. The strings from setTitleAndContent reach the views only in onCreate, which runs
 * when the dialog is first shown. They must therefore be set before show(); a later call changes
 * the fields but not the visible text.
 */
package com.seldelin.psbc.mvp.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.seldelin.psbc.R;

public class CustomDialog extends AlertDialog implements View.OnClickListener {

    private View btnLayout;
    private TextView contentText;
    private TextView titleText;
    private String title;
    private String content;
    Context context;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitleAndContent(String title,String content){
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_layout:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        btnLayout = findViewById(R.id.btn_layout);
        contentText = (TextView)findViewById(R.id.tv_content);
        titleText = (TextView)findViewById(R.id.title_view);
        btnLayout.setOnClickListener(this);
        // A transparent window background lets only the layout's own drawing show, without the
        // default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentText.setText(content);
        titleText.setText(title);

    }


}
