/*
 * Lets the user write a text post and attach an optional image before sending it. An image comes
 * from the gallery or the camera, goes through a cropper and then FilterActivity, and its local
 * path ends up in postImgUrl while ivPostImg previews it. Tapping send checks the text, encodes it
 * and calls a multipart upload when postImgUrl is set, or a plain request otherwise. A progress
 * dialog stays up until one of the ApiResponseListener callbacks dismisses it, and a success
 * tagged USER_POST_TAG closes the screen.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.dorroro.chat.lifefeaturesapp.Custom.CustomButton;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomEditText;
import com.dorroro.chat.lifefeaturesapp.Custom.CustomGifProgressDialog;
import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiController;
import com.dorroro.chat.lifefeaturesapp.Retrofit.ApiResponseListener;
import com.dorroro.chat.lifefeaturesapp.Retrofit.CommonSharedPref;
import com.dorroro.chat.lifefeaturesapp.Retrofit.SuperClassCastBean;
import com.dorroro.chat.lifefeaturesapp.Util.ImagePickerUtil;
import com.dorroro.chat.lifefeaturesapp.Util.Util;
import com.dorroro.chat.lifefeaturesapp.View.Register.BeanLogin;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class UserSendPostActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {
    private ImageView ivBtnBack;
    private ImageView ivBtnGallery;
    private CustomEditText etPostText;
    private ImageView ivPostImg;
    private ImageView ivCamera;
    private CustomButton btnSend;
    private CommonSharedPref commonSharedPref;
    private BeanLogin beanLogin;
    private CustomGifProgressDialog customGifProgressDialog;
    private ApiController apiController;
    private ImagePickerUtil imagePickerUtil;
    /**
     * Local file path of the image to upload. It stays null until a crop succeeds, and whether it
     * is set decides which request validation sends.
     */
    private String postImgUrl;
    /**
     * Request codes that let onActivityResult tell the gallery, camera and filter results apart.
     * The cropper answers with the library's own request code.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int FILTER_REQUEST = 3;
    String imageURL;
    /**
     * Uri of the picked image, or the MediaStore row the camera writes into. It is kept in a field
     * so the camera result can delete or crop it after the round trip.
     */
    Uri imageUri;
    private ImageView ivBtnGif;
    /**
     * Title and description for the MediaStore row that is inserted before capture.
     */
    ContentValues values;

    public UserSendPostActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_send_post);
        initView();
    }


    private void initView() {
        ivBtnBack = (ImageView) findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnClickListener(this);

        btnSend = findViewById(R.id.btnSend);
        etPostText = findViewById(R.id.etPostText);
        ivPostImg = findViewById(R.id.ivPostImg);
        ivCamera = findViewById(R.id.ivCamera);
        ivCamera.setOnClickListener(this);
        ivBtnGallery = (ImageView) findViewById(R.id.ivBtnGallery);
        ivBtnGallery.setOnClickListener(this);
        ivBtnGif = (ImageView) findViewById(R.id.ivBtnGif);
        ivBtnGif.setOnClickListener(this);

        btnSend.setOnClickListener(this);

        init();
    }

    private void init() {
        commonSharedPref = new CommonSharedPref(this);
        customGifProgressDialog = new CustomGifProgressDialog(this);
        apiController = new ApiController(this);
        beanLogin = commonSharedPref.getLoginData();
        // Storage and camera are runtime permissions only above API 22, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !checkIfAlreadyhavePermission()) {
            requestForSpecificPermission();
        }
    }

    /**
     * True only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted. If either is missing, all
     * three permissions are requested.
     */
    private boolean checkIfAlreadyhavePermission() {
        int storageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestForSpecificPermission() {
        // requestPermissions is asynchronous, so the caller carries on at once and the answer
        // comes back later under request code 101.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, 101);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBtnBack:
                finish();
                break;
            case R.id.ivBtnGallery:
                // Image-only ACTION_PICK inside a chooser. The picked uri returns to
                // onActivityResult under PICK_IMAGE_REQUEST.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !checkIfAlreadyhavePermission()) {
                    requestForSpecificPermission();
                }
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                break;
            case R.id.ivCamera:
                // A MediaStore row is inserted first so that the camera, through EXTRA_OUTPUT,
                // writes the full-size photo to imageUri.
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !checkIfAlreadyhavePermission()) {
                    requestForSpecificPermission();
                }

                startActivityForResult(camera_intent, CAMERA_REQUEST);
                break;
            case R.id.btnSend:
                validation();
                break;
        }
    }

    private void validation() {
        // Trimming makes whitespace-only text count as empty. For example, "   " trims to length 0
        // and only shows the toast.
        String postMsg = etPostText.getText().toString().trim();
        if (postMsg == null || postMsg.length() == 0) {
            Util.showToast(this, getResources().getString(R.string.please_enter_post_msg));
        } else {
            // The encoded form is what both requests send, never the raw text.
            String encodeMsg = Util.encodeMessage(postMsg);
            if (postImgUrl != null) {
                customGifProgressDialog.showDialoge();
                // Multipart form: user id, encoded message and two empty text fields as request
                // bodies, plus the image file under the part name post_img.
                apiController.postWithImage(
                        Util.getRequestBody(beanLogin.getData().getId() + ""),
                        Util.getRequestBody(encodeMsg),
                        Util.getRequestBody(""),
                        Util.getRequestBody(""),
                        Util.getFilePart("post_img", postImgUrl));
            } else {
                customGifProgressDialog.showDialoge();
                // Sends the same four fields as plain strings when no image is set.
                apiController.postWithoutImage(beanLogin.getData().getId() + "", encodeMsg, "", "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying a data uri goes on to cropping; a cancelled or empty pick is
        // ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            startCropImageActivity(imageUri);
        } else if (requestCode == CAMERA_REQUEST) {
            try {
                // A cancelled capture leaves the inserted entry empty: it is removed, and nothing
                // is cropped.
                if (resultCode != RESULT_OK) {
                    getContentResolver().delete(imageUri, null, null);
                    return;
                }
                // Stores the captured photo's file path in imageURL; the crop itself still starts
                // from imageUri.
                imageURL = getRealPathFromURI(imageUri);
                startCropImageActivity(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Anything other than RESULT_OK leaves postImgUrl and the preview unchanged and opens
            // no filter screen.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    // Set before filtering, so the cropped file stays the upload path if the
                    // filter screen does not return RESULT_OK.
                    postImgUrl = result.getUri().getPath();
                    Uri resultUri = result.getUri();
                    Intent filterIntent = new Intent(this, FilterActivity.class);
                    // The filtered image comes back in the same "uri" string extra, read under
                    // FILTER_REQUEST.
                    filterIntent.putExtra("uri", resultUri.toString());
                    startActivityForResult(filterIntent, FILTER_REQUEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == FILTER_REQUEST && resultCode == RESULT_OK) {
            // The filtered uri replaces the preview, with ic_post_stamp as the placeholder, and
            // its path becomes the upload path.
            Uri resultUri = Uri.parse(data.getStringExtra("uri"));
            Util.setGlideImage(this, ivPostImg, resultUri.toString(), R.drawable.ic_post_stamp);
            postImgUrl = resultUri.getPath();
        }
    }

    /**
     * Reads the DATA column for the uri and returns the first row's value; managedQuery ties the
     * cursor to the activity's lifecycle. If there are no rows, getString throws, and the camera
     * branch's catch absorbs that.
     */
    public String getRealPathFromURI(Uri contentUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, // Which columns to
                // return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    private void startCropImageActivity(Uri imageUri) {
        // Opens the cropper with guidelines, multi-touch, fit-centre scaling and quality 100. The
        // crop frame is fixed at 480:570, so a 960 px wide crop is 1140 px tall. The output size
        // asked for is the screen's pixel width and height, read from the display metrics, and the
        // result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setOutputCompressQuality(100)
                .setAspectRatio(480, 570)
                .setRequestedSize(screenWidth, screenHeight)
                .start(this);

    }

    @Override
    public void onSuccess(String tag, SuperClassCastBean object) {
        // The dialog closes on every success, but only USER_POST_TAG finishes the screen. matches
        // treats the tag as a regex, and this literal has no special characters, so it behaves
        // like equals.
        customGifProgressDialog.dismiss();
        if (tag.matches("USER_POST_TAG")) {
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        // On failure the message is shown and the draft text and image remain, so send can be
        // tapped again.
        customGifProgressDialog.dismiss();
        Util.showToast(this, message);
    }

    @Override
    public void onError(String message) {
        // Same handling as onFailure: close the dialog, show the message, keep the draft.
        customGifProgressDialog.dismiss();
        Util.showToast(this, message);
    }
}
