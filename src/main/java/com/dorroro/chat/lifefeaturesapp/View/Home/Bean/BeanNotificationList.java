/*
 * Holds five values set only by its constructor, with no setters. Of these values, only the name
 * can be read back through a getter.
 */
package com.dorroro.chat.lifefeaturesapp.View.Home.Bean;

/**
 * One row of the local notification list built by NotificationFragment.
 */
public class BeanNotificationList {

    private int image;
    private int userImage;
    private String name;
    private String message;
    private String time;

    public BeanNotificationList(int image, int userImage, String name, String message, String time) {
        this.image = image;
        this.userImage = userImage;
        this.name = name;
        this.message = message;
        this.time = time;
    }

    public String getName() {
        return name;
    }
}
