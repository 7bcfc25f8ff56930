package com.pelsatra.animalgame.home.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelsatra.animalgame.R;

/**
 * Asks before home closes: "No" only closes this dialog, "Yes" returns 70.
 */
public class ConfirmCloseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_close);
        findViewById(R.id.btnNo).setOnClickListener(new ConfirmCloseActivity$1(this));
        findViewById(R.id.btnYes).setOnClickListener(new ConfirmCloseActivity$2(this));
    }
}
