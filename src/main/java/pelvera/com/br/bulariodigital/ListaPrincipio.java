/*
 * Lists the listaprincipal rows whose tipo is 'Principio Ativo', narrowed by name as the user
 * types. ListaPrincipioAdapter reads a static row layout that onCreate sets, and every reload
 * closes and replaces a static cursor. A clear button empties the search and restores the full
 * list, and onDestroy closes the bound cursor. Picking a row opens ListaMedicamento filtered to
 * that entry.
 */
package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class ListaPrincipio extends AppCompatActivity {

	ListView lview;
	Button btnClear;
	EditText inputSearch;
	String[] fields;
	int[] views;
	FrameLayout frame_search;

	public static int layoutLinha;
	/**
	 * Closed by the search listener without a null check, so initListViewItems must have opened it
	 * in onCreate first.
	 */
	public static Cursor cursor;

	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Definir o layout XML:
		setContentView(R.layout.layout_list);

		// Must come before initListViewItems, as ListaPrincipioAdapter.newView inflates this
		// static layout.
		layoutLinha = R.layout.row_lista_principio;

		// Seleção de views usadas:
		btnClear = findViewById(R.id.btnClear);

		// Binding do cursor com o conteudo:
		fields = new String[] {"nome","tamanho"};
		views = new int[] {R.id.textNome, R.id.textTamanho};

		lview = findViewById(R.id.lview);

		initListViewItems();

		// Exibição do AD:
		AdView mAdView = findViewById(R.id.adView);
		LinearLayout layAd = findViewById(R.id.layAd);
		MainActivity.ad.bannerCPMDinamico(context, mAdView);

		inputSearch = findViewById(R.id.inputSearch);

		inputSearch.setHint("Digite para Buscar");
		// Listen for Changes in Search Query
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// Se tiver um texto e comprimento > 0
				if (cs.length() > 0) {
					btnClear.setVisibility(View.VISIBLE);

					// Detaching before the close keeps the list from touching a closed cursor.
					lview.setAdapter(null);
					cursor.close();

					// Typing "para" yields the pattern "%para%"; unlike ListaMedicamento, no extra
					// SQL fragment is appended.
					cursor = MainActivity.database.rawQuery("select * from listaprincipal where nome like ? and tipo = 'Principio Ativo'", new String[] {"%" + cs + "%"});

					ListaPrincipioAdapter adapter = new ListaPrincipioAdapter(context, layoutLinha, cursor, fields, views, 0);

					lview.setAdapter(adapter);

					// Então nenhum texto pesquisado foi inserido
				} else {
					// Esconder o botão Limpar
					btnClear.setVisibility(View.GONE);

					// Empty text, also produced by the clear button, reloads the unfiltered list.
					initListViewItems();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		btnClear.setVisibility(View.GONE);

		Button btnBack  = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Esconder o botão Limpar
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Esconder o botão Limpar
				btnClear.setVisibility(View.GONE);

				// Limpar o texto na entrada de pesquisa
				inputSearch.setText(null);

				// Também limpar os resultados da pesquisa anterior
				initListViewItems();
			}
		});
	}

	// Preencher a ListView
	private void initListViewItems() {

		if (cursor != null) cursor.close();
		// Each row's _id is later sent to ListaMedicamento as the principio value.
		cursor = MainActivity.database.rawQuery("select * from listaprincipal where tipo = 'Principio Ativo'", null);

		ListaPrincipioAdapter adapter = new ListaPrincipioAdapter(context, layoutLinha, cursor, fields, views, 0);

		lview.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		((CursorAdapter) lview.getAdapter()).getCursor().close();
		super.onDestroy();
	}
}
