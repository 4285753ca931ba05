/*
 * Lists the listaprincipal rows from MainActivity.database whose tipo is 'Classe Terapêutica' and
 * narrows them by name as the user types. initListViewItems loads every matching row into the
 * static cursor and binds it through ListaClasseAdapter, which inflates rows from layoutLinha. The
 * text watcher swaps in a filtered cursor. An empty box or the clear button restores the full
 * list. Each old cursor is closed before it is replaced.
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

public class ListaClasse extends AppCompatActivity {
	
	public static Cursor cursor;//Cursor que irá receber o resultado da query
	String[] fields;
	/**
	 * Static because ListaClasseAdapter.newView reads it directly, so it is assigned before
	 * initListViewItems runs.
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
    layoutLinha = R.layout.row_lista_classe;
    btnClear = findViewById(R.id.btnClear);
  //Definir campo que será utilizada para a lista
    fields = new String[] {"nome", "tamanho"};
    // Paired by position with fields: nome goes to textNome and tamanho goes to textTamanho.
    views = new int[]{R.id.textNome, R.id.textTamanho};
    lview = findViewById(R.id.lview);
    initListViewItems();
	 
    //Carregar Ads Banner
  	AdView mAdView = findViewById(R.id.adView);	 
  	LinearLayout layBanner = findViewById(R.id.layAd);
  	MainActivity.ad.bannerCPMDinamico(context, mAdView);	 
	  
	  //InputSearch
    inputSearch = findViewById(R.id.inputSearch);
    inputSearch.setHint("Digite para Buscar");
    
    inputSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
      	  // Any non-empty text runs a filtered query. Emptied text reloads the full list.
      	  if(s.length() > 0){
      		  btnClear.setVisibility(View.VISIBLE);
      		  // The adapter is detached before its cursor is closed, so the list never reads a
      		  // closed cursor.
      		  lview.setAdapter(null);
      		  cursor.close();
      		  // Only the name is searched, and the tipo filter is kept. Typing "anti" binds
      		  // "%anti%" and matches names containing it anywhere. A typed % or _ acts as a LIKE
      		  // wildcard.
      		  cursor = MainActivity.database.rawQuery("select * from " + "listaprincipal"
      		  + " where nome like ? and tipo = 'Classe Terapêutica'",
      		  new String[]{"%" + s + "%"});
      		  ListaClasseAdapter viewAdapter = new ListaClasseAdapter(context, layoutLinha,
      		 		 cursor,fields,views, 0);
      		  lview.setAdapter(viewAdapter);
      	  }
      	  else{
      		  btnClear.setVisibility(View.GONE);
      		  initListViewItems();
      	  }
          
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }
    });
	  
    // Hidden at start because the search box begins empty.
    btnClear.setVisibility(View.GONE);
    
    Button btnMenu = findViewById(R.id.btnBack);
	btnMenu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//Ao clicar em Menu finalizar Activity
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
		 // The cursor is null only on the first call. Later calls close the previous full or
		 // filtered cursor.
		 if (cursor != null) cursor.close();
		 cursor = MainActivity.database.rawQuery("select * from " + "listaprincipal where tipo = 'Classe Terapêutica'", null);
		 ListaClasseAdapter viewAdapter = new ListaClasseAdapter(context, layoutLinha,
		 		 cursor,fields,views, 0);
		 //Passo 3 conectar o adapter com a listview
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
