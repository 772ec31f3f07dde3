/*
 * Declares an empty class in the home package with no members.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

public class EditImageFragment {
}
