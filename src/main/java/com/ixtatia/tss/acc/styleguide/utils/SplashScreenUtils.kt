package com.ixtatia.tss.acc.styleguide.utils

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.ixtatia.tss.acc.styleguide.R

class SplashScreenUtils {
    companion object {
        /** finishes the splash screen activity and starts the main activity */
        fun startMainActivity(currentActivity: AppCompatActivity, targetActivity: Class<out Activity>) {
            val intent = Intent(currentActivity, targetActivity)
            // The flag and the matching fade on both sides below replace the default activity
            // transition.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            currentActivity.startActivity(intent)
            // This has to follow startActivity straight away to apply to that transition.
            currentActivity.overridePendingTransition(R.anim.mb_splashscreen_fading, R.anim.mb_splashscreen_fading)

            //finishAffinity is only available from Jelly Bean on, older API levels only finish the current activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // This also finishes the activities below this one in the task, so back cannot
                // return to the splash screen.
                currentActivity.finishAffinity()
            } else {
                currentActivity.finish()
            }
        }
    }
}

/**
 * Private to this file; it holds the simple class name "SplashScreenUtils".
 */
private var TAG = SplashScreenUtils::class.java.simpleName
