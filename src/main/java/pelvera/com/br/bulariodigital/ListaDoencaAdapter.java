/*
 * Binds each tblDoencas row to a list item showing doenca_AC. Tapping the item opens
 * HtmlActivityDoencas with the row's _id and a fixed tipo of "doencas". Rows are inflated from
 * ListaDoenca.layoutLinha, so ListaDoenca must have set it.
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

public class ListaDoencaAdapter extends SimpleCursorAdapter {
	
	 public ListaDoencaAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
	        super(context, layout, c, from, to, flags);
	    }
	
	 //Criação da view e layout para ser usada na listview
	 @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Uses ListaDoenca's static layout instead of the constructor's layout argument.
	        // attachToRoot is false because the ListView adds the row itself.
	        return inflater.inflate(ListaDoenca.layoutLinha, parent, false);
	    }

	    @Override
	    public void bindView(View view, final Context context, final Cursor cursor) {
	        String nome = cursor.getString(cursor.getColumnIndex("doenca_AC"));
	        // Kept final so the click listener keeps this row's id after the cursor moves to other
	        // rows.
	        final Integer _id = cursor.getInt(cursor.getColumnIndex("_id"));
	        
	        TextView textNome = view.findViewById(R.id.textNome);
	        textNome.setText(nome);
	        
	        LinearLayout layVerBula = view.findViewById(R.id.layVerBula);
	        // Each bind sets a new listener, which replaces the one left on a recycled view.
	        layVerBula.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v != null){
						Intent i = new Intent(context, HtmlActivityDoencas.class);
	                    // The id is sent as text, so _id 15 arrives as "15", together with tipo
	                    // "doencas".
	                    i.putExtra("criterio", String.valueOf(_id));
	         		    i.putExtra("tipo", "doencas");
	                    context.startActivity(i);
					}
					
				}
			});
	    }

}
