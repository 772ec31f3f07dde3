package com.dorroro.chat.lifefeaturesapp.View.Wow;

/**
 * Model of a popular post; the video page only keeps an empty list of them.
 */
public class BeanPopularList {
}
