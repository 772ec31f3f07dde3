package com.dorroro.chat.lifefeaturesapp.View.Home;

public class ImageFilterActivity {
}
