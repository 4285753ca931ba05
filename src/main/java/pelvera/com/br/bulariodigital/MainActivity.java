/*
 * Serves as the launch screen. It shows a loading image, starts a remote status check, opens four
 * bundled databases into static fields and loads an interstitial ad. The home screen is built by
 * inicia(), called by whichever comes first: the ad finishing its load, or a 5-second timer. The
 * interstitialCanceled flag records that the wait is over, so a later ad load does not rebuild the
 * screen. Once the home screen is up, its buttons open the list screens and then show the
 * preloaded interstitial. onPause and onResume also use the flag to decide when to rebuild.
 */
package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Timer;
import java.util.TimerTask;

import util.IabBroadcastReceiver;
import util.IabHelper;

public class MainActivity extends AppCompatActivity{
    public static SharedPreferences prfs;
    static SharedPreferences.Editor editor;
    /**
     * Read from preferences in onCreate. It falls back to 0 when the key has never been written.
     */
    public static int current_version;
    public static int layoutLinha;
    private static final String TAG = "Compras Bulario";
    public static utilitarios utils = new utilitarios();
    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;
    Timer waitTimer;
    /**
     * Set to true once the splash wait has ended, either because the timer fired or because the
     * screen was paused. After that, the onAdLoaded callbacks no longer call inicia(), and
     * onResume may rebuild the screen.
     */
    boolean interstitialCanceled = false;
    static adFunctions ad =new adFunctions();
    public static int premium_video = 0;
    public static int premium_manual = 0;
    /**
     * Static, and replaced by each fallback step and each reload in requestIntersticial(). The
     * home buttons show whichever instance is current. It stays null if trataDB() failed before
     * any request was made.
     */
    public static InterstitialAd SplashInterstitialAd;
    LinearLayout layExtras,layHome;

    Context context=this;
    /**
     * These helper and database fields are filled by trataDB(). database, databaseOutros and
     * databaseCid are opened for reading, and databaseMinhas for writing.
     */
    static Databasehelper myDbHelper;
    static my_DataBaseHelper myDbHelperMeus;
    static DBHelperOutros myDbHelperOutros;
    static DBHelperCidIndex myDbHelperCidIndex;
    static SQLiteDatabase database;
    static SQLiteDatabase databaseMinhas;
    static SQLiteDatabase databaseOutros;
    static SQLiteDatabase databaseCid;

