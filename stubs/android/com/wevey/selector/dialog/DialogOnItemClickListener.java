// Replacement of the wevey selector dialogs (not served): told which item of an MDSelectionDialog was tapped.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
