package pelvera.com.br.bulariodigital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as its launcher does and follows the screens it opens. */
final class App {

    /** Builds the launcher's activity from the manifest and takes it through its start. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the splash run out (its 5 s timer) until the home screen is built. */
    static Activity untilHome(Activity main) throws InterruptedException {
        for (int i = 0; i < 100 && main.findViewById(R.id.layHome) == null; i++) {
            Thread.sleep(100);
            idle();
        }
        return main;
    }

    /** The home screen without the 5 s wait: leaving and coming back during the splash builds it. */
    static Activity home() throws Exception {
        return launch().pause().resume().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and builds the activity that it started. */
    static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    static Activity next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of one view in each row of the list. */
    static String texts(ListView list, int viewId) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.append(i == 0 ? "" : "|").append(((TextView) row(list, i).findViewById(viewId)).getText());
        }
        return texts.toString();
    }
}
