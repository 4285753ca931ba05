/*
 * Drives the leaflet screens end to end: rows are tapped, then the test checks which screen opens,
 * what its WebView loads or what it sends. Helpers read back what the app produced: the last
 * loaded URL, the newest alert's title and message, and the row count of the favourites table.
 * Assertions therefore depend on the bundled data's rows and ids. Each test builds its own home
 * screen through App.home, which skips the splash wait.
 */
package pelvera.com.br.bulariodigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leaflets, PDF list, favourites and detail pages. */
@RunWith(RobolectricTestRunner.class)
public class BulasTest {

    /**
     * Builds the row's view from the adapter and clicks it, so only a listener attached to the row
     * view itself can answer. App.next then builds whatever screen that click started.
     */
    private static Activity tap(Activity screen, int listId, int position) {
        App.row((ListView) screen.findViewById(listId), position).performClick();
        return App.next(screen);
    }

    /** ListaRetornoActivity's rows are taken by the list's item click. */
    private static Activity tapItem(Activity screen, int position) {
        ListView list = screen.findViewById(android.R.id.list);
        // Passes the fresh row view, its position and the adapter's id for it, as a real tap on
        // the list would.
        list.performItemClick(App.row(list, position), position, list.getAdapter().getItemId(position));
        return App.next(screen);
    }

