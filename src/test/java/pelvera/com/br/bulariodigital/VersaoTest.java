/*
 * Replaces https for the whole JVM with a fake connection, so the app's new-version check reads
 * the static body instead of the network, and the requested address is recorded in asked. Each
 * test sets body, starts the app, waits for home and then inspects the newest dialog. A package
 * other than this one is offered in the store, while the app's own package, a body with no such
 * entry or an unreachable server leave no new dialog.
 */
package pelvera.com.br.bulariodigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The new-version prompt from the vendor's dados.json, answered here at the connection level. */
@RunWith(RobolectricTestRunner.class)
public class VersaoTest {

    /** What the vendor's server answers; null when it can't be reached. */
    static volatile String body;
    /**
     * The address the app last opened over https, read back to check how it was built from the
     * package name.
     */
    static volatile String asked;

    static {
        // URL.setURLStreamHandlerFactory may be called only once per JVM, hence the static
        // initializer. Returning null for other protocols leaves their default handlers in place.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                asked = url.toString();
                return new HttpURLConnection(url) {
                    @Override
                    public void connect() throws IOException {
                        // A null body stands for no network: every read goes through connect and
                        // fails with ConnectException.
                        if (body == null) {
                            throw new ConnectException("unreachable");
                        }
                    }

                    @Override
                    public int getResponseCode() throws IOException {
                        connect();
                        return HTTP_OK;
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        connect();
                        return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
                    }

                    // disconnect and usingProxy are abstract in HttpURLConnection, so they need
                    // bodies here.
                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    private static Activity start(String answer) throws Exception {
        // body is static, so it must be set before the launch that reads it.
        body = answer;
        return App.untilHome(App.launch().get());
    }

    @Test
    public void anotherPackageIsOfferedForDownload() throws Exception {
        // A bare key and value, not a JSON object, still counts as naming a package.
        Activity main = start("\"pacote\": \"com.exemplo.novoapp\"");
        assertEquals("https://www.apps-vendor.example/configs/pelvera.com.br.bulariodigital/dados.json", asked);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Baixar Agora", ((TextView) dialog.findViewById(R.id.btnOKGenerico)).getText().toString());
        // The don't-show-again box is hidden, so this prompt cannot be switched off.
        assertEquals(View.GONE, dialog.findViewById(R.id.chkNoShowGenerica).getVisibility());
        dialog.findViewById(R.id.btnOKGenerico).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.exemplo.novoapp", intent.getDataString());
        dialog.findViewById(R.id.btnCancelaGererico).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jsonObjectBodyOffersItsPackageAndBodyWithoutColonNone() throws Exception {
        Activity main = start("{\"pacote\": \"com.exemplo.novoapp\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOKGenerico).performClick();
        assertEquals("market://details?id=com.exemplo.novoapp", shadowOf(main).getNextStartedActivity().getDataString());
        dialog.dismiss();
        // Text without a colon names no package, so the second start adds no dialog and the latest
        // stays the first.
        assertNotNull(start("sem pacote").findViewById(R.id.layHome));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bodyWithThisPackageShowsNoPrompt() throws Exception {
        assertNotNull(start("\"pacote\": \"pelvera.com.br.bulariodigital\"").findViewById(R.id.layHome));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerShowsNoPrompt() throws Exception {
        start("\"pacote\": \"com.exemplo.novoapp\"");
        Dialog earlier = ShadowDialog.getLatestDialog();
        earlier.dismiss();
        assertNotNull(start(null).findViewById(R.id.layHome));
        assertSame(earlier, ShadowDialog.getLatestDialog());
    }
}
