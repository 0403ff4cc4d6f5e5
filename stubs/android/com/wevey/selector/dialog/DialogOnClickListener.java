// Replacement of the wevey selector dialogs (not served): told which button of a NormalAlertDialog was tapped.
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
