/*
 * Checks the app from launch to exit: the splash comes first and the home screen only after its
 * timer, the bottom navigation swaps two panels, and the back key leads to an exit screen. Two
 * tests set up awkward starts, a database path that cannot be opened and an ad that reports itself
 * loaded while the app is paused. Both expect the home screen to be built anyway.
 */
package pelvera.com.br.bulariodigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the home and extras panels, the privacy policy and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenBuildsHomeScreen() throws Exception {
        Activity main = App.launch().get();
        // During the splash the home layout is not yet inflated, so the view is absent rather than
        // hidden.
        assertNull(main.findViewById(R.id.layHome));
        App.untilHome(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layHome).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layExtras).getVisibility());
        assertNotNull(main.findViewById(R.id.adViewQuadrado));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnBuscarNome).getVisibility());
        // The databases are static fields of MainActivity, set on the way to the home screen.
        assertNotNull(MainActivity.database);
        assertNotNull(MainActivity.databaseCid);
    }

    @Test
    public void unopenableDatabaseIsReportedAndHomeStillBuilt() throws Exception {
        // The splash ad is a static field; it is cleared so this start runs without one.
        MainActivity.SplashInterstitialAd = null;
        // A directory made where the database file would go cannot be opened as a database; mkdirs
        // returns true only if it created the directory.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("BularioDB.db").mkdirs());
        Activity main = App.home();
        assertEquals("Importante", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layHome).getVisibility());
    }

    @Test
    public void adLoadedWhileAwayDuringSplashStillLeadsHome() throws Exception {
        ActivityController<? extends Activity> app = App.launch().pause();
        // An anonymous subclass that always reports itself loaded, set while the activity is
        // paused in the splash.
        MainActivity.SplashInterstitialAd = new InterstitialAd(app.get()) {
            @Override
            public boolean isLoaded() {
                return true;
            }
        };
        assertNotNull(app.resume().get().findViewById(R.id.layHome));
    }

    @Test
    public void bottomNavigationSwapsHomeAndExtras() throws Exception {
        Activity main = App.home();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_extras);
        assertEquals(View.GONE, main.findViewById(R.id.layHome).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layExtras).getVisibility());
        nav.setSelectedItemId(R.id.navigation_home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layHome).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layExtras).getVisibility());
    }

    @Test
    public void politicaOpensPolicyPage() throws Exception {
        Activity main = App.home();
        main.findViewById(R.id.btnPolitica).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the page's file name is checked, not its host.
        assertTrue(intent.getDataString().endsWith("/politica_privacidade_sem_local_sam.html"));
    }

    @Test
    public void backOpensExitScreenWhoseButtonsLeaveOrReturn() throws Exception {
        Activity main = App.home();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Going back finishes the home screen and starts saiActivity, built here with its ad view.
        Activity exit = App.next(main);
        assertTrue(exit instanceof saiActivity);
        assertNotNull(exit.findViewById(R.id.adView));

        // Cancel finishes the exit screen and starts the app again, which passes through the
        // splash once more.
        Activity again = App.open(exit, R.id.btnCancela);
        assertTrue(exit.isFinishing());
        assertNotNull(App.untilHome(again).findViewById(R.id.layHome));

        again.onBackPressed();
        Activity exit2 = App.next(again);
        exit2.findViewById(R.id.btnBack).performClick();
        assertTrue(exit2.isFinishing());
        // The exit screen's back button leaves without starting another screen.
        assertNull(shadowOf(exit2).getNextStartedActivity());
    }
}
