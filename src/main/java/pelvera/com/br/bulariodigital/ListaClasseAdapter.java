/*
 * Binds each therapeutic-class row to a list item showing its nome and tamanho. Tapping the item
 * opens ListaMedicamento, passing criterio built from the row's _id. Rows are inflated from
 * ListaClasse.layoutLinha, which ListaClasse sets in onCreate.
 */
package pelvera.com.br.bulariodigital;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ListaClasseAdapter extends SimpleCursorAdapter {
	
	 public ListaClasseAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
	        super(context, layout, c, from, to, flags);
	    }
	
	 //Criação da view e layout para ser usada na listview	 
	 @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Uses ListaClasse's static layout rather than the constructor's layout argument.
	        // attachToRoot is false because the ListView adds the row itself.
	        return inflater.inflate(ListaClasse.layoutLinha, parent, false);
	    }

	    @Override
	    public void bindView(View view, final Context context, final Cursor cursor) {
	        String nome = cursor.getString(cursor.getColumnIndex("nome"));
	        String tamanho = cursor.getString(cursor.getColumnIndex("tamanho"));
	        // Kept final so the listener keeps this row's id after the cursor moves on.
	        final Integer _id = cursor.getInt(cursor.getColumnIndex("_id"));
	        
	        TextView textNome = view.findViewById(R.id.textNome);
	        TextView textTamanho = view.findViewById(R.id.textTamanho);
	        textNome.setText(nome);
	        textTamanho.setText(tamanho);
	        
	        LinearLayout layVerBula = view.findViewById(R.id.layVerBula);
	        // Each bind sets a new listener, which replaces the previous one on a recycled view.
	        layVerBula.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v != null){
						Intent i = new Intent(context, ListaMedicamento.class);
	                    // criterio is a text fragment rather than a bare id. For example, _id 7
	                    // gives " and classe = 7", with the leading space and "and" included.
	                    i.putExtra("criterio", " and classe = " + String.valueOf(_id));
	                    context.startActivity(i);
					}
					
				}
			});
	    }

}
