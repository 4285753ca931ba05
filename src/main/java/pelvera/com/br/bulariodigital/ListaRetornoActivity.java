/*
 * Shows the rows of the shared MainActivity.database that match the column and value passed in the
 * launching Intent, with a live search by name, and routes taps to the leaflet screens. onCreate
 * reads the "criterio" and "coluna" extras and lists one of two tables. If "coluna" is "pdf", it
 * lists "listapdf" rows and hides the search box. Otherwise it lists "listaprincipal" rows and
 * re-queries on each keystroke. onListItemClick either opens a new instance of this activity in
 * pdf mode, or calls verHtml, which opens HtmlActivity directly or through the tipoPDF dialog,
 * using the nome and link fields stored before the dialog is shown.
 */
package pelvera.com.br.bulariodigital;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Random;

public class ListaRetornoActivity extends ListActivity {
	/**
	 * Last non-empty search text, kept only to build the LIKE clause in the text watcher.
	 */
	CharSequence filtro;
	public String nome;
	private AlertDialog alerta;
	
	/**
	 * Value of the "coluna" extra: either a column of listaprincipal used in every selection, or
	 * "pdf", which switches the table, the row layout and the tap handling in onListItemClick and
	 * verHtml.
	 */
	public String tipo;
	/**
	 * Value of the "criterio" extra, appended unquoted to every selection, so coluna "classe" with
	 * criterio "3" gives the clause "classe=3".
	 */
	public String value;
	public String hint;
	EditText inputSearch;
	Cursor temp;
	TextView textoBusca;
    DBFunctions DB = new DBFunctions();
    DBFunctionsAleatorio DBAleatorio = new DBFunctionsAleatorio();
    
    private utilitarios utils = new utilitarios();
    /**
     * Projection for listaprincipal; the cursor adapters need the "_id" column, and it is also the
     * id that onListItemClick receives.
     */
    private String[] allColumns = { "_id", "tipo", "nome", "classe",
    		"principio", "tamanho", "data", };
    /**
     * Projection for listapdf; in pdf mode this table's "_id" is read as the link passed to
     * HtmlActivity.
     */
    private String[] allColumnsPDF = { "_id", "nome", "empresa", "dta_publ", };
    

    Context context = this;
	public String tipoBula;
	/**
	 * link and nome are stored by verHtml so the tipoPDF button listeners, which run later, can
	 * still put them into their Intents.
	 */
	public String link;
	
