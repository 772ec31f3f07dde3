/*
 * Adds no behaviour to AppCompatEditText; both constructors only pass their arguments on to the
 * superclass.
 */
package com.dorroro.chat.lifefeaturesapp.Custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text used by the layouts.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    /**
     * Inflating the field from an XML layout goes through this two-argument constructor.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
