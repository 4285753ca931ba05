package pelvera.com.br.bulariodigital;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

/**
 * Shows the bundled page of a disease or substance: the extra "tipo" names the assets folder
 * ("doencas" or "subs") and "criterio" the page.
 */
public class HtmlActivityDoencas extends Activity {

	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verhtml);
		// Favourites and sharing belong to leaflets only.
		findViewById(R.id.btnFavoritos2).setVisibility(View.GONE);
		findViewById(R.id.btnShare).setVisibility(View.GONE);
		MainActivity.ad.bannerCPMDinamico(context, findViewById(R.id.adView));

		Bundle bundle = getIntent().getExtras();
		WebView mWebView = findViewById(R.id.webHtml);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.loadUrl("file:///android_asset/" + bundle.getString("tipo") + "/"
				+ bundle.getString("criterio") + ".html");

		Button btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
