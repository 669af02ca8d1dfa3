// Stand-in for lib_zxing's CaptureActivity, the QR scanner screen: the code is typed in instead of read by the camera.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Finishes with RESULT_OK and the extras CodeUtils.RESULT_TYPE and CodeUtils.RESULT_STRING:
 * RESULT_SUCCESS and the typed text, or RESULT_FAILED and "" when nothing was typed.
 */
public class CaptureActivity extends Activity {
    public EditText codeInput;
    public Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText("输入付款码");
        root.addView(prompt);
        codeInput = new EditText(this);
        root.addView(codeInput);
        confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = codeInput.getText().toString();
                Intent result = new Intent();
                if (text.isEmpty()) {
                    result.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED).putExtra(CodeUtils.RESULT_STRING, "");
                } else {
                    result.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, text);
                }
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(confirmButton);
        setContentView(root);
    }
}
