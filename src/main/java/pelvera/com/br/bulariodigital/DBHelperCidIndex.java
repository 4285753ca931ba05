package pelvera.com.br.bulariodigital;

import android.content.Context;

/** Bundled database with tblCid, copied from assets like MinhasBulasDB1.db. */
public class DBHelperCidIndex extends my_DataBaseHelper {

	public DBHelperCidIndex(Context context) {
		super(context, "CidDB.db");
	}
}
