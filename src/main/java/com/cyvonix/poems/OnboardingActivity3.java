/*
 * Shows an onboarding screen for four seconds, then opens MainActivityAB. onCreate starts the
 * looping ink animation and the bell GIF, adds one to a launch counter in the MyPrefs12
 * preferences, and then calls onclickanim. onclickanim swaps the notification panel for the
 * animation panel and posts the delayed jump to the next screen. Just before that screen starts,
 * the jump copies the stored "123" flag into SplashActivity.Value, and onDestroy cancels a jump
 * that is still pending.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import pl.droidsonroids.gif.GifImageView;

public class OnboardingActivity3 extends AppCompatActivity {

    RelativeLayout animation,notification;
    LottieAnimationView inkgif;
    GifImageView bellgif;
    Handler handler;
    String langcode;
    Context con;
    Boolean Value;
    int hasRunBefore;
    SharedPreferences sharedPreferences,sharedPreferences12;
    SharedPreferences.Editor editor,editor12;
    Button btn1,btn2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding3);
        bellgif = findViewById(R.id.bell);
        inkgif = findViewById(R.id.ink);
        // Infinite repeat keeps the ink loop running for the whole delay; without it the animation
        // would play once and stop.
        inkgif.setRepeatCount(LottieDrawable.INFINITE);
        inkgif.playAnimation();
        bellgif.setFreezesAnimation(false);
        bellgif.setImageResource(R.drawable.bellgif);

        notification = findViewById(R.id.notification);
        animation = findViewById(R.id.animation);

        btn1= findViewById(R.id.btn1);
        btn2= findViewById(R.id.btn2);


        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        sharedPreferences12 = getSharedPreferences("MyPrefs12", MODE_PRIVATE);
        editor12 = sharedPreferences12.edit();

            // A missing key reads as 0, so the first creation stores 1; every creation adds one,
            // including recreation after a configuration change.
            hasRunBefore = sharedPreferences12.getInt("hasRunBefore", 0);


            // apply() writes in the background, so the new count is not yet on disk when this
            // returns.
            editor12.putInt("hasRunBefore", hasRunBefore + 1);
            editor12.apply();

        // Null when the starting intent carries no "langcode" extra.
        langcode = getIntent().getStringExtra("langcode");

        onclickanim();
    }

    private void onclickanim()
    {
        notification.setVisibility(View.GONE);
        animation.setVisibility(View.VISIBLE);


        // Created on the main thread in onCreate, so the Runnable runs there; the field is what
        // onDestroy uses to cancel it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences spp = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                // Reads false when "123" was never written to MySharedPref.
                SplashActivity.Value = spp.getBoolean("123", false);

                    Intent intent=new Intent(OnboardingActivity3.this, MainActivityAB.class);
                    // If MainActivityAB is already in the task, the activities above it are
                    // finished instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // A screen left, or recreated, within the four seconds opens no home of its own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
