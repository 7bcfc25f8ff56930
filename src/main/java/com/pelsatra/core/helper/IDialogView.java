/*
 * Supplies a single View through getView.
 */
package com.pelsatra.core.helper;

import android.view.View;

public interface IDialogView {
    View getView();
}
