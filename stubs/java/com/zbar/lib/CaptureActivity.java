/*
 * Stand-in for the ZBar-based QR-code scanner screen (com.zbar.lib.CaptureActivity), which no
 * package registry serves. There is no camera: a text field takes the place of the camera
 * preview, and the confirm button (确定) hands its text on as a scanned code is handed on: the
 * app's SearchActivity with the caller's extras, `type` 8 and `keys` = the code, then the screen closes.
 * Views are made in code: the field has the id android.R.id.edit, the button android.R.id.button1.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private EditText codeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        codeField = new EditText(this);
        codeField.setId(android.R.id.edit);
        codeField.setHint("二维码内容");
        codeField.setSingleLine(true);
        layout.addView(codeField, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCodeScanned(codeField.getText().toString());
            }
        });
        layout.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    private void onCodeScanned(String code) {
        Intent intent = new Intent().setClassName(this, "com.zennolia.gongniu.ui.SearchActivity");
        intent.putExtras(getIntent());
        intent.putExtra("type", 8);
        intent.putExtra("keys", code);
        startActivity(intent);
        finish();
    }
}
