package com.pelsatra.animalgame.History.activity;

/**
 * When run, sends an empty message with what 0 to the activity's handler.
 */
class HistoryActivity$1 implements Runnable {
    final /* synthetic */ HistoryActivity this$0;
    
    HistoryActivity$1(HistoryActivity activity) {
        this.this$0 = activity;
    
    }
    
    public void run() {
        this.this$0.handler.sendEmptyMessage(0);
    }
}
