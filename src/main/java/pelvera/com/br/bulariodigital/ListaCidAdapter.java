/*
 * Binds each tblCid row to a list item showing DESCR_AC. Tapping the item opens DetalhaCidActivity
 * with that row's _id. Rows are inflated from ListaCid.layoutLinha, so ListaCid must have set that
 * value before the list is shown.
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

public class ListaCidAdapter extends SimpleCursorAdapter {
	
	 public ListaCidAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
	        super(context, layout, c, from, to, flags);
	    }
	
	 //Criação da view e layout para ser usada na listview	 
	 @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Uses ListaCid's static layout rather than the layout passed to the constructor.
	        // attachToRoot is false because the ListView adds the row itself.
	        return inflater.inflate(ListaCid.layoutLinha, parent, false);
	    }

	    @Override
	    public void bindView(View view, final Context context, final Cursor cursor) {
	        String nome = cursor.getString(cursor.getColumnIndex("DESCR_AC"));
	        // Read here and kept final, so the click listener keeps this row's id after the cursor
	        // moves to other rows.
	        final Integer _id = cursor.getInt(cursor.getColumnIndex("_id"));
	        
	        TextView textNome = view.findViewById(R.id.textNome);
	        textNome.setText(nome);
	        
	        LinearLayout layVerBula = view.findViewById(R.id.layVerBula);
	        // Each bind sets a new listener, which replaces the one left by whatever row this
	        // recycled view showed before.
	        layVerBula.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v != null){
						Intent i = new Intent(context, DetalhaCidActivity.class);
	                    // Sent as text, so an _id of 42 arrives as "42".
	                    i.putExtra("criterio", String.valueOf(_id));
	                    context.startActivity(i);
					}
					
				}
			});
	    }

}
