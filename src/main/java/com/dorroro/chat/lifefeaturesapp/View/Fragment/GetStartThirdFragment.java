package com.dorroro.chat.lifefeaturesapp.View.Fragment;

import android.support.v4.app.Fragment;

/**
 * Third intro page of GetStartedActivity. The activity only declares a field of this type and
 * shows the first two pages.
 */
public class GetStartThirdFragment extends Fragment {
}
