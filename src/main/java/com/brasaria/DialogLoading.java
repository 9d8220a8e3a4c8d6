/*
 * Dialog whose only content is a default ProgressBar built on the same context; constructing it
 * does not show it.
 */
package com.brasaria;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading screen that Ui puts in front of an ad while it opens: a spinner and nothing else.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context){
        super(context);
        setContentView(new ProgressBar(context));
    }
}
