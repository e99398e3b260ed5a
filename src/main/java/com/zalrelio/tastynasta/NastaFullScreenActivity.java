/*
 * Shows one recipe full screen from intent extras (title, ingredient text, method text and a
 * drawable name) and lets the user share it. onCreate loads ads, binds the views, requests storage
 * write permission and wires the back and share buttons. Sharing checks the permission again, then
 * ShareCode decodes the same drawable, inserts it into the device image store and sends it with
 * the recipe text through a chooser. The imagename and text fields filled in onCreate are the
 * state ShareCode reads later.
 */
package com.zalrelio.tastynasta;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelio.tastynasta.Utils.Utils;

import java.io.ByteArrayOutputStream;

public class NastaFullScreenActivity extends AppCompatActivity {
    LinearLayout llBanner;
    ImageButton ibShare;
    TextView tvfullscreen;
    ImageButton ibback;
    TextView tvfullsamagri;
    TextView tvfullsamagrilist;
    TextView tvfullmethod;
    TextView tvfullMethodDescription;
    ImageView ivFullScreen;
    /**
     * Replaced in onCreate by the "imagename" extra, which is null if the caller sent none.
     */
    String imagename = "";
    String tvfullscreenstr;
    String tvfullsamagriliststr;
    String tvfullMethodDescriptionstr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only NullPointerException is caught around the ad calls; any other exception still ends
        // onCreate.
        try{
            Utils.requestNewInterstitial(NastaFullScreenActivity.this);
            Utils.ShowInterstitial(getApplicationContext());
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        setContentView(R.layout.activity_nasta_full_screen);
        // Must follow setContentView, since findViewById searches the layout just set; the banner
        // call below needs llBanner from it.
        initView();
        try{
            Utils.ShowBanner(llBanner,getApplicationContext());
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that supplies one.
        getSupportActionBar().hide();
        // Asks for the permission on entry so a later share tap usually finds it already granted;
        // the result is not used here.
        isStoragePermissionGranted();

        // These keys match the extras NastaListActivity puts when a row is tapped.
        imagename = getIntent().getStringExtra("imagename");
        tvfullscreenstr = getIntent().getStringExtra("title");
        tvfullsamagriliststr = getIntent().getStringExtra("samagri");
        tvfullMethodDescriptionstr = getIntent().getStringExtra("kruti");

        tvfullscreen.setText(tvfullscreenstr);
        tvfullsamagrilist.setText(tvfullsamagriliststr);
        tvfullMethodDescription.setText(tvfullMethodDescriptionstr);

        // getIdentifier returns 0 when no drawable has this name.
        int resId = getResources().getIdentifier(imagename, "drawable",  getPackageName());
        ivFullScreen.setImageResource(resId);
        ibback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission is missing, the check also issues the request again before
                // the toast is shown.
                if(isStoragePermissionGranted()){
                   ShareCode();
                }else {
                    Toast.makeText(getApplicationContext(), "You have forcefully denied some of the required permissions for this " +
                            "action. Please open settings, go to permissions and allow them.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the recipe image into the shared MediaStore images collection, so each share adds a
     * copy to the device gallery, and then sends that content URI with the recipe text, or the text
     * alone when the image can not be saved.
     */
    private void ShareCode() {
        // Repeats the lookup from onCreate so the shared image is the one on screen.
        int resId = getResources().getIdentifier(imagename, "drawable",  getPackageName());
        Bitmap bitmap =  BitmapFactory.decodeResource(getResources(),  resId);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null when the insert fails; the recipe text is then shared alone.
        String path=MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        if (path == null) {
            share.setType("text/plain");
        } else {
            Uri screenshotUri = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        }
        // The text is the title, then a heading and the ingredient list, then a heading and the
        // method, then a store link built from this app's package name.
        share.putExtra(Intent.EXTRA_TEXT,"\n" + tvfullscreenstr + "\n सामग्री\n" + tvfullsamagriliststr + "\n तरीका\n" + tvfullMethodDescriptionstr +
                " \n This Application Provide 100+ Nasta Recipes Download Recipes from here.. https://play.google.com/store/apps/details?id="
                + getPackageName());
        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(share, "Share Using"));
    }
    /**
     * Binds the layout's views to fields; tvfullsamagri and tvfullmethod are bound but not given
     * text here.
     */
    private void initView() {
        llBanner = findViewById(R.id.llBanner);
        ibShare = findViewById(R.id.ibShare);
        tvfullscreen = findViewById(R.id.tvfullscreen);
        ibback = findViewById(R.id.ibback);
        tvfullsamagri = findViewById(R.id.tvfullsamagri);
        tvfullsamagrilist = findViewById(R.id.tvfullsamagrilist);
        tvfullmethod = findViewById(R.id.tvfullmethod);
        tvfullMethodDescription = findViewById(R.id.tvfullMethodDescription);
        ivFullScreen = findViewById(R.id.ivFullScreen);
    }

    /**
     * Returns true at once if the permission is held; otherwise it starts an asynchronous request
     * with code 1 and returns false before the user answers, so the caller must ask again later.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted (as when share asks again while the
        // first request is pending).
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        }
    }
}
