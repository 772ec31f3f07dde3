/*
 * Declares ThumbnailsAdapter as an empty class with no members and no declared supertype.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home;

public class ThumbnailsAdapter {
}
