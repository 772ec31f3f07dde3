/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation, and each method returns a Call that the caller must execute or enqueue before
 * anything is sent. Every endpoint is a POST whose path and body keys come from ApiConstant, so
 * changing a constant changes what goes on the wire. Most methods send form-encoded string fields,
 * while the image upload and profile update methods send multipart bodies. Some paths are shared:
 * addPostApi is used by a form call and a multipart call, updateprofileApi by two multipart calls,
 * and payoutAPi by two identical form calls.
 */
package com.dorroro.chat.lifefeaturesapp.Retrofit;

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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIInterface
{
    /**
     * Social sign-in sends five string fields. Retrofit drops a form field whose value is null, so
     * a value the caller lacks makes its key absent from the body rather than sent empty.
     */
    @POST(ApiConstant.socialloginApi)
    @FormUrlEncoded
    public Call<BeanLogin> socialLogin(@Field(ApiConstant.divice_token) String divice_token,
                                       @Field(ApiConstant.email) String email,
                                       @Field(ApiConstant.social_type) String social_type,
                                       @Field(ApiConstant.mobile_number) String mobile_number,
                                       @Field(ApiConstant.socail_id) String socail_id);

    /**
     * Phone sign-in sends only the device token and number, and its result is parsed into the same
     * BeanLogin type as socialLogin and both profile updates.
     */
    @POST(ApiConstant.mobileloginApi)
    @FormUrlEncoded
    public Call<BeanLogin> mobileLogin(@Field(ApiConstant.divice_token) String divice_token,
                                       @Field(ApiConstant.mobile_number) String mobile_number);

    /**
     * Sends only user_id. balanceStatus posts to this same path with the same single field, so the
     * two methods build identical requests and differ only in name.
     */
    @POST(ApiConstant.payoutAPi)
    @FormUrlEncoded
    public Call<BeanPayout> getPayOut(@Field(ApiConstant.user_id) String user_id);

    @POST(ApiConstant.postShareApi)
    @FormUrlEncoded
    public Call<BeanPostShare> getpostShare(@Field(ApiConstant.user_id) String user_id,
                                            @Field(ApiConstant.post_id) String post_id,
                                            @Field(ApiConstant.share_type) String share_type);

    /**
     * The body key here is ApiConstant.userId, not ApiConstant.user_id as in trending and nearby.
     * These are distinct constants, so keep each method on its own key.
     */
    @POST(ApiConstant.latestPostApi)
    @FormUrlEncoded
    public Call<BeanLatestList> latest(@Field(ApiConstant.userId) String userId);

    /**
     * The returned BeanTrendingList is the type CommonSharedPref caches under TRENDING_TAG.
     */
    @POST(ApiConstant.trendingPostApi)
    @FormUrlEncoded
    public Call<BeanTrendingList> trending(@Field(ApiConstant.user_id) String user_id);


    /**
     * The returned BeanNearByPost is the type CommonSharedPref caches under NEARBY_TAG.
     */
    @POST(ApiConstant.nearbuyApi)
    @FormUrlEncoded
    public Call<BeanNearByPost> nearby(@Field(ApiConstant.user_id) String user_id);

    @POST(ApiConstant.followingPeopleApi)
    @FormUrlEncoded
    public Call<BeanFollowingPeopleList> following(@Field(ApiConstant.user_id) String user_id);


    /**
     * Deletes by post id alone; no user id travels with this request.
     */
    @POST(ApiConstant.postDeleteApi)
    @FormUrlEncoded
    public Call<BeanPostDelete> postDelete(@Field(ApiConstant.post_id) String post_id);

    /**
     * Text-only post. Latitude and longitude travel as plain string fields, so callers format
     * them. The multipart addPostWithImage below targets the same path with the same keys plus an
     * image part.
     */
    @POST(ApiConstant.addPostApi)
    @FormUrlEncoded
    public Call<BeanUserPost> addPostWithoutImage(@Field(ApiConstant.user_id) String user_id,
                                                  @Field(ApiConstant.post_msg) String post_msg,
                                                  @Field(ApiConstant.post_lat) String post_lat,
                                                  @Field(ApiConstant.post_long) String post_long);

    @POST(ApiConstant.postReportApi)
    @FormUrlEncoded
    public Call<BeanPostReport> postReport(@Field(ApiConstant.user_id) String user_id,
                                           @Field(ApiConstant.post_id) String post_id,
                                           @Field(ApiConstant.report_msg) String report_msg
    );

    /**
     * Visibility is sent as the string isPrivate, so the values it accepts are whatever the server
     * parses.
     */
    @POST(ApiConstant.private_postApi)
    @FormUrlEncoded
    public Call<BeanPostIsPrivate> postIsPrivate(@Field(ApiConstant.user_id) String user_id,
                                                 @Field(ApiConstant.post_id) String post_id,
                                                 @Field(ApiConstant.isPrivate) String isPrivate);

    /**
     * Like and unlike share one endpoint, switched by the islike string.
     */
    @POST(ApiConstant.postLikeAPi)
    @FormUrlEncoded
    public Call<BeanPostLike> postLike(@Field(ApiConstant.user_id) String user_id,
                                       @Field(ApiConstant.post_id) String post_id,
                                       @Field(ApiConstant.islike) String islike);

    /**
     * Takes only user_id, like myProfile below; the two differ only in path and result type.
     */
    @POST(ApiConstant.myPostDataApi)
    @FormUrlEncoded
    public Call<BeanMyPostData> myPostData(@Field(ApiConstant.user_id) String user_id);


    @POST(ApiConstant.myProfileApi)
    @FormUrlEncoded
    public Call<BeanMyProfileData> myProfile(@Field(ApiConstant.user_id) String user_id);

    @POST(ApiConstant.addCommentApi)
    @FormUrlEncoded
    public Call<BeanAddComment> addComment(@Field(ApiConstant.user_id) String user_id,
                                           @Field(ApiConstant.post_id) String post_id,
                                           @Field(ApiConstant.comment) String comment);

    /**
     * One call covers both states, switched by isFollow. The target id is the first argument and
     * the acting id the second, so swapping them at a call site sends the ids under the opposite
     * keys.
     */
    @POST(ApiConstant.followApi)
    @FormUrlEncoded
    public Call<BeanIsFollow> follow(@Field(ApiConstant.follow_to_id) String follow_to_id,
                                     @Field(ApiConstant.follow_from_id) String follow_from_id,
                                     @Field(ApiConstant.isFollow) String isFollow
    );

    @POST(ApiConstant.postCommentlistApi)
    @FormUrlEncoded
    public Call<BeanPostCommentList> postCommentlist(@Field(ApiConstant.post_id) String post_id);

    @POST(ApiConstant.searchApi)
    @FormUrlEncoded
    public Call<BeanSearch> search(@Field(ApiConstant.search_key) String search_key);

    /**
     * The amount is sent as a string, so any number formatting is the caller's job.
     */
    @POST(ApiConstant.withdrawalApi)
    @FormUrlEncoded
    public Call<BeanWithdrawalAmount> withdrawalAmount(@Field(ApiConstant.user_id) String user_id,
                                                       @Field(ApiConstant.withdrawalAmount) String withdrawalAmount);


    /**
     * The form key is ApiConstant.userId even though the Java parameter is named user_id; only the
     * annotation decides the key. wowVideoPost below does the same.
     */
    @POST(ApiConstant.wowImagePostApi)
    @FormUrlEncoded
    public Call<BeanWowImagePost> wowImagePost(@Field(ApiConstant.userId) String user_id);

    @POST(ApiConstant.wowVideoPostApi)
    @FormUrlEncoded
    public Call<BeanWowVideoPost> wowVideoPost(@Field(ApiConstant.userId) String user_id);

    /**
     * The status calls use ApiConstant.user_id, unlike the wow calls above, which use userId.
     */
    @POST(ApiConstant.whatsappStatusCatApi)
    @FormUrlEncoded
    public Call<BeanWhatsappCat> whatsappStatusCat(@Field(ApiConstant.user_id) String user_id);

    @POST(ApiConstant.whatsappStatusApi)
    @FormUrlEncoded
    public Call<BeanWhatsAppStatusList> whatsappStatus(@Field(ApiConstant.user_id) String user_id,
                                                       @Field(ApiConstant.cat_id) String cat_id);

    @POST(ApiConstant.payoutAPi)
    @FormUrlEncoded
    public Call<BeanPayout> balanceStatus(@Field(ApiConstant.user_id) String user_id);
    // MultiPart use for post image
    @Multipart
    @POST(ApiConstant.addPostApi)
    public Call<BeanUserPost> addPostWithImage(@Part(ApiConstant.user_id) RequestBody user_id,
                                               @Part(ApiConstant.post_msg) RequestBody post_msg,
                                               @Part(ApiConstant.post_lat) RequestBody post_lat,
                                               @Part(ApiConstant.post_long) RequestBody post_long,
                                               @Part MultipartBody.Part post_img);
    /**
     * A multipart call without a file. The String parameters become parts through the converter
     * configured on the Retrofit instance, whereas the RequestBody parts of updateProfileWithImage
     * are sent exactly as built.
     */
    @Multipart
    @POST(ApiConstant.updateprofileApi)
    public Call<BeanLogin> updateProfileWithoutImage(@Part(ApiConstant.user_id) String user_id,
                                                     @Part(ApiConstant.user_name) String user_name,
                                                     @Part(ApiConstant.email) String email,
                                                     @Part(ApiConstant.mobile_number) String mobile_number,
                                                     @Part(ApiConstant.gender) String gender,
                                                     @Part(ApiConstant.about_me) String about_me);

    @Multipart
    @POST(ApiConstant.updateprofileApi)
    public Call<BeanLogin> updateProfileWithImage(@Part(ApiConstant.user_id) RequestBody user_id,
                                                  @Part(ApiConstant.user_name) RequestBody user_name,
                                                  @Part(ApiConstant.email) RequestBody email,
                                                  @Part(ApiConstant.mobile_number) RequestBody mobile_number,
                                                  @Part(ApiConstant.gender) RequestBody gender,
                                                  @Part(ApiConstant.about_me) RequestBody about_me,
                                                  @Part MultipartBody.Part post_img);


}
