/*
 * Shows a splash screen that picks a Japanese or English text image from the device language and
 * fades it in with splash_text_anim. When that animation ends, it starts MainActivity and finishes
 * itself so that Back does not return here.
 */
package com.game.booster.play.speed.games.faster.pro.youpal.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.game.booster.play.speed.games.faster.pro.youpal.R;

import java.util.Locale;

public class SplashScreen extends BaseActivity {
    private ImageView splashImage;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        splashImage = (ImageView) findViewById(R.id.image_splash_text);
        // Only the language part of the default locale is compared, so any Japanese region matches
        // "ja". Every other language gets the English image.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("ja")) {
            splashImage.setImageDrawable(getResources().getDrawable(R.drawable.text_jp_splash));

        } else {

            splashImage.setImageDrawable(getResources().getDrawable(R.drawable.text_en_splash));
        }
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.splash_text_anim);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation depends only on onAnimationEnd, so the splash stays on screen for the
                // full duration of the animation.
                Intent myIntent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(myIntent);
                SplashScreen.this.finish();
            }
        });


        splashImage.startAnimation(fadeIn);


    }
}
