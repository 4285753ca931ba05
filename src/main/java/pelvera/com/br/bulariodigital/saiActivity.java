package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

//Tela intersticial que serve para sair do aplicativo
//essa tela é chamada caso o usuário clique no btn back
// ele passa por essa tela onde ele tem que escolher se realmente quer sair ou clicar em algum anuncio
public class saiActivity extends Activity {
    /**
     * This field initializer runs at construction, so context is this activity.
     */
    Context context=this;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile);

        AdView mAdView;
        LinearLayout layAd = findViewById(R.id.layAd);

        mAdView= findViewById(R.id.adView);
        // Reuses MainActivity's static ad helper.
        MainActivity.ad.bannerCPMDinamico(context,mAdView);



        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes only this screen. MainActivity already finished itself before starting
                // this one, so this leaves the app unless other screens remain in the task.
                saiActivity.this.finish();
            }
        });
        Button btnCancela = findViewById(R.id.btnCancela);
        btnCancela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns to the app by starting a fresh MainActivity, which goes through the
                // splash and database step again.
                saiActivity.this.finish();
                Intent intent ;
                intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        return super.onKeyDown(keyCode, event);
    }

}
