/*
 * Adds no behaviour to AppCompatButton; both constructors only pass their arguments on to the
 * superclass.
 */
package com.dorroro.chat.lifefeaturesapp.Custom;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button used by the layouts.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    /**
     * Inflating the button from an XML layout goes through this two-argument constructor.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
