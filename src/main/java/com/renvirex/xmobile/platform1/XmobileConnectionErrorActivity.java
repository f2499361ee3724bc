package com.renvirex.xmobile.platform1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shown when the game can't be reached: try again reopens the game, cancel closes.
 */
public class XmobileConnectionErrorActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection_error);
    }

    public void tryAgain(View view) {
        startActivity(new Intent(this, XmobileActivity.class));
        finish();
    }

    public void cancel(View view) {
        finish();
    }
}
