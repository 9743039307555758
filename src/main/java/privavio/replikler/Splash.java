/*
 * Shows a full-screen splash, waits 2 s, then loads an interstitial ad and shows it once it has
 * loaded. Closing the ad or a failed load starts MenuSayfasi and finishes the splash.
 */
package privavio.replikler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends AppCompatActivity {

    private InterstitialAd interstitial;
    AdRequest adRequest;
    Handler handler;
    /**
     * Ad unit id that the interstitial requests from.
     */
    private static final String REKLAM_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(REKLAM_ID);

        adRequest = new AdRequest.Builder().build();

        // The fullscreen flag hides the status bar while the splash is up.
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        handler = new Handler();
        // Deferring the load by 2000 ms keeps the splash on screen for at least that long.
        handler.postDelayed(new Runnable() {
            public void run() {
                reklam_yukle();
            }
        }, 2000);
    }

    public void reklam_yukle() {
        interstitial.loadAd(adRequest);

        // The listener is attached in the same main-thread call as loadAd, before any load
        // callback can run.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Both paths lead to the menu, and finish() drops the splash so Back does not
                // return to it.
                Intent intent = new Intent(Splash.this, MenuSayfasi.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Intent intent = new Intent(Splash.this, MenuSayfasi.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A splash closed within the 2 s drops its pending ad request.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
