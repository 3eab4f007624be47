/*
 * Shows the details of one special event from values passed in the launching Intent, and sends a
 * buy-ticket tap on to SpecialTicketActivity, either as the signed-in Firebase user or, after a
 * dialog, as "Guest". onCreate sets the order of work: gettingData copies the extras into fields,
 * givingId binds the views, initCollapsingToolbar wires the app bar, and
 * settingDataForSpecialLayout fills the text views. The language extra then picks the button label
 * and the dialog text. Photo URLs feed an auto-cycling image slider that onStart and onStop start
 * and stop, but a "youtube" extra hides the slider and shows a player loading that video instead.
 */
package com.weldetia.flashtour.activity.Special;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.TextSliderView;
import com.glide.slider.library.tricks.ViewPagerEx;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.LoginSignup.LoginActivity;

import java.util.ArrayList;

/**
 * Extends YouTubeBaseActivity because YouTubePlayerView has to be hosted by it. The slider-click,
 * page-change and player-initialized callbacks it implements all have empty bodies, so registering
 * this activity for them triggers nothing.
 */
public class SpecialSingleDetailActivity extends YouTubeBaseActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, YouTubePlayer.OnInitializedListener {

    private Toolbar mToolbar;
    private AppBarLayout mAppbar;
    private CoordinatorLayout mCoor;
    /**
     * Bound in givingId and filled in settingDataForSpecialLayout. TxtBuy is the label inside
     * buyTicketBtn, and onCreate sets its text per language.
     */
    private TextView parking_text,booking_text,price_text,phone_text,address_text,Detail_txt,Date_text,Time_text,Special_Title_text,TxtBuy;
    private SliderLayout mDemoSlider;
    private ImageView mImageView;
    private CardView buyTicketBtn;
    private SharedPreferences sharedpreferences;
    private CardView food_review_button;
    private RecyclerView food_review_recyclerview;
    private String eventName;
    /**
     * Each one is copied from a same-named or similar Intent extra in gettingData. A field stays
     * null when its extra is absent.
     */
    private String text_park,text_book,text_price,text_phone,txt_time,txt_date,text_address,eventData,imageUrl,txt_detail,language;
    private FirebaseUser firebaseUser;
    /**
     * Used as the key both for reading the incoming Intent and for writing the outgoing one, so
     * the caller's "city" value reaches SpecialTicketActivity unchanged.
     */
    public  static final String city_flashtour="city";
    private MaterialDialog mLoadingDialog;
    /**
     * The empty list here is replaced in gettingData by the "photoArray" extra, so the slider loop
     * iterates over whatever list the caller sent.
     */
    private ArrayList<String > listUrl=new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this class in the process. gettingData
     * overwrites it at the start of each onCreate, before the null check that chooses between
     * slider and player.
     */
    private static String youtubelink;
    /**
     * Bound late in onCreate, after the slider has been built, and then either initialized or
     * hidden.
     */
    YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call, including the one for the
        // slider just below.
        setContentView(R.layout.activity_special_single_detail);
        // The slider is bound here rather than in givingId. It must exist before the loop that
        // adds slides and before onStart starts cycling it.
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);

        // The translucent-navigation flag exists only from KitKat on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Read before gettingData() and settingDataForSpecialLayout(). It becomes the title
        // text and the "name" extra for the ticket screen.
        eventName=getIntent().getStringExtra("title");
        // gettingData must run before settingDataForSpecialLayout, because that method copies
        // these fields into the views.
        gettingData();
        givingId();
        settingToolbar();
        initCollapsingToolbar();
        settingDataForSpecialLayout();
        // The "language" extra must be present. A missing one makes language null and the equals call
        // below throws.
        language=getIntent().getStringExtra("language");
        // Matching is exact and case-sensitive: "eng", "bur" and "uni" get their own label, and
        // any other string, such as "ENG", falls through to the Chinese label.
        if (language.equals("eng")) {
            TxtBuy.setText("Buy Ticket/Book Table");
        } else if (language.equals("bur")) {
            TxtBuy.setText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1040\u101a\u1039\u101b\u1014\u1039");
        } else if (language.equals("uni")) {
            TxtBuy.setText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u101d\u101a\u103a\u101b\u1014\u103a");
        } else {
            TxtBuy.setText("买票");
        }
        // Glide loads the header image asynchronously into mImageView, tied to this activity's
        // lifecycle.
        Glide.with(this).load(imageUrl).into(mImageView);
        phone_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A phone value of exactly "-" makes the tap do nothing.
                if (!text_phone.equals("-")) {
                    if (ActivityCompat.checkSelfPermission(v.getContext(),Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED){
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still places the call. For example, text_phone "0912345" becomes the URI
                    // tel:0912345.
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + text_phone));
                    startActivity(intent);
                }
            }
        });

        address_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // "free" and "no" both hide the buy button, and any other value, or none, leaves it
        // visible.
        if ("free".equals(getIntent().getStringExtra("ticket"))){
            buyTicketBtn.setVisibility(View.GONE);
        }else if ("no".equals(getIntent().getStringExtra("ticket"))){
            buyTicketBtn.setVisibility(View.GONE);
        }
        buyTicketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user is read at tap time, not in onCreate, so someone who signs in
                // through LoginActivity and comes back takes the signed-in path on the next tap.
                firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                if (firebaseUser != null) {
                    Intent intent = new Intent(SpecialSingleDetailActivity.this, SpecialTicketActivity.class);
                    // The same six extras go out on every path to SpecialTicketActivity. Only
                    // "user" differs: the Firebase UID here and the literal "Guest" in the
                    // dialog's negative branches.
                    intent.putExtra("data", eventData);
                    intent.putExtra("address", text_address);
                    intent.putExtra("date", txt_date);
                    intent.putExtra("name", eventName);
                    intent.putExtra(city_flashtour,getIntent().getStringExtra(city_flashtour));
                    intent.putExtra("language",language);
                    intent.putExtra("user", firebaseUser.getUid());
                    startActivity(intent);

                }
                else {
                    // With no signed-in user, a dialog in the chosen language offers two actions.
                    // Login opens LoginActivity, and the negative button opens the ticket screen
                    // as a guest. Each branch builds the same dialog and differs only in its
                    // strings.
                    if (language.equals("eng")) {
                        new MaterialStyledDialog.Builder(v.getContext())
                                .setTitle("Notice!")
                                .setDescription("You do not Log in yet.If login you can check your ticket already buy.")
                                .setPositiveText("Login")
                                .setIcon(R.drawable.flashtourlogo)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent i = new Intent(SpecialSingleDetailActivity.this, LoginActivity.class);
                                        // The login request is tagged with "login" =
                                        // "fromspecial".
                                        i.putExtra("login", "fromspecial");
                                        startActivity(i);
                                    }
                                })
                                .setNegativeText("Buy Ticket Without Login")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(SpecialSingleDetailActivity.this, SpecialTicketActivity.class);
                                        intent.putExtra("data", eventData);
                                        intent.putExtra("address", text_address);
                                        intent.putExtra("date", txt_date);
                                        intent.putExtra("name", eventName);
                                        intent.putExtra(city_flashtour,getIntent().getStringExtra(city_flashtour));
                                        intent.putExtra("language",language);
                                        // "Guest" takes the place of the UID that the signed-in
                                        // path sends.
                                        intent.putExtra("user", "Guest");
                                        startActivity(intent);
                                    }
                                })
                                .build().show();

                    }else if(language.equals("bur")){
                        new MaterialStyledDialog.Builder(v.getContext())
                                .setTitle("\u1021\u101e\u102d\u1031\u1015\u1038\u103b\u1001\u1004\u1039\u1038!")
                                .setDescription("\u101e\u1004\u1039\u1021\u1031\u1000\u102c\u1004\u1039\u1037\u1019\u1040\u1004\u1039\u101b \u1031\u101e\u1038\u1015\u102b\u104b\u1021\u1031\u1000\u102c\u1004\u1039\u1040\u1004\u1039\u1011\u102c\u1038\u101c\u103d\u103a\u1004\u1039\u1040\u101a\u1039\u101a\u1030\u1031\u101e\u102c\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1019\u103a\u102c\u1038\u1000\u102d\u102f\u103b\u1015\u1014\u1039\u101c\u100a\u1039\u1005\u1005\u1039\u1031\u1006\u1038\u1014\u102d\u102f\u1004\u1039\u1019\u100a\u1039\u104b")
                                .setPositiveText("Login")
                                .setIcon(R.drawable.flashtourlogo)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent i = new Intent(SpecialSingleDetailActivity.this, LoginActivity.class);
                                        i.putExtra("login", "fromspecial");
                                        startActivity(i);
                                    }
                                })
                                .setNegativeText("\u1021\u1031\u1000\u102c\u1004\u1039\u1037\u1019\u1040\u1004\u1039\u1015\u1032\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1040\u101a\u1039\u1019\u100a\u1039")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(SpecialSingleDetailActivity.this, SpecialTicketActivity.class);
                                        intent.putExtra("data", eventData);
                                        intent.putExtra("address", text_address);
                                        intent.putExtra("date", txt_date);
                                        intent.putExtra("name", eventName);
                                        intent.putExtra(city_flashtour,getIntent().getStringExtra(city_flashtour));
                                        intent.putExtra("language",language);
                                        intent.putExtra("user", "Guest");
                                        startActivity(intent);
                                    }
                                })
                                .build().show();

                    }else if(language.equals("uni")){
                        new MaterialStyledDialog.Builder(v.getContext())
                                .setTitle("\u1021\u101e\u102d\u1015\u1031\u1038\u1001\u103c\u1004\u103a\u1038!")
                                .setDescription("\u101e\u1004\u103a\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u1019\u101d\u1004\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b\u1021\u1000\u1031\u102c\u1004\u103a\u101d\u1004\u103a\u1011\u102c\u1038\u101c\u103b\u103e\u1004\u103a\u101d\u101a\u103a\u101a\u1030\u101e\u1031\u102c\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1005\u1005\u103a\u1006\u1031\u1038\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b")
                                .setPositiveText("Login")
                                .setIcon(R.drawable.flashtourlogo)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent i = new Intent(SpecialSingleDetailActivity.this, LoginActivity.class);
                                        i.putExtra("login", "fromspecial");
                                        startActivity(i);
                                    }
                                })
                                .setNegativeText("Buy Ticket Without Login")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(SpecialSingleDetailActivity.this, SpecialTicketActivity.class);
                                        intent.putExtra("data", eventData);
                                        intent.putExtra("address", text_address);
                                        intent.putExtra("date", txt_date);
                                        intent.putExtra("name", eventName);
                                        intent.putExtra(city_flashtour,getIntent().getStringExtra(city_flashtour));
                                        intent.putExtra("language",language);
                                        intent.putExtra("user", "Guest");
                                        startActivity(intent);
                                    }
                                })
                                .build().show();
                    }else {
                        new MaterialStyledDialog.Builder(v.getContext())
                                .setTitle("注意!")
                                .setDescription("您还没有登录。如果登录，您可以检查您的票已经购买。")
                                .setPositiveText("Login")
                                .setIcon(R.drawable.flashtourlogo)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent i = new Intent(SpecialSingleDetailActivity.this, LoginActivity.class);
                                        i.putExtra("login", "fromspecial");
                                        startActivity(i);
                                    }
                                })
                                .setNegativeText("买票不登录")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(SpecialSingleDetailActivity.this, SpecialTicketActivity.class);
                                        intent.putExtra("data", eventData);
                                        intent.putExtra("address", text_address);
                                        intent.putExtra("date", txt_date);
                                        intent.putExtra("name", eventName);
                                        intent.putExtra(city_flashtour,getIntent().getStringExtra(city_flashtour));
                                        intent.putExtra("language",language);
                                        intent.putExtra("user", "Guest");
                                        startActivity(intent);
                                    }
                                })
                                .build().show();
                    }
                }
            }
        });
        // Each URL becomes one slide: center-cropped, showing a progress bar while it loads, and
        // reporting taps to onSliderClick. All slides share one RequestOptions object.
        TextSliderView textSliderView = null;
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.centerCrop();
        for (int i=0; i<listUrl.size(); i++){
            textSliderView = new TextSliderView(this);
            textSliderView.image(listUrl.get(i)).setRequestOption(requestOptions)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            // Each slide's bundle keeps its own URL under "extra". onSliderClick could read it
            // from there, but that method currently does nothing.
            textSliderView.getBundle().putString("extra",listUrl.get(i));
            mDemoSlider.addSlider(textSliderView);
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // 4000 ms is the wait between automatic page changes once startAutoCycle runs in onStart.
        mDemoSlider.setDuration(4000);
        // Page changes are reported to this activity, whose three page-change methods are empty.
        mDemoSlider.addOnPageChangeListener(this);

        youTubePlayerView=(YouTubePlayerView)findViewById(R.id.youtube_player_view);
        // When a video ID is present, the slider is hidden but remains populated, and onStart
        // still starts its cycle. The player view appears instead and starts loading
        // asynchronously.
        if (youtubelink!=null){
            mDemoSlider.setVisibility(View.GONE);
            onInitializedListener=new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    // The "youtube" extra is passed as the video ID, and loadVideo loads it and
                    // begins playback.
                    youTubePlayer.loadVideo(youtubelink);
                }
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            };
            // Initialization reports to the anonymous listener above, not to this activity.
            // Failure is ignored, so the player view simply stays empty.
            youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",onInitializedListener);
        }else {
            youTubePlayerView.setVisibility(View.GONE);
        }
    }
    /**
     * Assigned only inside onCreate's youtube branch, and used just for the initialize call there.
     */
    YouTubePlayer.OnInitializedListener onInitializedListener;

    /**
     * Not reached by the initialize call above, which uses onInitializedListener instead of this.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after coming back from
        // the ticket or login screen, so the buy button accepts taps again.
        buyTicketBtn.setEnabled(true);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
    /**
     * Reads every extra the screen shows. Any missing string extra stays null, and
     * settingDataForSpecialLayout() passes it to setText as is.
     */
    private void gettingData()
    {
        youtubelink=getIntent().getStringExtra("youtube");
        text_park=getIntent().getStringExtra("park");
        text_book=getIntent().getStringExtra("book");
        text_price=getIntent().getStringExtra("price");
        text_phone=getIntent().getStringExtra("phone");
        txt_time=getIntent().getStringExtra("time");
        txt_date=getIntent().getStringExtra("date");
        text_address=getIntent().getStringExtra("address");
        eventData=getIntent().getStringExtra("data");
        imageUrl=getIntent().getStringExtra("url");
        txt_detail=getIntent().getStringExtra("detail");
        listUrl=getIntent().getStringArrayListExtra("photoArray");
    }
    /**
     * Parking and booking show "YES" only for the exact values "park" and "book". Null, empty or
     * anything else, such as "Park", shows "NO". The other fields go to setText unchanged.
     */
    private void settingDataForSpecialLayout()
    {
        if(!TextUtils.isEmpty(text_park)) {
            if (text_park.equals("park")) {
                parking_text.setText("YES");
            } else {
                parking_text.setText("NO");
            }
        }else {
            parking_text.setText("NO");
        }
        if(!TextUtils.isEmpty(text_book)) {
            if (text_book.equals("book")) {
                booking_text.setText("YES");
            } else {
                booking_text.setText("NO");
            }
        }else {
            booking_text.setText("NO");
        }
        price_text.setText(text_price);
        phone_text.setText(text_phone);
        address_text.setText(text_address);
        Detail_txt.setText(txt_detail);
        Date_text.setText(txt_date);
        Time_text.setText(txt_time);
        Special_Title_text.setText(eventName);
    }
    /**
     * Binds every view used by onCreate and settingDataForSpecialLayout(). It must run before
     * either touches a TextView or buyTicketBtn.
     */
    private void givingId() {

        mToolbar = (Toolbar) findViewById(R.id.Special_single_toolbar);
        mImageView = (ImageView)findViewById(R.id.Special_single_imageview);
        mCoor = (CoordinatorLayout)findViewById(R.id.Special_single_cor);
        mAppbar = (AppBarLayout)findViewById(R.id.Special_single_appbar);
        parking_text = (TextView)findViewById(R.id.Special_parking_text);
        booking_text = (TextView)findViewById(R.id.Special_booking_text);
        price_text = (TextView)findViewById(R.id.Special_price_text);
        Detail_txt = (TextView)findViewById(R.id.SpecialDetailTxt);
        Date_text = (TextView)findViewById(R.id.Special_Date);
        Time_text = (TextView)findViewById(R.id.Special_Time);
        Special_Title_text = (TextView)findViewById(R.id.Special_single_title);
        buyTicketBtn = (CardView)findViewById(R.id.buyTicketBtn);
        phone_text = (TextView)findViewById(R.id.Special_phone);
        address_text = (TextView)findViewById(R.id.Special_address);
        TxtBuy=(TextView)findViewById(R.id.buytxt);

    }

    /**
     * Clears the collapsing title and starts with the app bar expanded. The listener then watches
     * the scroll offset to tell when the bar is fully collapsed.
     */
    private void initCollapsingToolbar() {


        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.Special_single_collapsing_toolbar);

        collapsingToolbar.setTitle("");


        mAppbar.setExpanded(true);

        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // These live on the anonymous listener, so they persist across callbacks. isShow
            // records whether the last callback saw the bar fully collapsed.
            boolean isShow = false;
            // -1 means not yet measured. The total scroll range is read once, on the first
            // callback, and reused afterwards.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar is fully collapsed when the offset cancels the range. For example, with
                // a range of 300, an offset of -300 gives 0, while -120 gives 180 and counts as
                // not collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle("");
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with stopAutoCycle in onStop, so the slider advances only while the activity is
        // visible.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stops the slider's timer while the activity is not visible; onStart starts it again.
        // This is called before super.onStop() so cycling halts first.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Has no body, so mToolbar is bound by givingId but not configured or set as the action bar.
     */
    private void settingToolbar() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
