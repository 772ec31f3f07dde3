/*
 * Wraps each backend request of the app in a method that builds a Retrofit Call from APIInterface,
 * enqueues it and reports the outcome to the single ApiResponseListener passed to the constructor.
 * The request methods return at once, and the result arrives later in one of three ways. onSuccess
 * receives a fixed tag and the parsed bean when the body's status is exactly "1". onFailure
 * receives the server's message for any other status. onError receives a fixed text when the body
 * is missing or the call itself fails. The listener and the APIInterface proxy are the only state
 * the methods share, so every request made through one instance reports to the same listener.
 */
package com.dorroro.chat.lifefeaturesapp.Retrofit;

import android.util.Log;

import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanAddComment;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanNearByPost;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanPostCommentList;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanPostDelete;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanPostReport;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanPostShare;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanTrendingList;
import com.dorroro.chat.lifefeaturesapp.View.Home.Bean.BeanUserPost;
import com.dorroro.chat.lifefeaturesapp.View.Home.Following.BeanFollowingPeopleList;
import com.dorroro.chat.lifefeaturesapp.View.Home.Following.BeanIsFollow;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanMyPostData;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanMyProfileData;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanPostIsPrivate;
import com.dorroro.chat.lifefeaturesapp.View.Me.BeanPostLike;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.Balance.BeanWithdrawalAmount;
import com.dorroro.chat.lifefeaturesapp.View.PayOut.BeanPayout;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.dorroro.chat.lifefeaturesapp.View.Search.BeanSearch;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanLatestList;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWhatsAppStatusList;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWhatsappCat;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWowImagePost;
import com.dorroro.chat.lifefeaturesapp.View.Wow.BeanWowVideoPost;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state, so one instance can have several calls in flight at once, and their
 * callbacks arrive in the order the calls complete, not the order the methods were called.
 */
public class ApiController {

    /**
     * Receives the outcome of each request. A success carries a tag naming the request, but
     * onFailure and onError carry only text, so a listener serving several requests at once cannot
     * tell from those two which request went wrong.
     */
    private ApiResponseListener apiResponseListener;
    /**
     * Retrofit proxy for APIInterface, created once in the constructor and reused by each request
     * method; stays null if no client was available at construction.
     */
    private APIInterface apiInterface;

    /**
     * getClient is called twice, once for the null check and once to create the proxy. If it
     * returns null, apiInterface is left null, and the first request method then throws
     * NullPointerException before any callback is set up.
     */
    public ApiController(ApiResponseListener apiResponseListener) {
        this.apiResponseListener = apiResponseListener;
        if (APIClientMain.getClient() != null) {
            this.apiInterface = APIClientMain.getClient().create(APIInterface.class);
        }
    }

