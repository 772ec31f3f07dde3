/*
 * Lets the user apply one GPU filter to a picture passed in as a string uri extra and place
 * drawable stickers over it, then saves the filtered picture as a PNG and returns its uri to the
 * calling activity. onCreate binds the views through findViewsById, which locks portrait
 * orientation and calls init to wire the sticker grid and the panel toggles. onClickListeners then
 * wires the filter buttons and replaces the image click handler that init set. Filters with a
 * strength share one seek bar: each such button resets the bar's range and start value and
 * installs its own listener, which rebuilds the filter on every change. Apply captures the
 * filtered bitmap into finalBitmap, and AsyncTaskRunner crops away opaque black borders off the UI
 * thread, writes the PNG to public Downloads, sets the result and finishes.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorroro.chat.lifefeaturesapp.R;
import com.dorroro.chat.lifefeaturesapp.Util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class FilterActivity extends AppCompatActivity {
    GridView easterGrid;
    ImageButton easterBack;
    RelativeLayout easterLayout;
    RelativeLayout editorFrame, seekbarLayout;
    SeekBar seekBar;
    int clickCount = 6;

    /**
     * Shows the picture with the current filter. Every filter button calls setFilter on it, so
     * each choice replaces the previous filter and only one is active at a time.
     */
    private GPUImageView mGPUImageView;

    /**
     * Decoded from the incoming uri in onCreate. The preview does not use it: GPUImageView loads
     * the picture from the uri itself.
     */
    Bitmap mainBitmap;
    /**
     * Filtered snapshot taken when Apply is pressed. AsyncTaskRunner reads it as its source, so it
     * must be set before the task is executed.
     */
    Bitmap finalBitmap;
    StickerView stickerView;
    ImageButton sepia;
    ImageButton boxBlur;
    ImageButton brighten;
    ImageButton colorInvert;
    ImageButton grayScale;
    ImageButton haze;
    ImageButton hue;
    ImageButton vignette;
    ImageButton kuwahara;
    ImageButton falseColor;
    ImageButton toon1;
    ImageButton amatorka;
    LinearLayout caplayout;
    LinearLayout easter;
    Button apply;
    HorizontalScrollView filterBottomBar;
    TouchImageView main;

    Uri uri;
    Uri tempUri;
    /**
     * Sticker drawables in grid order. A tapped grid position indexes this array to build the
     * sticker, and its length sets the grid's item count.
     */
    Integer[] objectThumbIDs = {R.drawable.sticker_0,
            R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4,
            R.drawable.sticker_5, R.drawable.sticker_6,
            R.drawable.sticker_7, R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10,
            R.drawable.sticker_11, R.drawable.sticker_12,};
    /**
     * Holds the same drawables as objectThumbIDs, 13 each, but serves only the grid thumbnails.
     * Both arrays must keep the same order and length so the thumbnail at a position is the
     * sticker that a tap there adds.
     */
    Integer[] objectThumbIDs1 = {R.drawable.sticker_0,
            R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4,
            R.drawable.sticker_5, R.drawable.sticker_6,
            R.drawable.sticker_7, R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10,
            R.drawable.sticker_11, R.drawable.sticker_12,};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView because Android throws when a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_filter);

        // Must run after setContentView, otherwise findViewById finds none of these views.
        findViewsById();

        // The caller must pass the picture as a string extra under the key uri. Whatever
        // getStringExtra returns goes straight to Uri.parse.
        String uriString = getIntent().getStringExtra("uri");
        tempUri = Uri.parse(uriString);
        try {
            // If loading throws IOException, setImage is skipped and the screen closes, as there
            // is no picture to filter.
            mainBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
            mGPUImageView.setImage(tempUri);
            // CENTER_INSIDE fits the whole picture inside the view without cropping it.
            mGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }

        // Runs after init, so the image click listener set here is the one that stays.
        onClickListeners();

    }

    /**
     * Looks up every control by id, casting where needed. After binding, it locks portrait
     * orientation and calls init, so listeners are attached only once all views exist.
     */
    private void findViewsById() {
        mGPUImageView = (GPUImageView) findViewById(R.id.filterImage);
        sepia = (ImageButton) findViewById(R.id.sepia);
        boxBlur = (ImageButton) findViewById(R.id.boxblur);
        brighten = (ImageButton) findViewById(R.id.brighten);
        colorInvert = (ImageButton) findViewById(R.id.colorInvert);
        seekBar = (SeekBar) findViewById(R.id.filterBar);
        seekbarLayout = (RelativeLayout) findViewById(R.id.filterSeekBarLayout);
        haze = (ImageButton) findViewById(R.id.haze);
        grayScale = (ImageButton) findViewById(R.id.grayScale);
        hue = (ImageButton) findViewById(R.id.hue);
        vignette = (ImageButton) findViewById(R.id.vignette);
        kuwahara = (ImageButton) findViewById(R.id.kuwahara);
        falseColor = (ImageButton) findViewById(R.id.falseColor);
        toon1 = (ImageButton) findViewById(R.id.toon1);
        amatorka = (ImageButton) findViewById(R.id.amatorka);
        apply = findViewById(R.id.filterApply);
        easterLayout = findViewById(R.id.easterLayout);
        easterGrid = findViewById(R.id.easterGridView);
        easterBack = findViewById(R.id.easterBackButton);
        stickerView = findViewById(R.id.sticker_view);
        easter = (LinearLayout) findViewById(R.id.beardlayout);
        caplayout = (LinearLayout) findViewById(R.id.caplayout);
        filterBottomBar = findViewById(R.id.filterBottomBar);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
    }

    private void init() {
        // The grid shows the objectThumbIDs1 thumbnails through ObjectAdapter.
        easterGrid.setAdapter(new ObjectAdapter(this));

        mGPUImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.showControls(false);
            }
        });


        // Only a tap on a sticker is handled here: it brings the sticker handles back after a tap
        // on the picture has hidden them. The remaining sticker events do nothing in this screen.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                stickerView.showControls(true);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });


        // Closes the sticker grid and makes the sticker toggle clickable again through the local
        // helper.
        easterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easterLayout.setVisibility(View.GONE);
                clickable(true);
            }

            private void clickable(boolean clickable) {
                easter.setClickable(clickable);
            }
        });


        easter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sticker grid. GONE becomes VISIBLE, and any other state, INVISIBLE
                // included, becomes GONE.
                if (easterLayout.getVisibility() == View.GONE) {
                    easterLayout.setVisibility(View.VISIBLE);
                } else {
                    easterLayout.setVisibility(View.GONE);
                }
            }
        });
        caplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter button bar with the same rule: GONE shows it, and any other
                // state hides it.
                if (filterBottomBar.getVisibility() == View.GONE) {
                    filterBottomBar.setVisibility(View.VISIBLE);
                } else {
                    filterBottomBar.setVisibility(View.GONE);
                }
            }
        });
        easterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // position comes from a grid whose count is objectThumbIDs.length, so it stays
                // inside the array. Each tap adds a new sticker, so tapping the same thumbnail
                // twice adds two copies, and then the grid closes.
                Drawable drawable = getResources().getDrawable(objectThumbIDs[position]);
                stickerView.addSticker(new DrawableSticker(drawable));
                easterLayout.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Installs the click handlers for the image, every filter button and Apply. onCreate calls it
     * once, after init.
     */
    private void onClickListeners() {
        // A view holds a single click listener, so this replaces the one set on mGPUImageView in
        // init(); it hides the sticker controls too, and slides the seek bar away.
        mGPUImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.showControls(false);
                if (seekbarLayout.getVisibility() == View.VISIBLE) {
                    // Slides the panel down by its own height instead of hiding it. The panel
                    // stays VISIBLE, and translationY(0) brings it back.
                    seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                }
            }
        });


        sepia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // Filters without a strength slide the seek bar panel away. The bar keeps whatever
                // listener the last adjustable filter attached.
                seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                mGPUImageView.setFilter(new GPUImageSepiaFilter());
            }
        });


        boxBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // translationY(0) undoes any earlier slide-away, and VISIBLE covers the panel's
                // first showing.
                seekbarLayout.animate().translationY(0);
                seekbarLayout.setVisibility(View.VISIBLE);
                // setMax and setProgress can fire the listener still attached from the previous
                // filter, which then sets that filter. The setFilter call that follows overrides
                // it before the new listener is installed.
                seekBar.setMax(100);
                seekBar.setProgress(20);
                mGPUImageView.setFilter(new GPUImageBoxBlurFilter(2.0f));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // progress / 10 divides ints before widening, so the radius moves in whole
                        // steps. Progress 20 to 29 all give 2.0, matching the starting 2.0f, and
                        // 100 gives 10.0.
                        float value = progress / 10;
                        // Each change builds a fresh filter object rather than adjusting the
                        // current one.
                        mGPUImageView.setFilter(new GPUImageBoxBlurFilter(value));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        });


        brighten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(0);
                seekbarLayout.setVisibility(View.VISIBLE);
                // The range 0 to 50 maps to brightness 0.0 to 0.5 below. The start of 10 gives
                // 0.1, the same value as the filter set on the next line.
                seekBar.setMax(50);
                seekBar.setProgress(10);
                mGPUImageView.setFilter(new GPUImageBrightnessFilter(0.1f));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // This is float division, so progress 25 gives 0.25.
                        Float value = progress / 100f;
                        mGPUImageView.setFilter(new GPUImageBrightnessFilter(value));


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });


            }
        });


        colorInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                mGPUImageView.setFilter(new GPUImageColorInvertFilter());
            }
        });


        haze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(0);
                seekbarLayout.setVisibility(View.VISIBLE);
                // The range 0 to 200, divided by 1000, gives 0.0 to 0.2. The start of 100 gives
                // 0.1, matching the initial haze filter.
                seekBar.setMax(200);
                seekBar.setProgress(100);
                mGPUImageView.setFilter(new GPUImageHazeFilter(0.1f, 0.1f));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Float value = progress / 1000f;
                        // The same value feeds both haze arguments, so they move together:
                        // progress 150 gives 0.15 for each.
                        mGPUImageView.setFilter(new GPUImageHazeFilter(value, value));


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        });


        grayScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                mGPUImageView.setFilter(new GPUImageGrayscaleFilter());
            }
        });


        hue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(0);
                seekbarLayout.setVisibility(View.VISIBLE);
                seekBar.setMax(250);
                seekBar.setProgress(0);
                mGPUImageView.setFilter(new GPUImageHueFilter(1f));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress goes to the hue filter unscaled, so the bar spans 0 to 250.
                        mGPUImageView.setFilter(new GPUImageHueFilter(progress));


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });


        vignette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                // The center is in 0 to 1 image coordinates, so 0.5, 0.5 is the middle. The color
                // array is black as RGB, and 0.4 and 0.75 are where the vignette fade starts and
                // ends.
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                mGPUImageView.setFilter(new GPUImageVignetteFilter(centerPoint, new float[]{
                        0.0f, 0.0f, 0.0f
                }, 0.4f, 0.75f));
            }
        });


        kuwahara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(0);
                seekbarLayout.setVisibility(View.VISIBLE);
                // The range 0 to 25 is the Kuwahara radius itself, and the start of 5 matches the
                // initial radius.
                seekBar.setMax(25);
                seekBar.setProgress(5);
                mGPUImageView.setFilter(new GPUImageKuwaharaFilter(5));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        mGPUImageView.setFilter(new GPUImageKuwaharaFilter(progress));

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });


            }
        });


        falseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                mGPUImageView.setFilter(new GPUImageFalseColorFilter());


            }
        });


        toon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(0);
                seekbarLayout.setVisibility(View.VISIBLE);
                // The range 0 to 25 drives the second toon argument while the first stays 0.2. The
                // start of 10 matches the initial 10f.
                seekBar.setMax(25);
                seekBar.setProgress(10);
                mGPUImageView.setFilter(new GPUImageToonFilter(.2f, 10f));


                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        mGPUImageView.setFilter(new GPUImageToonFilter(.2f, progress));


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

            }
        });


        amatorka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                seekbarLayout.animate().translationY(seekbarLayout.getHeight());
                GPUImageLookupFilter gpuImageLookupFilter = new GPUImageLookupFilter();
                // The lookup table image is decoded from resources on every tap, so each press
                // allocates a new bitmap for the new filter.
                gpuImageLookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                mGPUImageView.setFilter(gpuImageLookupFilter);
            }
        });


        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the UI thread and captures the picture with the current filter. It must
                // finish before the task starts, because doInBackground reads finalBitmap.
                finalBitmap = mGPUImageView.getGPUImage().getBitmapWithFilterApplied();
                // Cropping and saving run off the UI thread, and the task's progress dialog covers
                // the wait.
                new AsyncTaskRunner().execute("do");
            }
        });


    }

    /**
     * Grid cell view that forces a square shape. ObjectAdapter builds one for each sticker
     * thumbnail.
     */
    public class SquareImageView extends AppCompatImageView {

        public SquareImageView(Context context) {
            super(context);
        }

        public SquareImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        // Width and height are kept equal (square view).
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both dimensions come from the width spec and the suggested minimum width, so the
            // height spec is ignored. A cell 250 px wide measures 250 by 250.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec)); // Snap to width
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Feeds the sticker grid. Items and item ids are simply the positions, and the cell images
     * come from objectThumbIDs1.
     */
    public class ObjectAdapter extends BaseAdapter {
        private Context context;

        public ObjectAdapter(Context c) {
            context = c;
        }

        public int getCount() {
            // The count comes from objectThumbIDs while the images come from objectThumbIDs1, so a
            // mismatch in length between them would index past one of the arrays.
            return objectThumbIDs.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView,
                            ViewGroup parent) {
            final SquareImageView imageView;

            // A new cell is built only when no recycled view is offered. A recycled cell keeps its
            // size, scale type and padding and only gets a new image.
            if (convertView == null) {
                imageView = new SquareImageView(context);

                // The size is a fixed 250 by 250 in pixels, so the cell's physical size on screen
                // changes with screen density.
                imageView.setLayoutParams(new GridView.LayoutParams(250,
                        250));

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(10, 10, 5, 5);
            } else {
                // The cast holds because every view this adapter hands out is a SquareImageView.
                imageView = (SquareImageView) convertView;
            }
            imageView.setImageResource(objectThumbIDs1[position]);
            return imageView;
        }

    }

    /**
     * Crops the captured bitmap, saves it and returns its uri to the caller. The String result is
     * an error message, or null on success.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... strings) {

            Bitmap source = finalBitmap;
            long time = System.currentTimeMillis();
            // The pixels are copied twice: into a flat row-major buffer from getPixels, then into
            // an [x][y] grid so the margin scans can index by column and row.
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            int[][] array = new int[source.getWidth()][source.getHeight()];
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());


            int widthCount = 0, heightCount = 0;
            // Walks the flat buffer in order, advancing x and wrapping to the next row at the
            // width. For width 4, index 5 lands at x 1, y 1.
            for (int i = 0; i < pixels.length; i++) {
                array[widthCount][heightCount] = pixels[i];
                widthCount++;
                if (widthCount >= source.getWidth()) {
                    widthCount = 0;
                    heightCount++;
                    // This break fires only after the last pixel, when the loop has already
                    // covered width times height entries.
                    if (heightCount >= source.getHeight()) {
                        break;
                    }
                }
            }

            // Find the black margins on each side so they can be cropped away
            boolean found = false;

            // Scans rows from the top, each one left to right, and stops at the first row holding
            // a non-black pixel. In an all-black image nothing is found, so the margin stays 0.
            int mTop = 0;
            for (int y = 0; y < array[0].length && !found; y++) {
                for (int x = 0; x < array.length && !found; x++) {
                    // Only opaque black is margin. Any other value, including transparent or
                    // near-black pixels, counts as content and ends the margin.
                    if (array[x][y] != Color.BLACK) {
                        Log.e("MTop 2", "Pixel found @" + y);
                        mTop = y;
                        found = true;
                        break;
                    }
                }
            }


            found = false;
            int mBot = 0;
            // Counts the rows below the lowest non-black row. In an 80-row image whose last
            // content row is 74, mBot is 80 - 1 - 74 = 5.
            for (int y = array[0].length - 1; y >= 0 && !found; y--) {
                for (int x = 0; x < array.length && !found; x++) {
                    if (array[x][y] != Color.BLACK) {
                        Log.e("MBot 2", "Pixel found @" + y);
                        mBot = source.getHeight() - 1 - y;
                        found = true;
                        break;
                    }
                }
            }

            found = false;
            int mLeft = 0;

            // The left and right margins repeat the same scans over columns instead of rows, with
            // mRight counted from the last column.
            for (int x = 0; x < array.length && !found; x++) {
                for (int y = 0; y < array[0].length && !found; y++) {
                    if (array[x][y] != Color.BLACK) {
                        Log.e("MLeft 2", "Pixel found @" + x);
                        mLeft = x;
                        found = true;
                        break;
                    }
                }
            }

            found = false;
            int mRight = 0;
            for (int x = array.length - 1; x >= 0 && !found; x--) {
                for (int y = 0; y < array[0].length && !found; y++) {
                    if (array[x][y] != Color.BLACK) {
                        Log.e("MRight 2", "Pixel found @" + x);
                        mRight = source.getWidth() - 1 - x;
                        found = true;
                        break;
                    }
                }
            }
            // Example: a 100 by 80 picture with 10 black rows on top and 5 at the bottom gives
            // heightCrop 80 - 5 - 10 = 65. An all-black picture leaves every margin 0, so the crop
            // is the full bitmap.
            int heightCrop = source.getHeight() - mBot - mTop;
            int widthCrop = source.getWidth() - mRight - mLeft;
            Bitmap crop = Bitmap.createBitmap(source, mLeft, mTop, widthCrop, heightCrop);
            Log.e("Margin   2", "Time needed " + (System.currentTimeMillis() - time)
                    + "mSec\n" + "h:" + source.getWidth() + "w:" + source.getHeight()
                    + "\narray x:" + array.length + "y:" + array[0].length);

            try {
                // The millisecond timestamp in the name keeps repeated saves from overwriting one
                // another.
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LifeFeature" + System.currentTimeMillis() + ".png");

                // The result of mkdirs is not checked. If the folder cannot be made, the
                // FileOutputStream constructor throws FileNotFoundException, an IOException that
                // lands in the catch below.
                file.getParentFile().mkdirs();
                FileOutputStream outputStream = new FileOutputStream(file);

                try {
                    // PNG is lossless, so Android ignores the quality value of 100 for this
                    // format. A failed write (e.g. a full storage) makes compress return false.
                    if (!crop.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        throw new IOException("PNG not written");
                    }
                } finally {
                    // The finally block closes the stream whether or not compress succeeds, before
                    // any result is built.
                    outputStream.close();
                }
                // A file uri: the caller uploads the file from the uri's path.
                Uri fileUri = Uri.fromFile(file);
                Intent returnIntent = new Intent();
                // The uri travels back as a string extra under the key uri, the same key this
                // screen reads its input from.
                returnIntent.putExtra("uri", fileUri.toString());
                // setResult comes before finish so the caller receives RESULT_OK together with the
                // intent.
                setResult(RESULT_OK, returnIntent);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                // No result is set and the screen stays open; onPostExecute tells the user.
                return getString(R.string.dialog_wrong_message);
            }

            // null means success, and onPostExecute shows a toast only for a non-null message.
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before doInBackground starts. onPostExecute dismisses it on
            // both the success and the failure paths.
            progressDialog = new ProgressDialog(FilterActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s != null) {
                Util.showToast(FilterActivity.this, s);
            }

        }
    }
}
