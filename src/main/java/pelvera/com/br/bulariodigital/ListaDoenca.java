/*
 * Lists the rows of tblDoencas from MainActivity.databaseOutros and narrows them as the user
 * types. initListViewItems loads every row into the static cursor and binds it through
 * ListaDoencaAdapter, which inflates rows from layoutLinha. The text watcher swaps in a filtered
 * cursor. An empty box or the clear button restores the full list. Each old cursor is closed
 * before it is replaced, and onDestroy closes the one the current adapter holds.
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

public class ListaDoenca extends AppCompatActivity {

	public static Cursor cursor;// Cursor que irá receber o resultado da query
	String[] fields;
	/**
	 * Static because ListaDoencaAdapter.newView reads it directly, so it is set before the first
	 * adapter is built.
	 */
	public static int layoutLinha;
	EditText inputSearch;
	Button btnClear;
	ListView lview;
	int[] views;
	Context context = this;
	FrameLayout frame_search;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		layoutLinha = R.layout.row_lista_doenca;
		btnClear = findViewById(R.id.btnClear);
		// Definir campo que será utilizada para a lista
		fields = new String[] { "doenca_AC" };
		// Paired by position with fields, so doenca_AC fills R.id.textNome.
		views = new int[] { R.id.textNome };
		lview = findViewById(R.id.lview);
		initListViewItems();

		// Carregar Ads Banner
		AdView mAdView = findViewById(R.id.adView);
		LinearLayout layBanner = findViewById(R.id.layAd);
		MainActivity.ad.bannerCPMDinamico(context, mAdView);

		// InputSearch
		inputSearch = findViewById(R.id.inputSearch);
		inputSearch.setHint("Digite para Buscar");

		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any non-empty text runs a filtered query. Emptied text reloads every row.
				if (s.length() > 0) {
					btnClear.setVisibility(View.VISIBLE);
					// The adapter is detached before the cursor is closed, so the list never reads
					// a closed cursor.
					lview.setAdapter(null);
					cursor.close();
					// Both doenca_AC and doenca_SAC are searched with the same bound pattern.
					// Typing "gri" binds "%gri%" twice. A typed % or _ acts as a LIKE wildcard.
					cursor = MainActivity.databaseOutros.rawQuery("select * from "
							+ "tblDoencas"
							+ " where "
							+ "doenca_AC"
							+ " like ?"
							+ " or "
							+ "doenca_SAC LIKE ?",
							new String[] { "%" + s + "%", "%" + s + "%" });

					ListaDoencaAdapter viewAdapter = new ListaDoencaAdapter(
							context, layoutLinha, cursor, fields, views, 0);
					lview.setAdapter(viewAdapter);
				} else {
					btnClear.setVisibility(View.GONE);
					initListViewItems();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}
		});

		// Hidden at start because the search box begins empty.
		btnClear.setVisibility(View.GONE);

		Button btnMenu = findViewById(R.id.btnBack);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ao clicar em Menu finalizar Activity
				finish();
			}
		});

		btnClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text also fires the watcher's empty branch.
				inputSearch.setText(null);
				btnClear.setVisibility(View.GONE);
				initListViewItems();
			}
		});

	}

	private void initListViewItems() {
		// The cursor is null only on the first call from onCreate.
		if (cursor != null) cursor.close();
		cursor = MainActivity.databaseOutros.rawQuery("select * from " + "tblDoencas",
				null);
		// Passo 2, criar o adapter
		ListaDoencaAdapter viewAdapter = new ListaDoencaAdapter(context,
				layoutLinha, cursor, fields, views, 0);
		// Passo 3 conectar o adapter com a listview
		lview.setAdapter(viewAdapter);
	}

	/**
	 * After any load, the adapter's cursor is the same object as the static cursor.
	 */
	@Override
	protected void onDestroy() {
		((CursorAdapter) lview.getAdapter()).getCursor().close();
		super.onDestroy();
	}

}