    /**
     * Passes its five arguments to APIInterface.socialLogin in the order received. A success is
     * reported with tag SOCIAL_LOGIN and a BeanLogin, the same bean type that mobileLogin and both
     * profile edits return.
     */
    public void socialLogin(String divice_token, String email, String social_type, String mobile_number, String socail_id) {
        Call<BeanLogin> beanLoginCall = this.apiInterface.socialLogin(divice_token, email, social_type, mobile_number, socail_id);
        // enqueue returns immediately and performs the request in the background, so the caller
        // must not expect the listener to have been called when socialLogin returns.
        beanLoginCall.enqueue(new Callback<BeanLogin>() {
            @Override
            public void onResponse(Call<BeanLogin> call, Response<BeanLogin> response) {
                // Retrofit gives a null body for a non-2xx HTTP response, so an HTTP error status
                // such as 500 ends in the onError branch below rather than in onFailure.
                BeanLogin data = response.body();
                if (data != null) {
                    // Logs the server message at error level for every response that has a body,
                    // whether the status means success or not.
                    Log.e("Constraints", "onResponse: >>>>>>" + data.getMessage());
                    // String.matches treats "1" as a regular expression that must cover the whole
                    // status, so only the exact text 1 counts as success; for example "01" or "1 "
                    // goes to onFailure with the server's message.
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("SOCIAL_LOGIN", data);
                    } else {
                        // Only the message is handed on; the tag and the bean are not, so the
                        // listener gets no sign of which request this failure belongs to.
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    // Reached when the HTTP exchange finished but produced no converted body,
                    // which includes every non-2xx response.
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanLogin> call, Throwable t) {
                // Retrofit calls this for transport or conversion errors, such as no network or a
                // response that cannot be parsed into BeanLogin. The Throwable is dropped, so the
                // listener only ever sees this fixed text.
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Requests the trending list for user_id and handles the result like socialLogin. A success is
     * tagged TRENDING_TAG and carries a BeanTrendingList.
     */
    public void trendings(String user_id) {
        Call<BeanTrendingList> beanTrendingListCall = this.apiInterface.trending(user_id);
        beanTrendingListCall.enqueue(new Callback<BeanTrendingList>() {
            @Override
            public void onResponse(Call<BeanTrendingList> call, Response<BeanTrendingList> response) {
                BeanTrendingList data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        // A listener that dispatches on the tag can rely on TRENDING_TAG always
                        // coming with a BeanTrendingList, since this is the only place that tag is
                        // sent.
                        apiResponseListener.onSuccess("TRENDING_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanTrendingList> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Pairs tag LATESTPOST_TAG with a BeanLatestList. Renaming the tag text would break any
     * listener that compares against the current spelling.
     */
    public void latest(String user_id) {
        Call<BeanLatestList> beanLatestListCall = this.apiInterface.latest(user_id);
        beanLatestListCall.enqueue(new Callback<BeanLatestList>() {
            @Override
            public void onResponse(Call<BeanLatestList> call, Response<BeanLatestList> response) {
                BeanLatestList data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("LATESTPOST_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanLatestList> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Image and video posts use separate requests and separate tags, WOW_POST_IMAGE_TAG here and
     * WOW_POST_VIDEO_TAG below, so one listener can load both and still tell the results apart.
     */
    public void wowPostImage(String user_id) {
        Call<BeanWowImagePost> beanWowImagePostCall = this.apiInterface.wowImagePost(user_id);
        beanWowImagePostCall.enqueue(new Callback<BeanWowImagePost>() {
            @Override
            public void onResponse(Call<BeanWowImagePost> call, Response<BeanWowImagePost> response) {
                BeanWowImagePost data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("WOW_POST_IMAGE_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanWowImagePost> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Same flow as wowPostImage, but it calls APIInterface.wowVideoPost and reports a
     * BeanWowVideoPost under WOW_POST_VIDEO_TAG.
     */
    public void wowPostVideo(String user_id) {
        Call<BeanWowVideoPost> beanWowVideoPostCall = this.apiInterface.wowVideoPost(user_id);
        beanWowVideoPostCall.enqueue(new Callback<BeanWowVideoPost>() {
            @Override
            public void onResponse(Call<BeanWowVideoPost> call, Response<BeanWowVideoPost> response) {
                BeanWowVideoPost data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("WOW_POST_VIDEO_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanWowVideoPost> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Calls APIInterface.nearby with only the user id, and no coordinates are sent with this
     * request. A success is tagged NEARBY_TAG and carries a BeanNearByPost.
     */
    public void nearbuy(String user_id) {
        Call<BeanNearByPost> beanNearByPostCall = this.apiInterface.nearby(user_id);
        beanNearByPostCall.enqueue(new Callback<BeanNearByPost>() {
            @Override
            public void onResponse(Call<BeanNearByPost> call, Response<BeanNearByPost> response) {
                BeanNearByPost data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("NEARBY_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanNearByPost> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Multipart variant: the caller must already have wrapped each text field as a RequestBody and
     * the image as a MultipartBody.Part. It reports USER_POST_TAG, the same tag as
     * postWithoutImage, so the tag alone does not show which variant finished.
     */
    public void postWithImage(RequestBody user_id, RequestBody post_text,
                              RequestBody post_lat, RequestBody post_long,
                              MultipartBody.Part imageFile) {
        // Fields go to addPostWithImage in the received order: user, text, latitude, longitude,
        // then the image part.
        Call<BeanUserPost> beanUserPostCall = this.apiInterface.addPostWithImage(user_id, post_text, post_lat, post_long, imageFile);
        beanUserPostCall.enqueue(new Callback<BeanUserPost>() {
            @Override
            public void onResponse(Call<BeanUserPost> call, Response<BeanUserPost> response) {
                BeanUserPost data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("USER_POST_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanUserPost> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Text-only counterpart that takes plain Strings. Latitude and longitude are sent exactly as
     * given, with no parsing or range check here, so an empty or non-numeric value reaches the
     * server unchanged.
     */
    public void postWithoutImage(String user_id, String post_text,
                                 String post_lat, String post_long) {
        Call<BeanUserPost> beanUserPostCall = this.apiInterface.addPostWithoutImage(user_id, post_text, post_lat, post_long);
        beanUserPostCall.enqueue(new Callback<BeanUserPost>() {
            @Override
            public void onResponse(Call<BeanUserPost> call, Response<BeanUserPost> response) {
                BeanUserPost data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("USER_POST_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanUserPost> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Fetches the list through APIInterface.following. A success is tagged FOLLOWING_TAG and
     * carries a BeanFollowingPeopleList.
     */
    public void userFollowing(String user_id) {
        Call<BeanFollowingPeopleList> userFollowingCall = this.apiInterface.following(user_id);
        userFollowingCall.enqueue(new Callback<BeanFollowingPeopleList>() {
            @Override
            public void onResponse(Call<BeanFollowingPeopleList> call, Response<BeanFollowingPeopleList> response) {
                BeanFollowingPeopleList data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("FOLLOWING_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanFollowingPeopleList> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * like_status is forwarded as given and its value is not checked here. The listener receives
     * POST_LIKE_TAG with a BeanPostLike, or the server's message when the status is not 1.
     */
    public void postLike(String user_id, String post_id, String like_status) {
        Call<BeanPostLike> beanPostLikeCall = this.apiInterface.postLike(user_id, post_id, like_status);
        beanPostLikeCall.enqueue(new Callback<BeanPostLike>() {
            @Override
            public void onResponse(Call<BeanPostLike> call, Response<BeanPostLike> response) {
                BeanPostLike data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("POST_LIKE_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPostLike> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * All three are Strings, so a swapped argument still compiles and sends each value under the
     * other's name.
     */
    public void postIsPrivate(String user_id, String post_id, String is_private) {
        // Forwards user_id, post_id and is_private to APIInterface.postIsPrivate in the order
        // received.
        Call<BeanPostIsPrivate> beanPostIsPrivateCall = this.apiInterface.postIsPrivate(user_id, post_id, is_private);
        beanPostIsPrivateCall.enqueue(new Callback<BeanPostIsPrivate>() {
            @Override
            public void onResponse(Call<BeanPostIsPrivate> call, Response<BeanPostIsPrivate> response) {
                BeanPostIsPrivate data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        // PRIVATE_POST_TAG comes with a BeanPostIsPrivate, separate from
                        // POST_LIKE_TAG, so a screen that both likes and hides posts can route
                        // each result.
                        apiResponseListener.onSuccess("PRIVATE_POST_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPostIsPrivate> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Sends post_id alone to APIInterface.postDelete. A success is tagged POST_DELETE_TAG and
     * carries a BeanPostDelete.
     */
    public void postDelete(String post_id) {
        Call<BeanPostDelete> beanPostDeleteCall = this.apiInterface.postDelete(post_id);
        beanPostDeleteCall.enqueue(new Callback<BeanPostDelete>() {
            @Override
            public void onResponse(Call<BeanPostDelete> call, Response<BeanPostDelete> response) {
                BeanPostDelete data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("POST_DELETE_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPostDelete> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * reason is passed through unchanged, so an empty string is sent as an empty reason. A success
     * is tagged POST_REPORT_TAG.
     */
    public void postReport(String user_id, String post_id, String reason) {
        Call<BeanPostReport> beanPostReportCall = this.apiInterface.postReport(user_id, post_id, reason);
        beanPostReportCall.enqueue(new Callback<BeanPostReport>() {
            @Override
            public void onResponse(Call<BeanPostReport> call, Response<BeanPostReport> response) {
                BeanPostReport data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("POST_REPORT_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPostReport> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * follow_id is the user who follows and following_id the user being followed; they travel as
     * follow_from_id and follow_to_id.
     */
    public void followPeople(String follow_id, String following_id, String follow_status) {
        // The interface receives following_id first and follow_id second, the reverse of this
        // method's own parameter order. Changing either side without the other swaps which id
        // plays which role.
        Call<BeanIsFollow> beanFollowPeopleCall = this.apiInterface.follow(following_id, follow_id, follow_status);
        beanFollowPeopleCall.enqueue(new Callback<BeanIsFollow>() {
            @Override
            public void onResponse(Call<BeanIsFollow> call, Response<BeanIsFollow> response) {
                BeanIsFollow data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        // Tag IS_FOLLOW_TAG carries a BeanIsFollow, while the list of followed
                        // people comes separately under FOLLOWING_TAG.
                        apiResponseListener.onSuccess("IS_FOLLOW_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanIsFollow> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Loads the user's own posts through APIInterface.myPostData. A success is tagged
     * MY_POST_DATA_TAG and carries a BeanMyPostData.
     */
    public void myPostData(String user_id) {
        Call<BeanMyPostData> beanMyPostDataCall = this.apiInterface.myPostData(user_id);
        beanMyPostDataCall.enqueue(new Callback<BeanMyPostData>() {
            @Override
            public void onResponse(Call<BeanMyPostData> call, Response<BeanMyPostData> response) {
                BeanMyPostData data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("MY_POST_DATA_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanMyPostData> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * amount is a String sent as given, with no numeric parsing, sign check or balance check here.
     * Any rejection reaches the listener through onFailure with the server's message, and a
     * success is tagged WITHDRAWAL_TAG.
     */
    public void withdrawalAmount(String user_id, String amount) {
        Call<BeanWithdrawalAmount> beanWithdrawalAmountCall = this.apiInterface.withdrawalAmount(user_id, amount);
        beanWithdrawalAmountCall.enqueue(new Callback<BeanWithdrawalAmount>() {
            @Override
            public void onResponse(Call<BeanWithdrawalAmount> call, Response<BeanWithdrawalAmount> response) {
                BeanWithdrawalAmount data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("WITHDRAWAL_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanWithdrawalAmount> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Loads the profile through APIInterface.myProfile. A success is tagged MY_PROFILE_TAG and
     * carries a BeanMyProfileData.
     */
    public void myProfile(String user_id) {
        Call<BeanMyProfileData> beanMyProfileDataCall = this.apiInterface.myProfile(user_id);
        beanMyProfileDataCall.enqueue(new Callback<BeanMyProfileData>() {
            @Override
            public void onResponse(Call<BeanMyProfileData> call, Response<BeanMyProfileData> response) {
                BeanMyProfileData data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("MY_PROFILE_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanMyProfileData> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Sends the six fields in the order received and returns a BeanLogin like the login calls. A
     * success is tagged EDIT_UPDATE_PROFILE_TAG, which it shares with editProfileWithImage.
     */
    public void editProfileWithoutImage(String user_id, String name,
                                        String email, String mobile,
                                        String gender, String about) {
        Call<BeanLogin> beanLoginCall = this.apiInterface.updateProfileWithoutImage(user_id, name, email,
                mobile, gender, about);
        beanLoginCall.enqueue(new Callback<BeanLogin>() {
            @Override
            public void onResponse(Call<BeanLogin> call, Response<BeanLogin> response) {
                BeanLogin data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("EDIT_UPDATE_PROFILE_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanLogin> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Multipart counterpart of editProfileWithoutImage: each text field must be a RequestBody and
     * the picture a MultipartBody.Part. The listener gets the same EDIT_UPDATE_PROFILE_TAG either
     * way.
     */
    public void editProfileWithImage(RequestBody user_id, RequestBody name, RequestBody email,
                                     RequestBody mobile, RequestBody gender, RequestBody about,
                                     MultipartBody.Part imageFile) {
        Call<BeanLogin> beanLoginCall = this.apiInterface.updateProfileWithImage(user_id, name, email, mobile,
                gender, about, imageFile);
        beanLoginCall.enqueue(new Callback<BeanLogin>() {
            @Override
            public void onResponse(Call<BeanLogin> call, Response<BeanLogin> response) {
                BeanLogin data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("EDIT_UPDATE_PROFILE_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanLogin> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Sends user_id together with categoryId. The success tag WHATSAPP_SATATUS_TAG is spelled as
     * shown, and a listener comparing tags has to use that exact text.
     */
    public void getWhatsappStatus(String user_id, String categoryId) {
        Call<BeanWhatsAppStatusList> beanWhatsAppStatusListCall = this.apiInterface.whatsappStatus(user_id, categoryId);
        beanWhatsAppStatusListCall.enqueue(new Callback<BeanWhatsAppStatusList>() {
            @Override
            public void onResponse(Call<BeanWhatsAppStatusList> call, Response<BeanWhatsAppStatusList> response) {
                BeanWhatsAppStatusList data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("WHATSAPP_SATATUS_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanWhatsAppStatusList> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Calls APIInterface.whatsappStatusCat and reports a BeanWhatsappCat under
     * WHATSAPP_SATATUS_CAT_TAG, which differs from the status-list tag only by its _CAT part.
     */
    public void getWhatsappStatusCat(String user_id) {
        Call<BeanWhatsappCat> beanWhatsappCatCall = this.apiInterface.whatsappStatusCat(user_id);
        beanWhatsappCatCall.enqueue(new Callback<BeanWhatsappCat>() {
            @Override
            public void onResponse(Call<BeanWhatsappCat> call, Response<BeanWhatsappCat> response) {
                BeanWhatsappCat data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("WHATSAPP_SATATUS_CAT_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanWhatsappCat> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Takes mobile before divice_token but passes divice_token first to APIInterface.mobileLogin.
     * Callers follow this method's order, not the interface's. The tag MOBILE_LOGIN keeps this
     * result apart from SOCIAL_LOGIN even though both carry a BeanLogin.
     */
    public void mobileLogin(String mobile, String divice_token) {
        Call<BeanLogin> beanLoginCall = this.apiInterface.mobileLogin(divice_token, mobile);
        beanLoginCall.enqueue(new Callback<BeanLogin>() {
            @Override
            public void onResponse(Call<BeanLogin> call, Response<BeanLogin> response) {
                BeanLogin data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("MOBILE_LOGIN", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanLogin> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Handling matches the other requests.
     */
    public void getPayOut(String user_id) {
        // Calls APIInterface.getPayOut with only the user id.
        Call<BeanPayout> beanPayoutCall = this.apiInterface.getPayOut(user_id);
        beanPayoutCall.enqueue(new Callback<BeanPayout>() {
            @Override
            public void onResponse(Call<BeanPayout> call, Response<BeanPayout> response) {
                BeanPayout data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        // GET_PAYOUT_TAG carries a BeanPayout, while a withdrawal request reports
                        // under WITHDRAWAL_TAG, so one payout screen can issue both.
                        apiResponseListener.onSuccess("GET_PAYOUT_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPayout> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Calls APIInterface.getpostShare with the three values in the order received. Its tag,
     * GET_POST_SHARE, has no _TAG suffix, unlike most others in this class.
     */
    public void getPostShare(String user_id, String post_id, String share_type) {
        Call<BeanPostShare> beanPostShareCall = this.apiInterface.getpostShare(user_id, post_id, share_type);
        beanPostShareCall.enqueue(new Callback<BeanPostShare>() {
            @Override
            public void onResponse(Call<BeanPostShare> call, Response<BeanPostShare> response) {
                BeanPostShare data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("GET_POST_SHARE", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPostShare> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Fetches comments for one post. POST_COMMENT_TAG carries the list, while addComment reports
     * under COMMENT_TAG, so a screen that adds a comment and then reloads the list gets two
     * distinct tags.
     */
    public void getPostCommentList(String post_id) {
        Call<BeanPostCommentList> beanPostCommentListCall = this.apiInterface.postCommentlist(post_id);
        beanPostCommentListCall.enqueue(new Callback<BeanPostCommentList>() {
            @Override
            public void onResponse(Call<BeanPostCommentList> call, Response<BeanPostCommentList> response) {
                BeanPostCommentList data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("POST_COMMENT_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanPostCommentList> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * name is sent unchanged, so an empty or partial string goes to the server as typed. A success
     * is tagged SEARCH_TAG and carries a BeanSearch.
     */
    public void searchPeople(String name) {
        Call<BeanSearch> beanSearchCall = this.apiInterface.search(name);
        beanSearchCall.enqueue(new Callback<BeanSearch>() {
            @Override
            public void onResponse(Call<BeanSearch> call, Response<BeanSearch> response) {
                BeanSearch data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("SEARCH_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanSearch> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    /**
     * Sends user_id, post_id and the comment text in the order received. A success is tagged
     * COMMENT_TAG and carries a BeanAddComment.
     */
    public void addComment(String user_id, String post_id, String comment) {
        Call<BeanAddComment> beanAddCommentCall = this.apiInterface.addComment(user_id, post_id, comment);
        beanAddCommentCall.enqueue(new Callback<BeanAddComment>() {
            @Override
            public void onResponse(Call<BeanAddComment> call, Response<BeanAddComment> response) {
                BeanAddComment data = response.body();
                if (data != null) {
                    if (data.getStatus().matches("1")) {
                        apiResponseListener.onSuccess("COMMENT_TAG", data);
                    } else {
                        apiResponseListener.onFailure(data.getMessage());
                    }
                } else {
                    apiResponseListener.onError("Server Error ReStart App");
                }
            }

            @Override
            public void onFailure(Call<BeanAddComment> call, Throwable t) {
                apiResponseListener.onError("Server Error");
            }
        });
    }

    public void whatsappStatusCat(String user_id) {
    }
}
