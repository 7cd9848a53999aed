// SongShu SDK stand-in: its confirm dialog; either button closes it and runs its listener, if any.
package com.sspyx.center.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class NormalDialog extends AlertDialog {

    public NormalDialog(Context context, String title, String leftText, View.OnClickListener leftListener,
                        String rightText, View.OnClickListener rightListener) {
        super(context);
        setTitle(title);
        setButton(BUTTON_NEGATIVE, leftText, (dialog, which) -> click(which, leftListener));
        setButton(BUTTON_POSITIVE, rightText, (dialog, which) -> click(which, rightListener));
    }

    private void click(int which, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(getButton(which));
        }
    }
}