	@Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_list_retorno);
        int[] views = null;
        String[] fields = null;
        
		Random r = new Random();

		// DEFINICAO DO EDIT TEXT DE BUSCA
        inputSearch = findViewById(R.id.inputSearch);
        textoBusca = findViewById(R.id.textView1); 
        // DEFINICAO DOS EDIT TEXT DE BUSCA

    	Intent mIntent = getIntent();
    	Bundle extras = mIntent.getExtras();
    	
        if (extras != null) {
            value = extras.getString("criterio");
            hint="Medicamentos";
            tipo = extras.getString("coluna");
            
            // CASO SEJA ABA PDF, FAZER:
            if (tipo.equals("pdf")) {
            	
            	inputSearch.setVisibility(View.GONE);
            	
        		int[] views_pdf = new int[] {
            		R.id.textEmpresa,
            		R.id.textDataPubl,
                	R.id.textNome,
                 };
                 fields = new String[] { 
                		"empresa",
                		"dta_publ",
                		"nome",
                		};
            	

            	// The criterio sent by onListItemClick is a listaprincipal row id, so for example
            	// 15020 lists the listapdf rows where filtro = 15020.
            	String selection = "filtro =" + value;
            	
            	SimpleCursorAdapter adapter = DBAleatorio.getData(ListaRetornoActivity.this, R.layout.sub_row_pdf,
            			MainActivity.database, "listapdf", allColumnsPDF, selection, views_pdf, fields,null);

                setListAdapter(adapter);
            // CASO SEJA ABA PDF, FAZER:
            }
            // CASO NAO SEJA ABA PDF, FAZER:
            else {
                 views = new int[] {
	                	R.id.textNome,
	                	R.id.textTipo,
	                	R.id.textTamanho,
	                	R.id.textDataBula,
                 };
                 fields = new String[] {
                		"nome", 
                		"tipo", 
                		"tamanho",
                		"data",
                		};
            	
            	// Same rule as the pdf branch but on the caller's column, e.g. coluna "principio"
            	// with criterio "7" gives "principio=7".
            	String selection = tipo + "=" + value;
            	
            	SimpleCursorAdapter adapter = DBAleatorio.getData(ListaRetornoActivity.this, R.layout.sub_row_2,
            			MainActivity.database, "listaprincipal", allColumns, selection, views, fields,null);

                setListAdapter(adapter);
            }
            // CASO NAO SEJA ABA PDF, FAZER:
        }
 
        // hint is only assigned when extras exist, so without them the hint is set to null.
        inputSearch.setHint(hint);    
        
        // anúncio (banner)
    	AdView adView = this.findViewById(R.id.adView);
    	LinearLayout layout = findViewById(R.id.layAd);
    	MainActivity.ad.bannerCPMDinamico(context, adView);
        
        Button btnBack = findViewById(R.id.btnBack);  
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	finish();
            }
        });  
        
        // The search box is hidden in pdf mode, so this watcher only re-queries listaprincipal. It
        // builds a new adapter and query on every change, with no delay between keystrokes.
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
            	
            	// CASO NÃO APAGUE TUDO FAÇA
            	if (str.length() > 0){
                    
                    filtro = str;
                    int[] views2 = new int[] {
    	                	R.id.textNome,
    	                	R.id.textTipo,
    	                	R.id.textTamanho,
    	                	R.id.textDataBula,
                     };

                     String[] fields2 = new String[] {
                    		"nome", 
                    		"tipo", 
                    		"tamanho",
                    		"data",
                    		};
                     
                    // aspas simples duplicadas para não quebrar a consulta
                    SimpleCursorAdapter adapter = DB.getData(ListaRetornoActivity.this, R.layout.sub_row_2, 
                    		MainActivity.database, "listaprincipal", allColumns,
                    		"nome LIKE + '%" + filtro.toString().replace("'", "''") + "%' and " + tipo + "=" + value,
                    		views2, fields2);
                    
                    setListAdapter(adapter);
                    
                    // CASO APAGUE TUDO FAÇA ---> INICIO
            	} else {
                    int[] views2 = new int[] {
	                	R.id.textNome,
	                	R.id.textTipo,
	                	R.id.textTamanho,
	                	R.id.textDataBula,
                    };

	                 String[] fields2 = new String[] {
	                		"nome", 
	                		"tipo", 
	                		"tamanho",
	                		"data",
	                		};                    		

                    SimpleCursorAdapter adapter = DBAleatorio.getData(ListaRetornoActivity.this, R.layout.sub_row_2,
                    		MainActivity.database, "listaprincipal", allColumns, tipo + "=" + value,
                    		views2, fields2,null);

                    setListAdapter(adapter);
                    // CASO APAGUE TUDO FAÇA ---> FIM 
            	}
            	// CASO NÃO APAGUE TUDO FAÇA
            }
        });
    }

    /**
     * In pdf mode, opening is deferred to the leaflet-type dialog. Otherwise HtmlActivity opens at
     * once with the row id as criterio and empty tipo and tipoBula.
     */
    public void verHtml(final long id, final String nome, final String link) {
        if (tipo.equals("pdf")) 
		{
        	this.link = link;
        	this.nome = nome;

        	this.getSharedPreferences("AUTHENTICATION_FILE_NAME", MODE_PRIVATE);

        	// ABAIXO, SE ABA PDF, FAZER O 1º DIALOG TIPO DE BULA
        	tipoPDF();
        }
        else {
	        final Intent intent = new Intent(ListaRetornoActivity.this, HtmlActivity.class);
	        intent.putExtra("criterio", String.valueOf(id));
	        intent.putExtra("tipo", "");
	        intent.putExtra("nome", nome);
	        intent.putExtra("tipoBula", "");
	        startActivity(intent);
        }
    }
    
    /**
     * The two buttons differ only in tipoBula, "paciente" or "profissional". Both pass the stored
     * link as criterio and "pdf" as tipo, so link and nome must be set before this is called.
     */
    public void tipoPDF() {
    	
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListaRetornoActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alertDialog.setTitle("Tipo de Bula");
        alertDialog.setMessage("Clique no tipo de bula");
        
        alertDialog.setPositiveButton("Bula do Paciente", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
            	tipoBula = "paciente";
                 
                final Intent intent = new Intent(ListaRetornoActivity.this, HtmlActivity.class);
                intent.putExtra("criterio", link);
                intent.putExtra("tipo", "pdf");
                intent.putExtra("nome", nome);
                intent.putExtra("tipoBula", tipoBula);
                startActivity(intent);
            }
        });
        
        alertDialog.setNegativeButton("Bula do Profissional", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                tipoBula = "profissional";
                 
                final Intent intent = new Intent(ListaRetornoActivity.this, HtmlActivity.class);
                intent.putExtra("criterio", link);
                intent.putExtra("tipo", "pdf");
                intent.putExtra("nome", nome);
                intent.putExtra("tipoBula", tipoBula);
                startActivity(intent);
            }
        });

        alerta = alertDialog.create();
        alerta.show(); 
    }
    
    @Override
    protected void onListItemClick(final ListView l, final View v, 
    		final int position, final long id) {
        // getItem returns the adapter's cursor moved to the tapped position, so the nome and _id
        // read here belong to that row. startManagingCursor ties that cursor to the activity
        // lifecycle.
        startManagingCursor(temp = (Cursor) l.getAdapter().getItem(position));
		final String nome = temp.getString(temp.getColumnIndex("nome"));

		String link = "";
        if (tipo.equals("pdf")) 
		{
        	link = temp.getString(temp.getColumnIndex("_id"));
        }
        
        // ABAIXO SE FOR UM PDF E A ABA NAO FOR PDF, 
        // QUER DIZER QUE É UM LINK ---> ABAIXO ESSE IF
        if (id >= 15000 && !tipo.equals("pdf")) {
            final Intent intent = new Intent(ListaRetornoActivity.this, ListaRetornoActivity.class);
            intent.putExtra("criterio", String.valueOf(id));
            intent.putExtra("nome", nome);
            intent.putExtra("coluna", "pdf");
            startActivity(intent);
        // ABAIXO SE FOR UM PDF E A ABA NAO FOR PDF, ---> 
        // QUER DIZER QUE É UM LINK ---> ACIMA ESSE IF
        } else {
        	verHtml(id,nome,link);
        }
        
        // The superclass call runs after the navigation has already been started.
        super.onListItemClick(l, v, position, id);
    }
}
