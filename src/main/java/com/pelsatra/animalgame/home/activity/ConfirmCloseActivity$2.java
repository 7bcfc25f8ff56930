package com.pelsatra.animalgame.home.activity;

import android.view.View;

class ConfirmCloseActivity$2 implements View.OnClickListener {
    final /* synthetic */ ConfirmCloseActivity this$0;
    
    ConfirmCloseActivity$2(ConfirmCloseActivity activity) {
        this.this$0 = activity;
    
    }
    
    /**
     * Sets result code 70 before finishing, so the caller can tell this button apart.
     */
    public void onClick(View v) {
        this.this$0.setResult(70);
        this.this$0.finish();
    }
}
