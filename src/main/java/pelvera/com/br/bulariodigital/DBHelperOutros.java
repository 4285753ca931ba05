package pelvera.com.br.bulariodigital;

import android.content.Context;

/** Bundled database with tblDoencas, tblSubstancias and tblTermos, copied from assets like MinhasBulasDB1.db. */
public class DBHelperOutros extends my_DataBaseHelper {

	public DBHelperOutros(Context context) {
		super(context, "OutrosDB.db");
	}
}