    //SKUs para compras
    static final String SKU_PREMIUM_MENSAL = "assinatura_premium"; //assinatura
    /**
     * The order matters here. The loading image is shown first, and the status request runs in the
     * background while the databases are copied and opened on this thread. The 5-second timer is
     * scheduled only after trataDB() returns, so the wait counts from the end of the database
     * work, not from launch.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView=new ImageView(this);
        imageView.setImageResource(R.drawable.carrega);
        setContentView(imageView);
        // Fills utils.pacote and utils.resposta asynchronously. testVersion() only acts if the
        // response has arrived by the time inicia() runs.
        utils.getStatus(context);

        //Inicia o mobile ads baseado no ID do app do AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Mutes ad audio for the whole app.
        MobileAds.setAppVolume(0);

        //testa version
        prfs = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        // Kept static next to prfs, so other code can write preferences without calling edit()
        // again.
        editor = prfs.edit();
        current_version=prfs.getInt("current_version", 0);

        //cria o banco de dados
        trataDB();
        //faz o timer da propaganda
        waitTimer = new Timer();
        // TimerTask runs on the timer's own thread. The flag is set there first, so any ad that
        // loads from now on skips inicia(). The view work is then posted to the UI thread, because
        // layouts may only be changed there. Cancelling the timer after inicia() stops any further
        // runs.
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                interstitialCanceled = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inicia();
                        waitTimer.cancel();
                    }
                });
            }
        }, 5000);
    }
    public void testVersion(){

        // Shows the prompt only when a package name longer than 5 characters came back and the raw
        // response does not contain this app's own package name. Before the response arrives,
        // pacote has length 0, so nothing is shown.
        if(utils.pacote.length()>5 && !(utils.resposta.contains(utils.packAtual))){
            utils.showGenericDialog(context, "Attention", "Este APP não está mais disponível na loja de aplicativos, baixe agora a nova versão", "Cancela","Baixar Agora");
            // The generic dialog layout includes a "don't show again" checkbox, which has no use
            // for this prompt.
            utils.chkNoShowGenerica.setVisibility(View.GONE);
            utils.btnCancelaGererico.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.dialog.dismiss();
                }
            });
            utils.btnOKGenerico.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store listing for the package name taken from the status response.
                    // The dialog stays open behind it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+utils.pacote)));
                }
            });
        }
    }
    /**
     * Copies (if needed) and opens four databases into static fields. The interstitial is
     * requested only if every step succeeds. After an exception, the message is shown,
     * SplashInterstitialAd stays unset by this call, and the 5 s timer or a return to the screen
     * reaches inicia().
     */
    public void trataDB(){

        myDbHelper = new Databasehelper(this);
        myDbHelperMeus = new my_DataBaseHelper(this);
        myDbHelperOutros = new DBHelperOutros(this);
        myDbHelperCidIndex = new DBHelperCidIndex(this);
        try {
            myDbHelper.createDatabase();
            myDbHelperMeus.createDatabase();
            myDbHelperOutros.createDatabase();
            myDbHelperCidIndex.createDatabase();
            // Of the four databases, only the user's own one is opened writable. The others are
            // opened for reading.
            database = myDbHelper.getReadableDatabase();
            databaseMinhas = myDbHelperMeus.getWritableDatabase();
            databaseOutros = myDbHelperOutros.getReadableDatabase();
            databaseCid = myDbHelperCidIndex.getReadableDatabase();
            requestIntersticial();

        } catch (Exception e) {
            utils.mensagemExibir(context,"Importante","Ocorreu um erro ao carregar os bancos de dados, talvez você não tenha espaço suficiente no seu aparelho");
        }
    }
    /**
     * Tries three ad units in a fixed order: intersticial_max, then intersticial_med, then
     * intersticial. Each failure replaces SplashInterstitialAd with a new instance for the next
     * unit. A failure on the last unit ends the chain, leaving an ad that never loads. Every
     * tier's onAdClosed starts over at the first unit, so an ad is ready again after each one is
     * shown.
     */
    public void requestIntersticial(){

        AdRequest adRequest = new AdRequest.Builder().build();
        SplashInterstitialAd = new InterstitialAd(context);
        SplashInterstitialAd.setAdUnitId(context.getResources().getString(R.string.intersticial_max));
        SplashInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // If the timer has already fired, or the screen was paused, the home screen is not
                // rebuilt. The loaded ad is kept for the next button press.
                if(interstitialCanceled==false) {
                    inicia();
                    waitTimer.cancel();
                }
            }
            @Override
            public void onAdClosed() {
                requestIntersticial();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                //tenta carregar o próximo
                AdRequest adRequest = new AdRequest.Builder().build();
                SplashInterstitialAd = new InterstitialAd(context);
                SplashInterstitialAd.setAdUnitId(context.getResources().getString(R.string.intersticial_med));
                SplashInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if(interstitialCanceled==false) {
                            inicia();
                            waitTimer.cancel();
                        }
                    }
                    @Override
                    public void onAdClosed() {
                        requestIntersticial();
                    }
                    @Override
                    public void onAdFailedToLoad(int i) {
                        //tenta carregar o próximo
                        AdRequest adRequest = new AdRequest.Builder().build();
                        SplashInterstitialAd = new InterstitialAd(context);
                        SplashInterstitialAd.setAdUnitId(context.getResources().getString(R.string.intersticial));
                        SplashInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if(interstitialCanceled==false) {
                                    inicia();
                                    waitTimer.cancel();
                                }
                            }
                            @Override
                            public void onAdClosed() {
                                requestIntersticial();
                            }
                            @Override
                            public void onAdFailedToLoad(int i) {
                            }
                        });
                        SplashInterstitialAd.loadAd(adRequest);
                    }
                });
                SplashInterstitialAd.loadAd(adRequest);
            }
        });
        SplashInterstitialAd.loadAd(adRequest);
    }

    /**
     * Can run more than once, because onResume calls it again. Each call inflates a fresh layout
     * and rebinds every listener, so layHome and layExtras always point at the current views. The
     * version check runs here because the status request has had the splash wait to finish.
     */
    public void inicia(){
        setContentView(R.layout.activity_main);
        testVersion();
        layHome=findViewById(R.id.layHome);
        layExtras=findViewById(R.id.layExtras);
        // Starts on the home pane. The bottom navigation then switches between the two panes.
        layExtras.setVisibility(View.GONE);
        layHome.setVisibility(View.VISIBLE);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        Button btnBuscarNome = findViewById(R.id.btnBuscarNome);
        btnBuscarNome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaMedicamento.class);
                intent.putExtra("criterio","");
                context.startActivity(intent);
                // The new screen is started first, and the interstitial is shown over it. The
                // catch absorbs the exception thrown when SplashInterstitialAd is still null, so
                // the tap still navigates. The same pattern repeats for each list button below.
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        AdView mAdView;
        LinearLayout layAd = findViewById(R.id.layAd);
        mAdView= findViewById(R.id.adViewQuadrado);
        // The banner gets a fresh request each time the home screen is rebuilt.
        ad.bannerCPMDinamico(context, mAdView);

        Button btnPrincipio = findViewById(R.id.btnPrincipio);
        btnPrincipio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaPrincipio.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        Button btnClasse = findViewById(R.id.btnClasse);
        btnClasse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaClasse.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        Button btnFavoritos = findViewById(R.id.btnFavoritos);
        btnFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context, ListaMinhas.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });


        Button btnSubstancias = findViewById(R.id.btnSubstancias);
        btnSubstancias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaSubstancia.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        Button btnDoencas = findViewById(R.id.btnDoencas);
        btnDoencas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaDoenca.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        Button btnDicionario = findViewById(R.id.btnDicionario);
        btnDicionario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaTermos.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });

        Button btnCid10 = findViewById(R.id.btnCid10);
        btnCid10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent(context,ListaCid.class);
                context.startActivity(intent);
                try {
                    if (SplashInterstitialAd.isLoaded()) {
                        SplashInterstitialAd.show();
                    }
                } catch (Exception e) {

                }

            }
        });


        // Opens the privacy policy page in an external viewer through ACTION_VIEW.
        Button btnPolitica= findViewById(R.id.btnPolitica);
        btnPolitica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apps-vendor.example/politica_privacidade_sem_local_sam.html")));
            }
        });
    }

    /**
     * Only logs. The helpers and the static database handles are left open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy()", "Delete DB_Minhas");

        Log.d(TAG, "Destroying helper.");
    }
    /**
     * super finishes this activity, and then the exit confirmation screen is started on top.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent intent ;
        intent = new Intent(context,saiActivity.class);
        context.startActivity(intent);
    }

    /**
     * Toggles which of the two panes is visible. It returns true so the tapped item is shown as
     * selected, and false for any other id.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    layExtras.setVisibility(View.GONE);
                    layHome.setVisibility(View.VISIBLE);
                    return true;
                case R.id.navigation_extras:
                    layExtras.setVisibility(View.VISIBLE);
                    layHome.setVisibility(View.GONE);
                    return true;
          }
            return false;
        }
    };

    /**
     * The flag is set so that an ad finishing its load while the app is in the background does not
     * rebuild the screen. A cancelled Timer cannot be rescheduled, so after this point only
     * onResume can call inicia() if the screen was never built.
     */
    @Override
    public void onPause() {
        waitTimer.cancel();
        interstitialCanceled = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the home screen on return once the wait has ended and no ad is loaded, or when
        // it was never built. When an ad is loaded over the home screen, that view is kept.
        if ((SplashInterstitialAd == null || SplashInterstitialAd.isLoaded() == false || layHome == null) && interstitialCanceled){
            inicia();
        }
    }
}
