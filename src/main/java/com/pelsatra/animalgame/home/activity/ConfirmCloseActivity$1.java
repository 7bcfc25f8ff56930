package com.pelsatra.animalgame.home.activity;

import android.view.View;

/**
 * Click handler that only finishes the activity, with no result set.
 */
class ConfirmCloseActivity$1 implements View.OnClickListener {
    final /* synthetic */ ConfirmCloseActivity this$0;
    
    ConfirmCloseActivity$1(ConfirmCloseActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void onClick(View v) {
        this.this$0.finish();
    }
}
