/*
 * Checks how ApiController reports each outcome of a request to its listener. report runs one
 * request with a listener that writes a single line into a builder, then idles the main looper
 * until something is written. The test compares that line for four cases: an accepted request, a
 * refusal carrying the server's message, an answer that ends in onError, and a server that cannot
 * be reached at all.
 */
package com.dorroro.chat.lifefeaturesapp;

import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;

import org.junit.Test;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

public class ApiControllerTest extends AppTestBase {

    /** Runs one request and returns its single report as "success TAG BEAN", "failure MESSAGE" or "error MESSAGE". */
    private static String report(Consumer<ApiController> request) {
        StringBuilder report = new StringBuilder();
        request.accept(new ApiController(new ApiResponseListener() {
            @Override
            public void onError(String error) {
                report.append("error ").append(error);
            }

            @Override
            public void onFailure(String message) {
                report.append("failure ").append(message);
            }

            @Override
            public void onSuccess(String tag, SuperClassCastBean response) {
                report.append("success ").append(tag).append(' ').append(response.getClass().getSimpleName());
            }
        }));
        // Returns as soon as the first report arrives; any later callback would be appended to the
        // same text.
        waitFor(() -> report.length() > 0);
        return report.toString();
    }

    /** Status "1" -> onSuccess with the tag; another status -> onFailure with the server's message; no body or no server -> onError. */
    @Test
    public void reportsSuccessFailureOrError() {
        // A fresh login supplies a real user id, so the profile request for it should succeed.
        String id = String.valueOf(login("rule@example.com").getData().getId());
        assertEquals("success MY_PROFILE_TAG BeanMyProfileData", report(api -> api.myProfile(id)));
        // An id the server does not know gets refused, and onFailure passes on the server's
        // message.
        assertEquals("failure Unknown user", report(api -> api.myProfile("999999")));
        // The latest request ends in onError rather than onFailure.
        assertEquals("error Server Error ReStart App", report(api -> api.latest(id)));
        // With the server unreachable, the same profile request that succeeded above ends in
        // onError with a shorter message.
        withoutServer(() -> assertEquals("error Server Error", report(api -> api.myProfile(id))));
    }
}
