package com.galnotor.pencileffectfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download progress of a feature module on its card (module_layout), from 0 to 100.
 */
public class PSModuleProgressBar extends ProgressBar {
    public PSModuleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
