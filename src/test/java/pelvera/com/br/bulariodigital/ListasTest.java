/*
 * Opens each list screen from the home screen or its extras panel and runs one shared search
 * scenario over it, reading the rows through one view in each row. The scenario also tracks the
 * cursor behind the list: whenever the shown rows are replaced by a new query, or the screen is
 * destroyed, the previous cursor must end up closed. The tests also check what a tapped row passes
 * to the screen it opens.
 */
package pelvera.com.br.bulariodigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** The list screens opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    /** Shows every row, narrows them as typed, empties on no match, clears back, then closes. */
    private static void searches(Activity screen, int viewId, String all, String typed, String found) {
        ListView list = screen.findViewById(R.id.lview);
        EditText search = screen.findViewById(R.id.inputSearch);
        View clear = screen.findViewById(R.id.btnClear);
        // Before typing, every row shows and the clear button is hidden.
        assertEquals(all, App.texts(list, viewId));
        assertEquals(View.GONE, clear.getVisibility());
        // The cursor is taken before each change, so each later isClosed check proves the change
        // swapped in a new cursor and closed the old one.
        Cursor shown = cursor(list);
        search.setText(typed);
        assertEquals(found, App.texts(list, viewId));
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertTrue(shown.isClosed());
        shown = cursor(list);
        // A string no row contains empties the list rather than keeping the last result.
        search.setText("xyzw");
        assertEquals("", App.texts(list, viewId));
        assertTrue(shown.isClosed());
        shown = cursor(list);
        // Clearing runs a fresh query too, so the empty result's cursor must be closed.
        clear.performClick();
        assertEquals(all, App.texts(list, viewId));
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals("", search.getText().toString());
        assertTrue(shown.isClosed());
        shown = cursor(list);
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
        // Finishing alone does not run onDestroy here, so it is called directly to check that the
        // last cursor is closed on destroy.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
        assertTrue(shown.isClosed());
    }

    /** The rows that the list shows now; a replaced or closed screen's cursor must be closed. */
    private static Cursor cursor(ListView list) {
        return ((CursorAdapter) list.getAdapter()).getCursor();
    }

    private static Activity extras() throws Exception {
        // Built with App.home, then the bottom navigation is switched to the extras panel, whose
        // buttons open the other lists.
        Activity main = App.home();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_extras);
        return main;
    }

    private static Activity tapRow(Activity screen, int position) {
        // These lists answer a click on the row view itself, not the list's item click.
        App.row((ListView) screen.findViewById(R.id.lview), position).performClick();
        return App.next(screen);
    }

    @Test
    public void medicamentosListsAndSearchesMedicinesOnly() throws Exception {
        Activity lista = App.open(App.home(), R.id.btnBuscarNome);
        // The size column shows "2 PDF" for the row listed as PDFs instead of a size in KB.
        assertEquals("12 KB|10 KB|2 PDF|8 KB", App.texts((ListView) lista.findViewById(R.id.lview), R.id.textTamanho));
        // Lowercase "dipirona" matches both capitalised names, so the search ignores case.
        searches(lista, R.id.textNome,
                "Dipirona Gotas|Dipirona Comprimidos|Amoxicilina Cápsulas|Amoxicillin (English)",
                "dipirona", "Dipirona Gotas|Dipirona Comprimidos");
    }

    @Test
    public void favoriteAddedOnLeafletAppearsInFavoritos() throws Exception {
        Activity main = App.home();
        Activity lista = App.open(main, R.id.btnBuscarNome);
        // Row 1 is Dipirona Comprimidos, id 121, which the favourites list then shows alone.
        Activity bula = tapRow(lista, 1);
        bula.findViewById(R.id.btnFavoritos2).performClick();
        Activity minhas = App.open(main, R.id.btnFavoritos);
        assertTrue(minhas instanceof ListaMinhas);
        Activity reopened = tapRow(minhas, 0);
        assertEquals("121", reopened.getIntent().getStringExtra("criterio"));
        // The favourites screen stays open after its row is tapped, so the same screen is searched
        // afterwards.
        searches(minhas, R.id.textNome, "Dipirona Comprimidos", "compr", "Dipirona Comprimidos");
    }

    @Test
    public void principioOpensItsMedicines() throws Exception {
        Activity lista = App.open(App.home(), R.id.btnPrincipio);
        Activity medicamentos = tapRow(lista, 1);
        // The criterio passed on is a condition fragment beginning with " and ", here for
        // principle id 2.
        assertEquals(" and principio = 2", medicamentos.getIntent().getStringExtra("criterio"));
        assertEquals("Amoxicilina Cápsulas|Amoxicillin (English)",
                App.texts((ListView) medicamentos.findViewById(R.id.lview), R.id.textNome));
        ((EditText) medicamentos.findViewById(R.id.inputSearch)).setText("Dipirona");
        // The search keeps that condition, so a medicine of another principle finds nothing.
        assertEquals("", App.texts((ListView) medicamentos.findViewById(R.id.lview), R.id.textNome));
        searches(lista, R.id.textNome, "Dipirona Sódica|Amoxicilina", "amox", "Amoxicilina");
    }

    @Test
    public void classeOpensItsMedicines() throws Exception {
        Activity lista = App.open(App.home(), R.id.btnClasse);
        Activity medicamentos = tapRow(lista, 0);
        // Class row 0 passes the same kind of fragment for class id 3, which holds the two
        // Dipirona medicines.
        assertEquals(" and classe = 3", medicamentos.getIntent().getStringExtra("criterio"));
        assertEquals("Dipirona Gotas|Dipirona Comprimidos",
                App.texts((ListView) medicamentos.findViewById(R.id.lview), R.id.textNome));
        searches(lista, R.id.textNome, "Analgésicos|Antibióticos", "Antib", "Antibióticos");
    }

    @Test
    public void substanciasShowDetailsAndOpenTheirPage() throws Exception {
        Activity lista = App.open(extras(), R.id.btnSubstancias);
        // Row 1's presentation, the second of the joined texts.
        assertEquals("Cápsula 20 mg", App.texts((ListView) lista.findViewById(R.id.lview), R.id.textApresSub).split("\\|")[1]);
        Activity pagina = tapRow(lista, 1);
        assertTrue(pagina instanceof HtmlActivityDoencas);
        assertEquals("subs", pagina.getIntent().getStringExtra("tipo"));
        assertEquals("2", pagina.getIntent().getStringExtra("criterio"));
        searches(lista, R.id.textNome, "Paracetamol|Omeprazol", "parac", "Paracetamol");
    }

    @Test
    public void doencasSearchUnaccentedAndOpenTheirPage() throws Exception {
        Activity lista = App.open(extras(), R.id.btnDoencas);
        Activity pagina = tapRow(lista, 0);
        assertTrue(pagina instanceof HtmlActivityDoencas);
        assertEquals("doencas", pagina.getIntent().getStringExtra("tipo"));
        assertEquals("1", pagina.getIntent().getStringExtra("criterio"));
        // Unaccented "cronica" finds "Crônica", so the search ignores accents.
        searches(lista, R.id.textNome, "Hipertensão Arterial|Gastrite Crônica", "cronica", "Gastrite Crônica");
    }

    @Test
    public void dicionarioShowsDescriptionsAndSearchesUnaccented() throws Exception {
        Activity lista = App.open(extras(), R.id.btnDicionario);
        assertEquals("Medicamento que alivia a dor.|Medicamento que baixa a febre.",
                App.texts((ListView) lista.findViewById(R.id.lview), R.id.textDescricao));
        searches(lista, R.id.textNome, "Analgésico|Antitérmico", "antitermico", "Antitérmico");
    }

    @Test
    public void cidSearchesUnaccentedAndOpensDetail() throws Exception {
        Activity lista = App.open(extras(), R.id.btnCid10);
        Activity detalhe = tapRow(lista, 1);
        assertTrue(detalhe instanceof DetalhaCidActivity);
        assertEquals("2", detalhe.getIntent().getStringExtra("criterio"));
        searches(lista, R.id.textNome, "Cólera|Hipertensão essencial (primária)", "colera", "Cólera");
    }
}