    private static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webHtml)).getLastLoadedUrl();
    }

    private static String message() {
        // Joined as title, colon, message, e.g. "Sucesso: Bula removida da sua lista".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    private static int favoritos() {
        // Counts the rows of listabulas in the favourites database directly, apart from any
        // screen.
        Cursor cursor = MainActivity.databaseMinhas.rawQuery("select * from listabulas", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void medicineRowsRouteById() throws Exception {
        // Row 0 is a leaflet kept in the assets, row 2 the one listed as PDFs and row 3 an English
        // page, so each of the three routes is exercised.
        Activity lista = App.open(App.home(), R.id.btnBuscarNome);
        Activity local = tap(lista, R.id.lview, 0);
        assertTrue(local instanceof HtmlActivity);
        assertEquals("file:///android_asset/120.html", page(local));
        Activity pdfs = tap(lista, R.id.lview, 2);
        assertTrue(pdfs instanceof ListaRetornoActivity);
        assertEquals("15001", pdfs.getIntent().getStringExtra("criterio"));
        assertEquals("pdf", pdfs.getIntent().getStringExtra("coluna"));
        Activity ingles = tap(lista, R.id.lview, 3);
        assertEquals("https://files.example/bulasON/ingles/12.html", page(ingles));
        // The English page loads a remote address and offers no share button.
        assertEquals(View.GONE, ingles.findViewById(R.id.btnShare).getVisibility());
    }

    @Test
    public void leafletSharesItsLinkAndCloses() throws Exception {
        Activity bula = tap(App.open(App.home(), R.id.btnBuscarNome), R.id.lview, 0);
        bula.findViewById(R.id.btnShare).performClick();
        Intent sent = shadowOf(bula).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is a link built from the leaflet's id 120, not the asset path it loaded.
        assertEquals("http://www.medicamentos.example/Dip120.html", sent.getStringExtra(Intent.EXTRA_TEXT));
        bula.findViewById(R.id.btnBack).performClick();
        assertTrue(bula.isFinishing());
    }

    @Test
    public void favoriteToggleFollowsTheTableAndRefusesAStaleInsert() throws Exception {
        Activity lista = App.open(App.home(), R.id.btnBuscarNome);
        // Both screens are built before any change, while the table is still empty, so antigo
        // keeps the label of that moment.
        TextView botao = tap(lista, R.id.lview, 0).findViewById(R.id.btnFavoritos2);
        TextView antigo = tap(lista, R.id.lview, 0).findViewById(R.id.btnFavoritos2);
        assertEquals("Adicionar Favoritos", botao.getText().toString());
        botao.performClick();
        assertEquals("Sucesso: Bula Inserida: Dipirona Gotas", message());
        assertEquals(1, favoritos());
        assertEquals("Remover Favoritos", botao.getText().toString());
        // A screen opened after the insert reads the table anew and starts as Remover.
        TextView denovo = tap(lista, R.id.lview, 0).findViewById(R.id.btnFavoritos2);
        assertEquals("Remover Favoritos", denovo.getText().toString());

        // antigo still offers to add, so its click tries a second insert of a row already stored.
        // The test expects it refused with an error dialog, the count left at 1 and the label
        // brought into line with the table.
        antigo.performClick();
        assertTrue(message().startsWith("Erro Banco: Erro ao cadastrar dados no banco"));
        assertEquals(1, favoritos());
        assertEquals("Remover Favoritos", antigo.getText().toString());

        botao.performClick();
        assertEquals("Sucesso: Bula removida da sua lista", message());
        assertEquals(0, favoritos());
        assertEquals("Adicionar Favoritos", botao.getText().toString());
    }

    @Test
    public void pdfListAsksTypeAndOpensViewer() throws Exception {
        Activity pdfs = tap(App.open(App.home(), R.id.btnBuscarNome), R.id.lview, 2);
        ListView list = pdfs.findViewById(android.R.id.list);
        assertEquals(View.GONE, pdfs.findViewById(R.id.inputSearch).getVisibility());
        assertEquals("Amoxicilina Cápsulas 500 mg|Amoxicilina Cápsulas 250 mg", App.texts(list, R.id.textNome));
        assertEquals("Laboratório Alfa|Laboratório Beta", App.texts(list, R.id.textEmpresa));
        assertEquals("20/01/2021|02/02/2021", App.texts(list, R.id.textDataPubl));

        // Index i pairs each dialog button with the folder it selects: positive opens the patient
        // leaflet, negative the professional one.
        String[] tipos = { "paciente", "profissional" };
        int[] botoes = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE };
        for (int i = 0; i < 2; i++) {
            // The same row, id 7002, is clicked on each pass, so only the chosen type changes the
            // URL.
            list.performItemClick(App.row(list, 1), 1, list.getAdapter().getItemId(1));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Tipo de Bula", shadowOf(dialog).getTitle().toString());
            dialog.getButton(botoes[i]).performClick();
            Activity viewer = App.next(pdfs);
            assertEquals("https://docs.google.com/gview?embedded=true&url=https://files.example/bulasON/"
                    + tipos[i] + "/7002.pdf", page(viewer));
        }
    }

    @Test
    public void listaRetornoByClasseSearchesAndOpensRows() throws Exception {
        // Started first so the app's start-up has run, as it does before this screen can be
        // reached; the list screen is then built straight from an intent.
        App.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaRetornoActivity.class)
                .putExtra("criterio", "4").putExtra("coluna", "classe");
        Activity lista = Robolectric.buildActivity(ListaRetornoActivity.class, intent).setup().get();
        ListView list = lista.findViewById(android.R.id.list);
        assertEquals("Amoxicilina Cápsulas|Amoxicillin (English)", App.texts(list, R.id.textNome));
        assertEquals("Medicamento|Medicamento", App.texts(list, R.id.textTipo));
        Activity pdfs = tapItem(lista, 0);
        assertEquals("pdf", pdfs.getIntent().getStringExtra("coluna"));
        assertEquals("15001", pdfs.getIntent().getStringExtra("criterio"));

        ((EditText) lista.findViewById(R.id.inputSearch)).setText("Dipirona");
        // The search only narrows within class 4, so a name from another class leaves no rows.
        assertEquals("", App.texts(list, R.id.textNome));

        // The same intent is changed to class 3 and a new screen is built from it.
        intent.putExtra("criterio", "3");
        lista = Robolectric.buildActivity(ListaRetornoActivity.class, intent).setup().get();
        ((EditText) lista.findViewById(R.id.inputSearch)).setText("Gotas");
        assertEquals("Dipirona Gotas", App.texts((ListView) lista.findViewById(android.R.id.list), R.id.textNome));
        Activity bula = tapItem(lista, 0);
        assertEquals("file:///android_asset/120.html", page(bula));
    }

    @Test
    public void substanceAndDiseasePagesAndCidDetail() throws Exception {
        Activity main = App.home();
        // The substance, disease and CID buttons sit in the extras panel, which is hidden here,
        // but performClick runs their listener whatever the visibility.
        Activity subs = tap(App.open(main, R.id.btnSubstancias), R.id.lview, 1);
        assertEquals("file:///android_asset/subs/2.html", page(subs));
        assertEquals(View.GONE, subs.findViewById(R.id.btnFavoritos2).getVisibility());
        assertEquals(View.GONE, subs.findViewById(R.id.btnShare).getVisibility());
        subs.findViewById(R.id.btnBack).performClick();
        assertTrue(subs.isFinishing());

        Activity doenca = tap(App.open(main, R.id.btnDoencas), R.id.lview, 0);
        assertEquals("file:///android_asset/doencas/1.html", page(doenca));

        Activity cid = tap(App.open(main, R.id.btnCid10), R.id.lview, 1);
        assertEquals("I10", ((TextView) cid.findViewById(R.id.textCodigo)).getText().toString());
        assertEquals("Hipertensão essencial (primária)", ((TextView) cid.findViewById(R.id.textDescricao)).getText().toString());
        cid.findViewById(R.id.btnBack).performClick();
        assertTrue(cid.isFinishing());
    }
}
