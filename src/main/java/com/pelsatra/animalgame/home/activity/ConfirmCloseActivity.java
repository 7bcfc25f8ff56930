/*
 * Confirmation screen that reports its answer only through the activity result, so a caller must
 * start it for a result and check for code 70; No finishes without setting any code.
 */
package com.pelsatra.animalgame.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelsatra.animalgame.R;

/**
 * Asks before home closes: "No" only closes this dialog, "Yes" returns 70.
 */
public class ConfirmCloseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_close);
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setResult must run before finish(), or the caller would not receive 70.
                setResult(70);
                finish();
            }
        });
    }
}
