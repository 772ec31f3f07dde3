/*
 * Adds no behaviour to AppCompatTextView; both constructors only pass their arguments on to the
 * superclass.
 */
package com.dorroro.chat.lifefeaturesapp.Custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view used by the layouts.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    /**
     * Inflating the view from an XML layout goes through this two-argument constructor.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
