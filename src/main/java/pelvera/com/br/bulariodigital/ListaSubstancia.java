/*
 * Lists every row of tblSubstancias from MainActivity.databaseOutros and narrows it to names
 * containing the typed text. The clear button empties the box and restores the full list. The
 * static cursor and layoutLinha are shared with ListaSubstanciaAdapter: the adapter inflates rows
 * from layoutLinha. Each new query closes the previous cursor, and onDestroy closes the last one.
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

public class ListaSubstancia extends AppCompatActivity {
    
    /**
     * Static and replaced on every query; the list adapter reads from it, so it must stay open
     * while that adapter is attached.
     */
    public static Cursor cursor;
    public static int layoutLinha;
    
    String[] fields;
    int[] views;
    
    ListView lview;
    Button btnClear;
    FrameLayout frame_search;
    EditText inputSearch;
	Context context = this;
    
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);
        
        // Must be set before initListViewItems, because ListaSubstanciaAdapter.newView inflates
        // from this static field rather than from the layout given to its constructor.
        layoutLinha = R.layout.row_lista_substancia;
        
        btnClear = findViewById(R.id.btnClear);
        fields = new String[] { "nome", "apresentacao", "referencia", "generico", "similar" };
        views  = new int[] { R.id.textNome, R.id.textApresSub, R.id.textRefSub, R.id.textGenSub, R.id.textSimSub };   
        lview = findViewById(R.id.lview);
        initListViewItems();

        AdView adView = this.findViewById(R.id.adView);
    	LinearLayout layout = findViewById(R.id.layAd);
    	MainActivity.ad.bannerCPMDinamico(context, adView);
        
        inputSearch = findViewById(R.id.inputSearch);  
	    inputSearch.setHint("Digite para Buscar");

	    
	    inputSearch.addTextChangedListener(new TextWatcher() {
	    	
	            @Override
	            public void afterTextChanged(Editable arg0) {
	            }
	
	            @Override
	            public void beforeTextChanged(CharSequence s, int start,
	                    int count, int after) {
	            }
	
	            @Override
	            public void onTextChanged(CharSequence str, int start, int before, int count) {
	            	if (str.length() > 0){
	            		btnClear.setVisibility(View.VISIBLE);
	            		
	            		// The adapter is detached before its cursor is closed so the list never
	            		// reads a closed cursor. The close needs no null check because onCreate
	            		// already ran initListViewItems.
	            		lview.setAdapter(null);
	            		cursor.close();
		            	
		            	// The text is bound as a parameter and wrapped in "%" on both sides, so
		            	// typing "ami" matches any name containing "ami", and quotes in the text
		            	// need no escaping.
		            	cursor = MainActivity.databaseOutros.rawQuery(
		        				"select * from tblSubstancias where nome like ?",
		        				new String[] { "%" + str + "%" });
		                ListaSubstanciaAdapter adapter = new ListaSubstanciaAdapter(
		        				context, layoutLinha, cursor, fields, views, 0);
		                
		                lview.setAdapter(adapter);
	            	} else {
	            		btnClear.setVisibility(View.GONE);
	            		
	            		initListViewItems();
	            	}
		            
	            }
	    });
	    
	    btnClear.setVisibility(View.GONE);
	    
	    Button btnBack = findViewById(R.id.btnBack);  
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	finish();
            }
        });  
        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {

            	btnClear.setVisibility(View.GONE);
            	inputSearch.setText(null);
            	
            	initListViewItems();
            }
        });
    }
    
    private void initListViewItems() {

    	// On the first call from onCreate the static cursor can be null; later calls close the
    	// cursor left by the last search before replacing it.
    	if (cursor != null) cursor.close();
    	cursor = MainActivity.databaseOutros.rawQuery(
				"select * from tblSubstancias",null);
        ListaSubstanciaAdapter adapter = new ListaSubstanciaAdapter(
				context, layoutLinha, cursor, fields, views, 0);
        
        lview.setAdapter(adapter);

    }
    
    /**
     * Closes the cursor of whichever adapter is attached last, full list or search result.
     */
    @Override
    protected void onDestroy() {
        ((CursorAdapter) lview.getAdapter()).getCursor().close();
        super.onDestroy();
    }
}
