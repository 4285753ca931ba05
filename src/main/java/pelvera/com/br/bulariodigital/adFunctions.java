/*
 * Loads ads for the activities. The interstitial loader tries three ad units from first to last:
 * each load failure replaces InterstitialAdAdMob with a new instance for the next unit. Only the
 * first unit's listener reloads the chain on close. The banner helper sends a new request into an
 * AdView supplied by the caller. MainActivity creates one instance with new and keeps it in a
 * static field, which saiActivity also uses.
 */
package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class adFunctions extends Activity {

    public InterstitialAd InterstitialAdAdMob;
    public InterstitialAd InterstitialAdAdMobSaida;
    /**
     * Entry point for the interstitial chain. The first unit's onAdClosed calls it again, so a
     * fresh load starts from the top after each close.
     */
    public void RequestIntersticial(final Context context){


        IntersticialCPMDinamico(context);


    }

    public void IntersticialCPMDinamico(final Context context){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAdAdMob = new InterstitialAd(context);
        InterstitialAdAdMob.setAdUnitId(context.getResources().getString(R.string.intersticial_max));
        InterstitialAdAdMob.setAdListener(new AdListener() {

            // Only this first tier has a close handler. An ad loaded from the med or plain unit
            // does not trigger a reload when closed.
            @Override
            public void onAdClosed() {
                RequestIntersticial(context);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                //tenta carregar o próximo
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAdAdMob = new InterstitialAd(context);
                InterstitialAdAdMob.setAdUnitId(context.getResources().getString(R.string.intersticial_med));
                InterstitialAdAdMob.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {
                        //tenta carregar o próximo
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAdAdMob = new InterstitialAd(context);
                        InterstitialAdAdMob.setAdUnitId(context.getResources().getString(R.string.intersticial));
                        InterstitialAdAdMob.setAdListener(new AdListener() {
                            // End of the chain. When all three units fail, InterstitialAdAdMob
                            // holds an ad that never loaded.
                            @Override
                            public void onAdFailedToLoad(int i) {
                            }
                        });
                        InterstitialAdAdMob.loadAd(adRequest);
                    }

                });
                InterstitialAdAdMob.loadAd(adRequest);
            }

        });
        InterstitialAdAdMob.loadAd(adRequest);
    }

    public void bannerCPMDinamico(final Context context, AdView adView){


            // The request carries no targeting. Each call starts a new load on the same view.
            AdRequest   adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
    }

}
