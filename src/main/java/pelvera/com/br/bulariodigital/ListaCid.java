/*
 * Lists the rows of tblCid from MainActivity.databaseCid and narrows them as the user types.
 * initListViewItems loads every row into the static cursor and binds it through ListaCidAdapter,
 * which inflates rows from layoutLinha. The text watcher swaps in a filtered cursor. An empty
 * search box or the clear button brings back the full list. The old cursor is closed before each
 * replacement, and onDestroy closes whichever cursor the current adapter holds.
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

public class ListaCid extends AppCompatActivity {
	
	public static Cursor cursor;//Cursor que irá receber o resultado da query
	String[] fields;
	/**
	 * Static because ListaCidAdapter.newView reads it directly, so it must be set before the first
	 * row is inflated.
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
    layoutLinha = R.layout.row_lista_cid;
    btnClear = findViewById(R.id.btnClear);
  //Definir campo que será utilizada para a lista
    fields = new String[] {"DESCR_AC"};
    // Paired by position with fields, so the DESCR_AC value goes into R.id.textNome.
    views = new int[]{R.id.textNome};
    lview = findViewById(R.id.lview);
    // Must come after lview is found, because it sets the adapter on it.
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
      	  // Any non-empty text, even one character, runs a new query. Emptied text, whether from
      	  // deleting or from setText(null), takes the else branch and reloads every row.
      	  if(s.length() > 0){
      		  btnClear.setVisibility(View.VISIBLE);
      		  // The adapter is detached first so the list never reads from the cursor that is
      		  // closed on the next line.
      		  lview.setAdapter(null);
      		  cursor.close();
      		  // The typed text is bound as a parameter and wrapped in % on both sides, so typing
      		  // "dor" matches "%dor%" anywhere in DESCR_AC or DESCR_SAC. A typed % or _ acts as a
      		  // LIKE wildcard.
      		  cursor = MainActivity.databaseCid.rawQuery("select * from " + "tblCid"
    					  + " where " + "DESCR_AC" + " like ?"
    					  + " or " + "DESCR_SAC LIKE ?",
    					  new String[]{"%" + s + "%", "%" + s + "%"});
      		  
      		  ListaCidAdapter viewAdapter = new ListaCidAdapter(context, layoutLinha,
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

//Inicializar ListView e carregar dados em memoria
private void initListViewItems() {
		 // The cursor is null only on the first call from onCreate. After that, the previous full
		 // or filtered cursor is closed here.
		 if (cursor != null) cursor.close();
		 cursor = MainActivity.databaseCid.rawQuery("select * from " + "tblCid", null);
		//Passo 2, criar o adapter
		 ListaCidAdapter viewAdapter = new ListaCidAdapter(context, layoutLinha,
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
