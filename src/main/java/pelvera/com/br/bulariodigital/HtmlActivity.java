package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Shows one leaflet in a WebView and keeps its entry in the favorites table "listabulas" in step
 * with the button. The extras "criterio", "nome", "tipo" and "tipoBula" choose what is loaded.
 */
public class HtmlActivity extends Activity {

WebView mWebView;
String id, value, tipo, tipoBula, data, nome;
TextView btnFavoritos;
Cursor cursor, cursorTemp;

//Selecionar colunas do cursor
private String[] allColumnsMinhas = { "_id","nome"}; 

private utilitarios utils = new utilitarios();
Context context = this;

@Override
public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
    setContentView(R.layout.verhtml);
    
    btnFavoritos = findViewById(R.id.btnFavoritos2);
    AdView mAdView = findViewById(R.id.adView);	 
    LinearLayout layBanner = findViewById(R.id.layAd);
    MainActivity.ad.bannerCPMDinamico(context, mAdView);	 
    Button btnShare = findViewById(R.id.btnShare);
	 
	 Bundle bundle = getIntent().getExtras();
	 if (bundle != null) {
		 
	    value = bundle.getString("criterio");
	    nome = bundle.getString("nome");
	    tipo = bundle.getString("tipo");
	    tipoBula = bundle.getString("tipoBula");
	    
	    //Configurar Web View
	    mWebView = findViewById(R.id.webHtml);
		mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		
		// Every bundle that reaches here must carry "tipo", because it is compared without a null
		// check. "pdf" and "ingles" load remote pages, and any other value loads a bundled asset.
		if(tipo.equals("pdf")){
			
			// The PDF is shown through the Google Docs viewer, so it sits under the tipoBula
			// folder and is named by criterio.
			mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=https://files.example/bulasON/" + tipoBula +"/" + value +".pdf");
			btnShare.setVisibility(View.GONE);
		}
		else if(tipo.equals("ingles")){
			// English leaflet ids are offset by 30000, so criterio "30012" loads 12.html. criterio
			// must parse as an integer or valueOf throws NumberFormatException.
			mWebView.loadUrl("https://files.example/bulasON/ingles/" + (Integer.valueOf(value) - 30000) + ".html");
			btnShare.setVisibility(View.GONE);
		}
		else{
			 // Only local leaflets keep the share button, and the shared link is built from the
			 // same criterio.
			 mWebView.loadUrl("file:///android_asset/" + value +".html");
//Botão para Compartilhar Webview
		     btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String site;
					// The link prefix is the first three characters of nome, or two when nome is
					// shorter. For example, "Dipirona" with criterio 45 shares "Dip45.html". nome
					// needs at least two characters.
					if(nome.length() < 3){
						site = nome.substring(0, 2);
					}
					else site = nome.substring(0, 3);
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, "http://www.medicamentos.example/" + site + value + ".html" );
				    context.startActivity(sendIntent);	
				}
			});
		}
	    
			 
	 }
	
	Button btnMenu = findViewById(R.id.btnBack);
	btnMenu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//Ao clicar em Menu finalizar Activity
			finish();
		}
	});
//Verificar se bula ja esta salva em banco de dados minhas bulas
getAllMeus(value);
}

//Selecionar bulas salvas em banco de dados Minhas Bulas
public boolean getAllMeus(String criterio) {
    // The lookup binds the field value. It returns true when the query ran and false when it
    // threw, and in that case the button is hidden.
    try{
    	if(cursor != null)
    	  cursor.close();
    	//Efetuar Busca em banco de dados Minhas Bulas apartir do critério (id da bula)
    	cursor = MainActivity.databaseMinhas.query("listabulas", 
    			allColumnsMinhas, "_id=?", new String[]{value}, null, null, null);

    	//Caso houver item em cadstro exibir botão Remover da lista
    	//Caso contrario exibir botão Adicionar aos favoritos
    	if(cursor.getCount() > 0){
    		// Red "Remover" when the _id row exists and blue "Adicionar" otherwise. The label, the
    		// color and the click action change together.
    		btnFavoritos.setText("Remover Favoritos");
    		btnFavoritos.setBackgroundColor(Color.RED);
    		btnFavoritos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Remover bula da lista ao clicar no botão
					RemoveMinhasBulas();
				}
			});
    	}
    	else {
    		btnFavoritos.setText("Adicionar Favoritos");
    		btnFavoritos.setBackgroundColor(Color.BLUE);
    		btnFavoritos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Inserir bula na lista ao clicar no botão
					insereMinhasBulas();
				}
			});
    	}
        return true;
    }catch(Exception e){
    	//Em caso de erro ocultar botão Favoritos
    	btnFavoritos.setVisibility(View.GONE);
        return false;
    }
}

//Inserir Bula em lista de favoritos
public void insereMinhasBulas(){

  	  // Errors are shown in a dialog and not propagated. Either way the button is refreshed from
  	  // the table afterwards.
  	  try {
  	      //Inserir dados em banco de dados
   	      String sql = "INSERT INTO listabulas (_id, nome) values (?, ?)";
  		  
  		  //executar inserção de critérios em banco de dados
  		  MainActivity.databaseMinhas.execSQL(sql, new Object[]{value, nome});
  		//Orientação ao usuário.
          utils.mensagemExibir(this, "Sucesso", "Bula Inserida: " + nome);
  	  }
  	  catch(Exception e)
  	  {
  		  //Alerta de erro inserir dados no banco
  		  utils.mensagemExibir(this, "Erro Banco","Erro ao cadastrar dados no banco: " + e.getMessage());
  	  }
  	  getAllMeus(value);
  	  
  }
//Remover Bula de lista de favoritos
public void RemoveMinhasBulas(){

  	  try{
  	      //Remover dados em banco de dados
   		  String sql = "DELETE FROM listabulas WHERE _id=?";
  		
  		  //executar Remoção de critérios em banco de dados
  		  MainActivity.databaseMinhas.execSQL(sql, new Object[]{value});
  		//Orientação ao usuário.
          utils.mensagemExibir(this, "Sucesso", "Bula removida da sua lista");
      }
  	  catch(Exception e)
  	  {
  		  //Alerta de erro ao remover dados no banco
  		  utils.mensagemExibir(this, "Erro Banco","Erro ao deletar dados no banco: " + e.getMessage());
  	  }
  	  getAllMeus(value);
  	  
  }

  /**
   * The cursor is closed before super.onDestroy, while the activity still owns it.
   */
  @Override
  protected void onDestroy() {
    //fecha cursor alocado em mémoria de aplicativo
    if(cursor != null)
      cursor.close();
    if(cursorTemp != null)
        cursorTemp.close();
    super.onDestroy();
    Log.i("onDestroy()", "Limpa Cursor minhas");
  }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first walks the WebView history and closes the activity only when there is no page to
    // return to. Returning true consumes the key.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
        if (mWebView != null) {
            if (mWebView.canGoBack())
                mWebView.goBack();
                else
                finish();
        }
        return true;
    }
    return super.onKeyDown(keyCode, event);
}
}
